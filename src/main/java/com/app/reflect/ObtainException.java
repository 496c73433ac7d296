package com.app.reflect;

/**
 * No ticket could be obtained from the licence server.
 */
public class ObtainException extends Exception {
   public ObtainException(String message) {
      super(message);
   }

   public ObtainException(String message, String details) {
      super(message);
   }
}
