package com.d.X.C.license;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Hands the ready application to the watcher, or runs the fallback when the application was disposed.
 */
final class ConsumerTask implements ReadyCallback {
   private final Consumer<? super ConsentData> watcher;
   private final Runnable onDisposed;

   ConsumerTask(Consumer<? super ConsentData> watcher, Runnable onDisposed) {
      this.watcher = watcher;
      this.onDisposed = onDisposed;
   }

   @Override
   public void onReady(Application application) {
      if (watcher != null) {
         watcher.accept(new ConsentData(application));
      }
   }

   @Override
   public void onDisposed() {
      if (onDisposed != null) {
         onDisposed.run();
      }
   }
}
