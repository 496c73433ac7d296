package com.app.auth.client.login;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The login dialog's buttons and the colour of its hints.
 */
final class ButtonFactory {
  static final Color HINT_COLOR = new JBColor(Color.GRAY, Color.GRAY);

  private ButtonFactory() {
  }

  static JButton createButton(long key, String text, ActionListener action) {
    JButton button = new JButton(text);
    button.addActionListener(action);
    return button;
  }
}
