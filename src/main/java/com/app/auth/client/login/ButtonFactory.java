/*
 * Static helpers for the login panels: a grey hint colour and plain buttons with a single action
 * listener attached.
 */
package com.app.auth.client.login;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The login panels' buttons and the colour of their hints.
 */
public class ButtonFactory {
  /**
   * Same grey for the light and the dark theme.
   */
  public static final Color HINT_COLOR = new JBColor(Color.GRAY, Color.GRAY);

  protected ButtonFactory() {
  }

  public static JButton createButton(long key, String text, ActionListener action) {
    JButton button = new JButton(text);
    button.addActionListener(action);
    return button;
  }
}
