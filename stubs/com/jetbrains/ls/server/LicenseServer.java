// Stand-in for the licence server: it refuses every request.
package com.jetbrains.ls.server;

import com.app.account.server.AccountServer;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;

/**
 * Answers the plug-in's ticket requests the way a licence server that grants nothing does.
 */
public final class LicenseServer {
   static final String REFUSED = "The licence server refuses the request";

   private AccountServer http;

   /** Serves on this machine, answering every request with 403 as the account-server stand-in does. */
   public static LicenseServer start() throws IOException {
      LicenseServer licenseServer = new LicenseServer();
      licenseServer.http = AccountServer.start();
      return licenseServer;
   }

   public String getUrl() {
      return this.http.getUrl();
   }

   public void stop() {
      this.http.stop();
   }

   public ProlongTicketResponse prolongTicket(String productCode, String ticketId) {
      return new ProlongTicketResponse(ResponseCode.ERROR, REFUSED);
   }
}
