package com.app.reflect;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.util.Date;

/** Formats a date for a licence notice. */
final class DateFormatter {
   static final InvocationHandler HANDLER = (proxy, method, args) -> DateFormat.getDateInstance().format((Date) args[0]);

   private DateFormatter() {
   }
}
