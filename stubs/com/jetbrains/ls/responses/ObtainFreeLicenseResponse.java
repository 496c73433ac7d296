// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

public class ObtainFreeLicenseResponse extends AbstractResponse {
   public ObtainFreeLicenseResponse(ResponseCode responseCode, String message) {
      super(responseCode, message);
   }
}
