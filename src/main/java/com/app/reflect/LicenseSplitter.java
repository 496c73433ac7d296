package com.app.reflect;

import java.lang.reflect.InvocationHandler;

/** Splits a licence key into its parts (id, payload, signature, certificate); '-' is no base64 character. */
final class LicenseSplitter {
   static final InvocationHandler HANDLER = (proxy, method, args) -> String.valueOf(args[0]).split("-");

   private LicenseSplitter() {
   }
}
