package com.app.reflect;

/**
 * No ticket could be obtained from the licence server; the details name the failure.
 */
public class ObtainException extends Exception {
   private final String details;

   public ObtainException(String message) {
      this(message, null);
   }

   public ObtainException(String message, String details) {
      super(message);
      this.details = details;
   }

   public String getDetails() {
      return details;
   }
}
