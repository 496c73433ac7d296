package com.I.H.H.resolve;

import com.I.H.H.notify.Callback;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Runs on the event thread: waits until the future is done and the application is there, then hands the application
 * to the callback.
 */
final class ProgressTask implements Runnable {
   private final Future<?> future;
   private final Callback callback;

   ProgressTask(Future<?> future, Callback callback) {
      this.future = future;
      this.callback = callback;
   }

   @Override
   public void run() {
      Application application = ApplicationManager.getApplication();
      if (application == null || !future.isDone()) {
         AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> SwingUtilities.invokeLater(this), 100L, TimeUnit.MILLISECONDS);
      } else if (future.isCancelled() || application.isDisposed()) {
         callback.onFailure();
      } else {
         callback.login(application);
      }
   }
}
