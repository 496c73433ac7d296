package com.I.H.H.o.I;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The values a login card panel shows, by key, as {@link Node}s: each subscriber is told the current value and then
 * every change.
 */
public class ActionCallback {
   /** The account's sign-in state, as a node of a {@code SessionState}. */
   public static final String SESSION_STATE = "sessionState";

   private final Map<String, Node<?>> values = new ConcurrentHashMap<>();
   private final Map<String, List<Consumer<Node>>> observers = new ConcurrentHashMap<>();

   public void subscribe(String key, long seed, Consumer<Node> observer) {
      this.observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(observer);
      Node<?> current = this.values.get(key);
      if (current != null) {
         observer.accept(current);
      }
   }

   public void set(String key, Node<?> value, long seed) {
      this.values.put(key, value);
      this.observers.getOrDefault(key, List.of()).forEach(observer -> observer.accept(value));
   }
}
