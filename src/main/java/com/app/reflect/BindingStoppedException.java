package com.app.reflect;

/** Ends a JsonBinder walk once its visitor has what it wants. */
final class BindingStoppedException extends RuntimeException {
   BindingStoppedException() {
      super(null, null, false, false);
   }
}
