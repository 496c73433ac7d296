// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
   public JBCheckBox(String text) {
      super(text);
   }

   private Icon textIcon;

   /** The icon shown between the box and the text; a Swing check box has room for its box only, so it is kept. */
   public void setTextIcon(Icon icon) {
      textIcon = icon;
   }
}
