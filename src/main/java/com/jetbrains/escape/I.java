package com.jetbrains.escape;

/**
 * A value with a second value attached to it.
 */
public final class I<T> {
   public final Object d;
   public final T i;

   public I(Object d, T i) {
      this.d = d;
      this.i = i;
   }
}
