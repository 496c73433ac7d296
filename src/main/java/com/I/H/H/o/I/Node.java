package com.I.H.H.o.I;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * A value a panel waits for: still pending (with the action that cancels the load, where there is one), or there
 * (possibly null). Two nodes are equal when they hold the same state.
 */
public final class Node<T> {
   private final boolean pending;
   @Nullable
   private final T value;
   @Nullable
   private final Runnable cancel;

   Node(boolean pending, @Nullable T value, @Nullable Runnable cancel) {
      this.pending = pending;
      this.value = value;
      this.cancel = cancel;
   }

   public static <T> Node<T> pending() {
      return new Node<>(true, null, null);
   }

   public static <T> Node<T> of(T value) {
      return new Node<>(false, value, null);
   }

   public boolean isPending() {
      return this.pending;
   }

   /** The licence dialog's name for {@link #isPending()}. */
   public boolean isLoading() {
      return this.pending;
   }

   @Nullable
   public T getValue() {
      return this.value;
   }

   /** Cancels the load, where it can be cancelled. */
   public void onAction() {
      if (cancel != null) {
         cancel.run();
      }
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Node<?> node && pending == node.pending && Objects.equals(value, node.value)
            && Objects.equals(cancel, node.cancel);
   }

   @Override
   public int hashCode() {
      return Objects.hash(pending, value);
   }
}
