package com.d.X.C.license;

import com.intellij.openapi.application.Application;

/**
 * Told once the host application is ready, or that it was disposed first.
 */
interface ReadyCallback {
   void onReady(Application application);

   default void onDisposed() {
   }
}
