package com.app.plugin.core;

/**
 * A licence that cannot be used: the message says why, the description (if any) gives details.
 */
public class LicenseException extends Exception {
   private final String description;

   public LicenseException(String message) {
      this(message, null);
   }

   public LicenseException(String message, String description) {
      super(message);
      this.description = description;
   }

   public LicenseException(String message, Throwable cause, String description) {
      super(message, cause);
      this.description = description;
   }

   /** The given failure as a licence error: its message, and its message again as the details. */
   public static LicenseException wrap(Throwable failure, long key) {
      if (failure instanceof LicenseException) {
         return (LicenseException) failure;
      }
      return new LicenseException(String.valueOf(failure.getMessage()), failure, failure.getMessage());
   }

   public String getDescription() {
      return description;
   }
}
