package com.app.core.util;

/**
 * The plug-in's keyed configuration values (such as the trusted certificates of the licence check). The key-to-value
 * table is withheld from this source, so reading a value ends in an exception that names its key.
 */
public final class ConfigValues {
   private final long key;

   private ConfigValues(long key) {
      this.key = key;
   }

   public static ConfigValues get(long key) {
      return new ConfigValues(key);
   }

   public Object value(long valueKey) {
      throw new IllegalStateException("No configuration value is known for key " + key);
   }
}
