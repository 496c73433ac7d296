package com.app.reflect;

import java.io.IOException;

/** A JSON document that is not shaped as JsonBinder expects. */
final class JsonBindException extends IOException {
   JsonBindException(String message) {
      super(message);
   }
}
