package com.app.auth.client.login;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Takes the error mark off the token field of a login panel as soon as it is edited.
 */
public class FieldDocumentListener implements DocumentListener {
  private final JTextComponent field;

  public FieldDocumentListener(JPanel panel, JTextComponent field) {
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
