// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.platform.ide.bootstrap;

import java.awt.SplashScreen;

public final class SplashManagerKt {
   private SplashManagerKt() {
   }

   // Closes the start-up splash screen, if one is showing, so that a dialog is not hidden behind it.
   public static void hideSplash() {
      SplashScreen splash = SplashScreen.getSplashScreen();
      if (splash != null) {
         splash.close();
      }
   }
}
