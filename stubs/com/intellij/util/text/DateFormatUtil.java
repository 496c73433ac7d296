// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.text;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date formatting in the host's locale.
 */
public final class DateFormatUtil {
   private DateFormatUtil() {
   }

   public static String formatDate(Date date) {
      return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
   }
}
