package com.app.plugin.store;

/**
 * A product could not be had: why (the reason, if the server gave one), and whether asking again may help.
 */
public class ProductException extends Exception {
   private final String reason;
   private final boolean retryable;

   public ProductException(String message, String reason, boolean retryable) {
      super(message);
      this.reason = reason;
      this.retryable = retryable;
   }

   public String getReason() {
      return reason;
   }

   public boolean isRetryable() {
      return retryable;
   }
}
