package com.I.H.H.resolve;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The function that splits a licence key into its parts: id, payload, signature and certificate, dash-separated.
 */
final class UnwrapHandler implements InvocationHandler {
   static final UnwrapHandler INSTANCE = new UnwrapHandler();

   private UnwrapHandler() {
   }

   @Override
   public Object invoke(Object proxy, Method method, Object[] args) {
      return String.valueOf(args[0]).split("-");
   }
}
