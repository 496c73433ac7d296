// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ReflectionUtil {
   private ReflectionUtil() {
   }

   public static <T> T proxy(Class<T> type, InvocationHandler handler) {
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
   }
}
