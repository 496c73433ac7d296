package com.app.plugin.core;

import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.TimeUnit;

/**
 * Runs work later on the host's scheduled pool.
 */
public final class DelayedScheduler {
   private DelayedScheduler() {
   }

   public static void schedule(long delayMillis, long key, Runnable task) {
      AppExecutorUtil.getAppScheduledExecutorService().schedule(task, delayMillis, TimeUnit.MILLISECONDS);
   }
}
