package com.product.licensing.core.resolve;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The function behind the proxy check of a licence key: the key without its first part. A key whose remainder is
 * itself a well-formed licence wraps another licence and is rejected.
 */
final class ProxyHandler implements InvocationHandler {
   static final ProxyHandler INSTANCE = new ProxyHandler();

   private ProxyHandler() {
   }

   @Override
   public Object invoke(Object proxy, Method method, Object[] args) {
      String key = String.valueOf(args[0]);
      return key.substring(key.indexOf('-') + 1);
   }
}
