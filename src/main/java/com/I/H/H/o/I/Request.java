package com.I.H.H.o.I;

/**
 * Makes the nodes a licence page's values are kept in.
 */
public final class Request {
   private Request() {
   }

   /** A finished load and its value. */
   public static Node of(Object value) {
      return Node.of(value);
   }

   /** A load under way that the action cancels. */
   public static Node of(Runnable cancel) {
      return new Node<>(true, null, cancel);
   }

   /** A load under way. */
   public static Node loading() {
      return Node.pending();
   }
}
