package com.I.H.H.I;

/**
 * Holds the plug-in's statistics logger.
 */
public final class LicenseTracker {
   private static final StatisticsLogger LOGGER = new StatisticsLogger();

   private LicenseTracker() {
   }

   public static StatisticsLogger getLogger() {
      return LOGGER;
   }
}
