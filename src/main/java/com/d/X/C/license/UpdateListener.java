package com.d.X.C.license;

import com.galmeza.consent.Client;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Logs each change of the consent session the plug-in list asks under.
 */
final class UpdateListener implements Runnable {
   private static final Logger LOG = Logger.getInstance(UpdateListener.class);
   private final Client model;

   UpdateListener(Client model) {
      this.model = model;
   }

   @Override
   public void run() {
      LOG.info("Consent session " + model.getLoginState());
   }
}
