package com.I.H.H.resolve;

/**
 * A licence could not be stored or put to use; the cause says why.
 */
public class ErrorResult extends Exception {
   public ErrorResult(LicenseStore store, Throwable cause) {
      super(cause);
   }
}
