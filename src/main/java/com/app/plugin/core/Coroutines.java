package com.app.plugin.core;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import com.intellij.util.concurrency.AppExecutorUtil;

/**
 * Runs work as coroutines in a scope and waits for their results.
 */
public final class Coroutines {
   private Coroutines() {
   }

   /** Runs the work on the pooled dispatcher in the scope; the result is the work's value or what it threw. */
   public static <T> Deferred<T> async(CoroutineScope scope, Callable<T> work, long key) {
      return BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
         try {
            return work.call();
         } catch (Exception e) {
            throw rethrow(e);
         }
      });
   }

   /** Waits until the deferred is done and returns its value, or throws what it failed with. */
   public static <T> T await(Deferred<T> deferred, long key) {
      CountDownLatch done = new CountDownLatch(1);
      deferred.invokeOnCompletion(cause -> {
         done.countDown();
         return Unit.INSTANCE;
      });
      try {
         done.await();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         throw rethrow(e);
      }
      return deferred.getCompleted();
   }

   /** The deferred's value passed through the function, once it is there. */
   public static <T, R> Deferred<R> map(CoroutineScope scope, Deferred<T> deferred, Function<? super T, ? extends R> function, long key) {
      return async(scope, () -> function.apply(await(deferred, key)), key);
   }

   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   /** Runs the work on the application's scheduler after the delay, in milliseconds. */
   public static void runLater(long delay, long key, Runnable work) {
      AppExecutorUtil.getAppScheduledExecutorService().schedule(work, delay, TimeUnit.MILLISECONDS);
   }
}
