// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui.accessibility;

public final class AccessibleContextUtil {
   private AccessibleContextUtil() {
   }

   /** The texts that are set, joined by the separator. */
   public static String combineAccessibleStrings(String first, String separator, String second) {
      if (first == null || first.isEmpty()) {
         return second;
      }
      if (second == null || second.isEmpty()) {
         return first;
      }
      return first + separator + second;
   }
}
