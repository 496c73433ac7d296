package com.jetbrains.escape;

/**
 * A licence-server response whose signature does not verify.
 */
public class T extends Exception {
   public T(String message) {
      super(message);
   }
}
