package com.I.H.H.resolve;

import java.util.concurrent.CancellationException;

/**
 * Stops a request before it is sent when the thread that makes it has been cancelled.
 */
final class RequestGuard {
   private RequestGuard() {
   }

   static void check() {
      if (Thread.currentThread().isInterrupted()) {
         throw new CancellationException();
      }
   }
}
