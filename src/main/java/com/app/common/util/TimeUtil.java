package com.app.common.util;

/**
 * Number helpers for version and period values read as text.
 */
public final class TimeUtil {
   private TimeUtil() {
   }

   /** The leading whole number of the text (the major part of a version such as "2.1"), 0 when there is none. */
   public static int toInt(String text, long key) {
      if (text == null) {
         return 0;
      }
      int end = 0;
      while (end < text.length() && Character.isDigit(text.charAt(end))) {
         end++;
      }
      return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
   }
}
