// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

public final class SystemInfo {
   public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

   private SystemInfo() {
   }
}
