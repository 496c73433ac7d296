// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * A box laid out along one axis.
 */
public class JBBox extends Box {
   public JBBox(int axis) {
      super(axis);
   }

   public static JBBox createHorizontalBox() {
      return new JBBox(BoxLayout.X_AXIS);
   }
}
