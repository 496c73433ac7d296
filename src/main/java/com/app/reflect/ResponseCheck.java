package com.app.reflect;

/**
 * Decides after a licence-server call whether the call is made once more.
 */
public interface ResponseCheck<R> {
   boolean check(R response, Throwable error);

   /** Tries a failed call again once, after the delay. */
   static <R> ResponseCheck<R> withDelay(long delayMillis) {
      return (response, error) -> {
         if (error == null) {
            return false;
         }
         try {
            Thread.sleep(delayMillis);
            return true;
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
         }
      };
   }
}
