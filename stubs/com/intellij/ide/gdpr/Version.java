// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.gdpr;

public final class Version {
   public static final Version UNKNOWN = new Version(-1, 0);

   private final int major;
   private final int minor;

   public Version(int major, int minor) {
      this.major = major;
      this.minor = minor;
   }

   /** Reads "major.minor"; anything else is UNKNOWN. */
   public static Version fromString(String text) {
      try {
         int dot = text.indexOf('.');
         return new Version(Integer.parseInt(text.substring(0, dot).trim()), Integer.parseInt(text.substring(dot + 1).trim()));
      } catch (RuntimeException e) {
         return UNKNOWN;
      }
   }

   public boolean isUnknown() {
      return major < 0;
   }

   @Override
   public String toString() {
      return major + "." + minor;
   }
}
