package com.I.H.H.resolve;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.DateFormat;

/**
 * The function that writes a date for a licence notice, in the user's locale.
 */
final class DateTextHandler implements InvocationHandler {
   static final DateTextHandler INSTANCE = new DateTextHandler();

   private DateTextHandler() {
   }

   @Override
   public Object invoke(Object proxy, Method method, Object[] args) {
      return DateFormat.getDateInstance(DateFormat.LONG).format(args[0]);
   }
}
