// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.ui.scale.ScaleContext;

import java.awt.Color;

import javax.swing.Icon;

public final class AppUIUtil {
   private AppUIUtil() {
   }

   /** The application's icon at the size asked: the stand-in draws the product's initial. */
   public static Icon loadApplicationIcon(ScaleContext context, int size) {
      String name = ApplicationNamesInfo.getInstance().getFullProductName();
      String initial = name == null || name.isEmpty() ? "?" : name.substring(0, 1);
      return new AllIcons.Glyph(size, new Color(0x3574F0), initial);
   }
}
