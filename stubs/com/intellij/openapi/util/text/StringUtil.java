// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util.text;

public final class StringUtil {
   public static boolean isEmpty(String s) {
      return s == null || s.isEmpty();
   }

   public static String notNullize(String s) {
      return s == null ? "" : s;
   }

   // The text of an HTML string: each tag becomes the replacement.
   public static String stripHtml(String html, String replacement) {
      return html.replaceAll("<[^>]*>", replacement);
   }

   public static boolean isEmptyOrSpaces(String s) {
      return s == null || s.isBlank();
   }

   public static String toLowerCase(String s) {
      return s.toLowerCase(java.util.Locale.ROOT);
   }
}
