package com.I.H.H.notify;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jetbrains.ls.server.LicenseServer;

import org.junit.jupiter.api.Test;

class ServerConnectionTest {
   @Test
   void licenceServerOnThisMachineRefusesTheConnection() throws Exception {
      LicenseServer server = LicenseServer.start();
      try {
         // the licence-server source is not asked when connecting to a URL typed in
         assertFalse(new ServerConnection(null).connect(server.getUrl(), 0L).get());
      } finally {
         server.stop();
      }
   }
}
