// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

/**
 * A licence-server answer about a floating-licence ticket.
 */
public abstract class AbstractFloatingResponse extends AbstractResponse {
   protected AbstractFloatingResponse(ResponseCode responseCode, String message) {
      super(responseCode, message);
   }
}
