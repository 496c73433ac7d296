package com.d.X.C.license;

import com.intellij.openapi.application.Application;

/**
 * What a start-up watcher is handed: the application that became ready.
 */
final class ConsentData {
   final Application application;

   ConsentData(Application application) {
      this.application = application;
   }
}
