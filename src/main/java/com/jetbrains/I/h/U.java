package com.jetbrains.I.h;

/** An encoded licence asset that cannot be read: its text or signature is broken. */
public class U extends Exception {
   public U(String message) {
      super(message);
   }
}
