// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/**
 * What the host application is.
 */
public abstract class ApplicationInfo {
   public static ApplicationInfo getInstance() {
      return ApplicationInfoImpl.getShadowInstance();
   }
}
