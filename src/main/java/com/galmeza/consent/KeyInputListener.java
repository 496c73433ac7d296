package com.galmeza.consent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Enter in the token field signs in with the pasted token, as the button does.
 */
final class KeyInputListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JTextComponent field;

  KeyInputListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.VK_ENTER || this.panel.session == null || this.panel.session.isDone(0L)) {
      return;
    }
    this.panel.session.submit(this.field.getText().trim(), 0L);
  }
}
