package com.I.H.H.notify;

import com.intellij.openapi.application.Application;

/**
 * Work that runs on the event thread once the application is there; onFailure runs instead when it is gone.
 */
public interface Callback {
   void login(Application application);

   default void onFailure() {
   }
}
