// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

public final class UIUtil {
   private UIUtil() {
   }

   /** Whether the dark theme is on; the stand-in has the light one only. */
   public static boolean isUnderDarcula() {
      return false;
   }
}
