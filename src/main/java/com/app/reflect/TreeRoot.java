/*
 * Waits off the caller's thread for a future to finish, then hands the running application to an
 * action on the Swing event thread. The action never runs if the future fails, is cancelled or the
 * wait is interrupted, or if by then the application is gone or disposed.
 */
package com.app.reflect;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.Future;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Runs work on the event thread once a project is open, while the application is still running.
 */
final class TreeRoot {
   private TreeRoot() {
   }

   static void invokeWhenDone(Future<?> future, Consumer<? super Application> action) {
      AppExecutorUtil.getAppExecutorService().execute(() -> {
         try {
            // Blocks a pool thread, not the caller; only completion matters, the result is
            // ignored.
            future.get();
         } catch (Exception e) {
            // Any exception from the wait ends the task silently, so the action is skipped.
            return;
         }
         SwingUtilities.invokeLater(() -> {
            Application application = ApplicationManager.getApplication();
            // Checked on the event thread just before the action, because the application may be
            // disposed while the future ran.
            if (application != null && !application.isDisposed()) {
               action.accept(application);
            }
         });
      });
   }
}
