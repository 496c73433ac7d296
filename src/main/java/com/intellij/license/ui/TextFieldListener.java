package com.intellij.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Hands the licence-server URL typed in to the page's controller.
 */
final class TextFieldListener implements DocumentListener {
   private final LicenseServerPanel panel;

   TextFieldListener(LicenseServerPanel panel) {
      this.panel = panel;
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      changed();
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      changed();
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      changed();
   }

   private void changed() {
      panel.submitRequest(panel.serverField.getText(), 0L);
   }
}
