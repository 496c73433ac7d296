// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

/**
 * The start-up phases of the host. The stand-in host is ready as soon as its application exists.
 */
public enum LoadingState {
   APP_READY;

   public boolean isOccurred() {
      return ApplicationManager.getApplication() != null;
   }
}
