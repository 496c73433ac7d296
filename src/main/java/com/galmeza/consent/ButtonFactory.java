package com.galmeza.consent;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The login screen's buttons and the colour of its hints.
 */
final class ButtonFactory extends com.app.auth.client.login.ButtonFactory {
  private ButtonFactory() {
  }

  static JButton create(String text, long key, ActionListener action) {
    return createButton(key, text, action);
  }
}
