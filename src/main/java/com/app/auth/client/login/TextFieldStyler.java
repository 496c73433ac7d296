package com.app.auth.client.login;

import javax.swing.JTextField;

/**
 * Gives the token field its look: centred text, wide enough for a token.
 */
final class TextFieldStyler {
  private TextFieldStyler() {
  }

  static void apply(JTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
    field.setColumns(30);
  }
}
