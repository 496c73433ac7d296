// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application.impl;

/**
 * What the running IDE is called; the host sets its name in the setting idea.version.name.
 */
public final class ApplicationInfoImpl {
   private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

   public static ApplicationInfoImpl getShadowInstance() {
      return SHADOW;
   }

   public String getVersionName() {
      return System.getProperty("idea.version.name", "IDE");
   }
}
