// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

public class ReleaseTicketResponse extends AbstractFloatingResponse {
   public ReleaseTicketResponse(ResponseCode responseCode, String message) {
      super(responseCode, message);
   }
}
