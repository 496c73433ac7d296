package com.d.X.C.C.activation;

/**
 * The error a trial request ended with, as the trial page shows it.
 */
final class ErrorState {
   private ErrorState() {
   }

   static ErrorInfo fromThrowable(Throwable error, int high, byte mid, int low) {
      return ErrorInfo.of(error, high, mid, low);
   }
}
