package com.d.X.C.C.activation;

/**
 * An error a page shows: its message.
 */
public final class ErrorInfo {
   private final String message;

   ErrorInfo(String message) {
      this.message = message;
   }

   /** The error of a failure; none where there is no failure. */
   static ErrorInfo of(Throwable cause, int high, byte mid, int low) {
      return cause == null ? null : new ErrorInfo(cause.getMessage());
   }

   public String getMessage() {
      return message;
   }
}
