package com.I.H.H.notify;

import com.intellij.openapi.application.Application;

/**
 * Work to run once the IDE is ready, or to give up when it is going away.
 */
public interface Callback {
   void login(Application application);

   void onFailure();
}
