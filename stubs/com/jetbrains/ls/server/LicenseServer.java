// Stand-in for the licence server: it refuses every request.
package com.jetbrains.ls.server;

import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

/**
 * Answers the plug-in's ticket requests the way a licence server that grants nothing does.
 */
public final class LicenseServer {
   static final String REFUSED = "The licence server refuses the request";

   public ProlongTicketResponse prolongTicket(String productCode, String ticketId) {
      return new ProlongTicketResponse(ResponseCode.ERROR, REFUSED);
   }
}
