/*
 * One prolong call that LicenseServerClient.execute sends, twice at most. It asks a new
 * LicenseServer to prolong the ticket's id for the product and ignores the headers and the debug
 * flag.
 */
package com.app.reflect;

import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.server.LicenseServer;

import java.util.Map;

/**
 * Asks the licence server to prolong a ticket, and notes that the request was made.
 */
final class ProlongCallback implements LicenseServerClient.Call<ProlongTicketResponse> {
   private final LicenseTicketClient client;
   private final String productCode;
   private final Ticket ticket;
   volatile boolean invoked;

   ProlongCallback(LicenseTicketClient client, String productCode, Ticket ticket) {
      this.client = client;
      this.productCode = productCode;
      this.ticket = ticket;
   }

   @Override
   public ProlongTicketResponse send(Map<String, String> headers, boolean debug) {
      // Set before the call, so invoked is true even when prolongTicket throws.
      invoked = true;
      return new LicenseServer().prolongTicket(productCode, ticket.getTicketId());
   }
}
