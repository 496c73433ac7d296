package com.I.H.H.I;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/**
 * Holds the plug-in's statistics logger and records the licence dialog's events in it.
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

   /** The licence dialog was opened: whether licensing is active, a product is selected and any product is listed. */
   public void trackSession(boolean active, boolean selected, long key, boolean listed) {
      LOGGER.log("dialog.opened active=" + active + " selected=" + selected + " listed=" + listed);
   }

   /** The licence the selected product runs on. */
   public void trackLicense(boolean active, long key, Attachment license) {
      LOGGER.log("license active=" + active + " kind=" + license);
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
