package com.app.plugin.core;

import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * Runs work later on the host's scheduled pool.
 */
public final class DelayedScheduler {
   private DelayedScheduler() {
   }

   public static void schedule(long delayMillis, long key, Runnable task) {
      AppExecutorUtil.getAppScheduledExecutorService().schedule(task, delayMillis, TimeUnit.MILLISECONDS);
   }

   /** The deferred's value passed through the function once it is there. */
   public static <T, R> Deferred<R> chain(CoroutineScope scope, int keyHigh, Deferred<T> deferred, byte keyMiddle,
                                          Function<? super T, ? extends R> function, int keyLow) {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      return Coroutines.map(scope, deferred, function, key);
   }
}
