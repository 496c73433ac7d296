// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {
   private AppUIUtil() {
   }

   /** The product's icon at the given size; the stand-in host has none. */
   public static Icon loadApplicationIcon(ScaleContext context, int size) {
      return null;
   }
}
