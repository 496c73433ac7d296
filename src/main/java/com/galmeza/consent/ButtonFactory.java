package com.galmeza.consent;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The login screen's buttons and the colour of its hints.
 */
final class ButtonFactory {
  static final Color HINT_COLOR = new JBColor(Color.GRAY, Color.GRAY);

  private ButtonFactory() {
  }

  static JButton create(String text, long key, ActionListener action) {
    JButton button = new JButton(text);
    button.addActionListener(action);
    return button;
  }
}
