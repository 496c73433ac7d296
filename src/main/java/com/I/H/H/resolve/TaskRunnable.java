package com.I.H.H.resolve;

import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Runs a loader again after a delay, on the pool the supplier gives, or on the host's scheduled pool when it gives none.
 */
final class TaskRunnable {
   private final Supplier<? extends ScheduledExecutorService> pool;

   TaskRunnable(Supplier<? extends ScheduledExecutorService> pool) {
      this.pool = pool;
   }

   void schedule(long delayMillis, Runnable task) {
      ScheduledExecutorService executor = pool.get();
      (executor != null ? executor : AppExecutorUtil.getAppScheduledExecutorService()).schedule(task, delayMillis, TimeUnit.MILLISECONDS);
   }
}
