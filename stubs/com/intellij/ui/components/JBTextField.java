// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.components;

import com.intellij.ui.JBColor;
import com.intellij.util.ui.StatusText;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * A text field that shows a hint while it is empty.
 */
public class JBTextField extends JTextField {
   private final StatusText emptyText = new StatusText(this::repaint);

   public JBTextField() {
   }

   public JBTextField(int columns) {
      super(columns);
   }

   public StatusText getEmptyText() {
      return this.emptyText;
   }

   @Override
   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (getText().isEmpty() && !this.emptyText.getText().isEmpty()) {
         Insets insets = getInsets();
         g.setColor(JBColor.GRAY);
         g.drawString(this.emptyText.getText(), insets.left, insets.top + g.getFontMetrics().getAscent());
      }
   }
}
