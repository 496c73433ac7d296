package com.jetbrains.escape;

/**
 * A pair of values.
 */
public final class I<A, B> {
   public final A d;
   public final B i;

   public I(A d, B i) {
      this.d = d;
      this.i = i;
   }
}
