package com.d.X.C.license;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs its task when the application is about to close.
 */
final class LifecycleListener implements AppLifecycleListener {
   private final Runnable task;

   LifecycleListener(Runnable task) {
      this.task = task;
   }

   @Override
   public void appWillBeClosed(boolean isRestart) {
      task.run();
   }
}
