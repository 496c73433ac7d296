/*
 * Checks that LicenseActivator.activate fails its future with a LicenseException when the account
 * server answers every request with 403. The server's address goes in through the
 * Dispatcher.SERVER_PROPERTY system property for the length of the test.
 */
package com.app.plugin.license.ui;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.app.account.server.AccountServer;
import com.app.ide.account.resolve.Dispatcher;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.LicenseException;
import com.app.plugin.license.auth.LoginData;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;

class LicenseActivatorTest {
   @Test
   void activationFailsAgainstTheRefusingAccountServer() throws Exception {
      AccountServer server = AccountServer.start();
      // setProperty returns the earlier value, which is kept so the finally block can put it back.
      String before = System.setProperty(Dispatcher.SERVER_PROPERTY, server.getUrl());
      try {
         LicenseActivator activator = new LicenseActivator(new LoginData("user", "token"), new VendorInfo("V"),
            new LicenseContext("P", "Product"));
         // get wraps the future's failure in an ExecutionException, so its cause is what activate
         // failed with.
         ExecutionException activation = assertThrows(ExecutionException.class,
            () -> activator.activate(0, List.of("CODE")).get());
         assertInstanceOf(LicenseException.class, activation.getCause());
      } finally {
         server.stop();
         // A property that was unset before is cleared rather than set back, since
         // System.setProperty throws NullPointerException for a null value.
         if (before == null) {
            System.clearProperty(Dispatcher.SERVER_PROPERTY);
         } else {
            System.setProperty(Dispatcher.SERVER_PROPERTY, before);
         }
      }
   }
}
