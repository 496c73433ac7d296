package com.I.H.H.o.I;

/**
 * A value a panel waits for: still pending, or there (possibly null).
 */
public final class Node<T> {
   private final boolean pending;
   private final T value;

   private Node(boolean pending, T value) {
      this.pending = pending;
      this.value = value;
   }

   public static <T> Node<T> pending() {
      return new Node<>(true, null);
   }

   public static <T> Node<T> of(T value) {
      return new Node<>(false, value);
   }

   public boolean isPending() {
      return this.pending;
   }

   public T getValue() {
      return this.value;
   }
}
