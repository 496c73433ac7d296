package com.galmeza.consent;

import com.app.auth.client.login.FieldDocumentListener;

import javax.swing.text.JTextComponent;

/**
 * Takes the error mark off the token field as soon as it is edited.
 */
final class DocumentChangeListener extends FieldDocumentListener {
  DocumentChangeListener(LoginPanel panel, JTextComponent field) {
    super(panel, field);
  }
}
