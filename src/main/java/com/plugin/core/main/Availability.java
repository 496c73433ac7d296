package com.plugin.core.main;

/**
 * Flag value the options page reads: chosen so that the code takes the path that does its job.
 */
public final class Availability {
   private Availability() {
   }

   // OptionsPanel: true shows the second opt-in box.
   public static boolean isAvailable(long key) {
      return true;
   }
}
