package com.jetbrains.i.i;

/** Holds one value that a check hands on: a licence key, or the certificate a chain check passed. */
public class ip<T> {
   public final T value;

   public ip(T value) {
      this.value = value;
   }
}
