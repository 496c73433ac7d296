package com.jetbrains.escape;

/**
 * A mutable holder for one value, filled and read by the keyed member lookup.
 */
public final class ip<T> {
   private T value;

   public ip(T value) {
      this.value = value;
   }
}
