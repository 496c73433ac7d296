package com.usage.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Logs the usage events of the login screen: each with its name and data.
 */
public final class LicenseStatistics {
   private static final Logger LOG = Logger.getInstance(LicenseStatistics.class);
   private static final LicenseStatistics INSTANCE = new LicenseStatistics();

   private LicenseStatistics() {
   }

   public static LicenseStatistics getInstance() {
      return INSTANCE;
   }

   /** The user picked a way to sign in on the screen. */
   public void logEvent(EventContext context, long key, EventData data, String value, FusInputEvent input) {
      LOG.info(context + " " + data + " " + value);
   }

   /** The user signed in with a pasted token. */
   public void logManualLogin() {
      LOG.info("manual.login");
   }

   /** The user stopped a sign-in under way. */
   public void logLogout() {
      LOG.info("login.cancelled");
   }
}
