// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each call on a topic's publisher to every subscriber of that topic.
 */
public class MessageBus {
   private final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

   public MessageBusConnection simpleConnect() {
      return new MessageBusConnection() {
         @Override
         public <L> void subscribe(Topic<L> topic, L handler) {
            MessageBus.this.subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
         }
      };
   }

   public <L> L syncPublisher(Topic<L> topic) {
      List<Object> handlers = this.subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
      Class<L> type = topic.getListenerClass();
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
         if (method.getDeclaringClass() == Object.class) {
            return method.invoke(handlers, args);
         }
         for (Object handler : handlers) {
            try {
               method.invoke(handler, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return null;
      }));
   }
}
