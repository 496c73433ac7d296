package com.jetbrains.I.h;

/**
 * A holder of one value that the code reads and sets through its keyed member lookups.
 */
public class d<T> {
   T value;

   public d(T value) {
      this.value = value;
   }
}
