package com.plugin.core.resources;

/**
 * A text the plug-in ships (such as a trusted certificate), found by key. The key-to-text table is withheld from this
 * source, so reading one ends in an exception that names the key.
 */
public final class Resources {
   private final long key;

   private Resources(long key) {
      this.key = key;
   }

   public static Resources forKey(long key) {
      return new Resources(key);
   }

   public String text(long key) {
      throw new IllegalStateException("No text for resource key " + this.key);
   }
}
