// Stand-in for the licence server: it refuses every request.
package com.jetbrains.ls.server;

import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Answers the plug-in's ticket requests the way a licence server that grants nothing does.
 */
public final class LicenseServer {
   static final String REFUSED = "The licence server refuses the request";

   private HttpServer server;

   /** Serves on this machine, answering every request with 403 Forbidden; the licence dialog connects to getUrl(). */
   public static LicenseServer start() throws IOException {
      HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      http.createContext("/", exchange -> {
         exchange.getRequestBody().readAllBytes();
         exchange.sendResponseHeaders(403, -1);
         exchange.close();
      });
      http.start();
      LicenseServer licenseServer = new LicenseServer();
      licenseServer.server = http;
      return licenseServer;
   }

   public String getUrl() {
      return "http://127.0.0.1:" + this.server.getAddress().getPort();
   }

   public void stop() {
      this.server.stop(0);
   }

   public ProlongTicketResponse prolongTicket(String productCode, String ticketId) {
      return new ProlongTicketResponse(ResponseCode.ERROR, REFUSED);
   }
}
