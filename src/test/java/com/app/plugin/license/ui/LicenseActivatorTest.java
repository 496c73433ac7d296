package com.app.plugin.license.ui;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.app.account.server.AccountServer;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.LicenseException;
import com.app.plugin.license.auth.LoginData;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;

class LicenseActivatorTest {
   @Test
   void activationAndTrialFailAgainstTheRefusingAccountServer() throws Exception {
      AccountServer server = AccountServer.start();
      String before = System.setProperty("account.server.url", server.getUrl());
      try {
         LicenseActivator activator = new LicenseActivator(new LoginData("user", "token"), new VendorInfo("V"),
            new LicenseContext("P", "Product"));
         ExecutionException trial = assertThrows(ExecutionException.class, () -> activator.startTrial(0).get());
         assertInstanceOf(LicenseException.class, trial.getCause());
         ExecutionException activation = assertThrows(ExecutionException.class,
            () -> activator.activate(0, List.of("CODE")).get());
         assertInstanceOf(LicenseException.class, activation.getCause());
      } finally {
         server.stop();
         if (before == null) {
            System.clearProperty("account.server.url");
         } else {
            System.setProperty("account.server.url", before);
         }
      }
   }
}
