/*
 * Logs each licence a check accepts and reruns a check after a delay, both through the IDE's
 * shared logging and scheduling services; its two methods share no state, so they may be called in
 * any order.
 */
package com.app.reflect;

import com.app.common.model.License2;
import com.app.plugin.core.LicenseContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Logs each licence a check accepted, and runs a check again after a delay.
 */
final class Tracker {
   private static final Logger LOG = Logger.getInstance(Tracker.class);

   void record(LicenseContext context, License2 license, Date when) {
      // Only the context's product code and the given time go into the log line.
      LOG.info("Licence of " + context.getProductCode() + " accepted at " + when);
   }

   void schedule(long delayMillis, Runnable check) {
      // The check runs once, on a pooled thread rather than the event thread, after delayMillis;
      // the returned future is not kept.
      AppExecutorUtil.getAppScheduledExecutorService().schedule(check, delayMillis, TimeUnit.MILLISECONDS);
   }
}
