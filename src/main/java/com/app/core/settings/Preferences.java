package com.app.core.settings;

/**
 * The plug-in's stored settings, kept in the user's preference store under the entry's key.
 */
public final class Preferences {
   private static final Preferences INSTANCE = new Preferences();
   private final java.util.prefs.Preferences node = java.util.prefs.Preferences.userRoot().node("com/app/licensing");

   private Preferences() {
   }

   public static Preferences getInstance(long key) {
      return INSTANCE;
   }

   public Object get(long entryKey) {
      return node.get(Long.toString(entryKey), null);
   }
}
