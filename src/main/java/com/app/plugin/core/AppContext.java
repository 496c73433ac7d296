package com.app.plugin.core;

/**
 * The plug-in's application context. The code asks whether one is current only to set its flow flags; none is.
 */
public class AppContext {
   public static AppContext current() {
      return null;
   }

   public static AppContext peek() {
      return current();
   }

   // sets flow flags that nothing reads
   public static void touch(int[] flags) {
   }

   public static AppContext getCurrent() {
      return current();
   }

   /** Whether licence-server tickets are in use: they are. */
   public static boolean isEnabled(long key) {
      return true;
   }
}
