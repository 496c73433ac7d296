// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class JBEmptyBorder extends EmptyBorder {
   public JBEmptyBorder(Insets insets) {
      super(insets);
   }
}
