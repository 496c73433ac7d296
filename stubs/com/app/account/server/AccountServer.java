// Stand-in for the account (sign-in) server: it refuses every request.
package com.app.account.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Answers every request on this machine with 403 Forbidden. Point the plug-in at it with the setting
 * account.server.url.
 */
public final class AccountServer {
   private final HttpServer server;

   private AccountServer(HttpServer server) {
      this.server = server;
   }

   public static AccountServer start() throws IOException {
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> {
         exchange.getRequestBody().readAllBytes();
         exchange.sendResponseHeaders(403, -1);
         exchange.close();
      });
      server.start();
      return new AccountServer(server);
   }

   public String getUrl() {
      return "http://127.0.0.1:" + this.server.getAddress().getPort();
   }

   public void stop() {
      this.server.stop(0);
   }
}
