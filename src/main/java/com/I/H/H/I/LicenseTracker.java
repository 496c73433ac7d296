package com.I.H.H.I;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/**
 * Holds the plug-in's statistics logger.
 */
public final class LicenseTracker {
   private static final StatisticsLogger LOGGER = new StatisticsLogger();
   private static final LicenseTracker INSTANCE = new LicenseTracker();

   private LicenseTracker() {
   }

   public static StatisticsLogger getLogger() {
      return LOGGER;
   }

   public static LicenseTracker getInstance() {
      return INSTANCE;
   }

   public void logAction(Handler handler, LoginEventAction action, Object data, FusInputEvent input, long key) {
      LOGGER.logEvent(handler, action, data, input, key);
   }

   public void logManualLogin() {
      LOGGER.logEvent(Handler.LoginDialog, LoginEventAction.ManualLogin, null, null, 0L);
   }

   public void logCancel() {
      LOGGER.logEvent(Handler.LoginDialog, LoginEventAction.Cancel, null, null, 0L);
   }
}
