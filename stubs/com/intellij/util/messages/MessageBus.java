// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each call on a topic's publisher to every listener subscribed to that topic.
 */
public final class MessageBus {
   private final Map<Topic<?>, List<Object>> listeners = new HashMap<>();

   public SimpleMessageBusConnection simpleConnect() {
      return new SimpleMessageBusConnection(this);
   }

   synchronized void add(Topic<?> topic, Object handler) {
      listeners.computeIfAbsent(topic, t -> new ArrayList<>()).add(handler);
   }

   public <L> L syncPublisher(Topic<L> topic) {
      Class<L> type = topic.getListenerClass();
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
         if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
         }
         List<Object> targets;
         synchronized (this) {
            targets = new ArrayList<>(listeners.getOrDefault(topic, List.of()));
         }
         for (Object target : targets) {
            deliver(method, target, args);
         }
         return null;
      }));
   }

   private static void deliver(Method method, Object target, Object[] args) throws Throwable {
      try {
         method.invoke(target, args);
      } catch (InvocationTargetException e) {
         // A listener's exception stops delivery to the listeners after it; the platform still
         // calls the rest before reporting the failure.
         throw e.getTargetException();
      }
   }
}
