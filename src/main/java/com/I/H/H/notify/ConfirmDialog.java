package com.I.H.H.notify;

import com.app.plugin.core.PluginId;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Asks to confirm going on without a licence for the product it names.
 */
public class ConfirmDialog extends DialogWrapper {
   private final String name;

   public ConfirmDialog(String name, long key) {
      super(true);
      this.name = name;
      init();
   }

   /** The dialog is shown for a product that is selected. */
   public static boolean shouldShow(long key, PluginId product) {
      return product != null;
   }

   @Override
   protected JComponent createCenterPanel() {
      return new JLabel(this.name);
   }
}
