// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

import java.util.prefs.Preferences;

/**
 * The IDE's small settings kept for the user, here in the JDK's user preferences.
 */
public final class Prefs {
   private static final Preferences NODE = Preferences.userRoot().node("com/intellij/ide");

   private Prefs() {
   }

   public static String get(String key, String defaultValue) {
      return NODE.get(key, defaultValue);
   }

   public static void put(String key, String value) {
      NODE.put(key, value);
   }

   public static byte[] getByteArray(String key, byte[] defaultValue) {
      return NODE.getByteArray(key, defaultValue);
   }

   public static long getLong(String key, long defaultValue) {
      return NODE.getLong(key, defaultValue);
   }

   public static void putLong(String key, long value) {
      NODE.putLong(key, value);
   }

   public static void remove(String key) {
      NODE.remove(key);
   }
}
