// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application's shared pool for background work; its threads never keep the program alive.
 */
public final class AppExecutorUtil {
   private static final ExecutorService SERVICE = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "ApplicationImpl pooled thread");
      thread.setDaemon(true);
      return thread;
   });

   private AppExecutorUtil() {
   }

   public static ExecutorService getAppExecutorService() {
      return SERVICE;
   }
}
