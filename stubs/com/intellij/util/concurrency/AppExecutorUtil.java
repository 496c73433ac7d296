// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The host's shared pools for background work; their threads do not keep the program alive.
 */
public final class AppExecutorUtil {
   private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(2, r -> {
      Thread thread = new Thread(r, "ApplicationImpl pooled thread");
      thread.setDaemon(true);
      return thread;
   });

   private AppExecutorUtil() {
   }

   public static ExecutorService getAppExecutorService() {
      return SCHEDULER;
   }

   public static ScheduledExecutorService getAppScheduledExecutorService() {
      return SCHEDULER;
   }
}
