package com.app.auth.client.login;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Enter in the token field signs in with the pasted token, as the button does.
 */
final class FieldKeyListener extends KeyAdapter {
  private final LoginDialogPanel panel;
  private final JTextComponent field;

  FieldKeyListener(LoginDialogPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.VK_ENTER || this.panel.loginManager == null
        || this.panel.loginManager.isDone(0L, (byte) 0)) {
      return;
    }
    this.panel.loginManager.start(this.field.getText().trim(), 0L);
  }
}
