package com.d.X.C.C.activation;

/**
 * An error a page shows: its message and the failure behind it, if any.
 */
public final class ErrorInfo {
   private final String message;
   private final Throwable cause;

   ErrorInfo(String message, Throwable cause) {
      this.message = message;
      this.cause = cause;
   }

   /** The error of a failure; none where there is no failure. */
   static ErrorInfo of(Throwable cause, int high, byte mid, int low) {
      return cause == null ? null : new ErrorInfo(cause.getMessage(), cause);
   }

   public String getMessage() {
      return message;
   }

   public Throwable getCause() {
      return cause;
   }
}
