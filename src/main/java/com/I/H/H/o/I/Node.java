package com.I.H.H.o.I;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * A value of a licence page: loading (with the action that cancels the load, where there is one) or done with its
 * value, which may be null. Two nodes are equal when they hold the same state.
 */
public final class Node<T> {
   private final boolean loading;
   @Nullable
   private final T value;
   @Nullable
   private final Runnable cancel;

   Node(boolean loading, @Nullable T value, @Nullable Runnable cancel) {
      this.loading = loading;
      this.value = value;
      this.cancel = cancel;
   }

   public boolean isLoading() {
      return loading;
   }

   @Nullable
   public T getValue() {
      return value;
   }

   /** Cancels the load, where it can be cancelled. */
   public void onAction() {
      if (cancel != null) {
         cancel.run();
      }
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Node<?> node && loading == node.loading && Objects.equals(value, node.value)
            && Objects.equals(cancel, node.cancel);
   }

   @Override
   public int hashCode() {
      return Objects.hash(loading, value);
   }
}
