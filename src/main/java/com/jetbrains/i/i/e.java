package com.jetbrains.i.i;

/**
 * The licence server could not be found at the configured address.
 */
public class e extends Exception {
   public e(String message) {
      super(message);
   }
}
