package com.galmeza.consent;

import javax.swing.JTextField;

/**
 * Gives the token field its look: centred text, wide enough for a token.
 */
final class FieldStyler {
  private FieldStyler() {
  }

  static void apply(JTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
    field.setColumns(30);
  }
}
