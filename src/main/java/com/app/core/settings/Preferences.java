package com.app.core.settings;

import com.intellij.ide.Prefs;

/**
 * The plug-in's stored settings, kept in the IDE's user preferences ({@link Prefs}) under the entry's key.
 */
public final class Preferences {
   private static final Preferences INSTANCE = new Preferences();

   private Preferences() {
   }

   public static Preferences getInstance(long key) {
      return INSTANCE;
   }

   public Object get(long entryKey) {
      return Prefs.get(Long.toString(entryKey), null);
   }
}
