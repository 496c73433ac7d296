// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.icons;

import com.intellij.ui.AnimatedIcon;

import javax.swing.Icon;

public final class AllIcons {
   private AllIcons() {
   }

   public static final class Ide {
      public static final Icon External_link_arrow = new AnimatedIcon();
   }

   public static final class General {
      public static final Icon SuccessLogin = new AnimatedIcon();
      public static final Icon NotificationWarning = new AnimatedIcon();
   }
}
