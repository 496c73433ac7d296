package com.galmeza.consent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Takes the error mark off the token field as soon as it is edited.
 */
final class DocumentChangeListener implements DocumentListener {
  private final LoginPanel panel;
  private final JTextComponent field;

  DocumentChangeListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    this.field.putClientProperty("JComponent.outline", null);
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    this.field.putClientProperty("JComponent.outline", null);
  }

  @Override
  public void changedUpdate(DocumentEvent event) {
  }
}
