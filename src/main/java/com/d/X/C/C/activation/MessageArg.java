package com.d.X.C.C.activation;

/**
 * A value put into an error message where it says {0}, {1}, ...
 */
public final class MessageArg {
   final Object value;

   public MessageArg(Object value) {
      this.value = value;
   }
}
