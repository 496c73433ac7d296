package com.I.H.H.resolve;

/**
 * A licence that could not be read or stored; the licence error dialog shows its cause, or its message.
 */
public class ErrorResult extends Exception {
   public ErrorResult(String message, Throwable cause) {
      super(message, cause);
   }

   public ErrorResult(LicenseStore store, Throwable cause) {
      super(cause);
   }
}
