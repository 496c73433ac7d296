package com.d.X.C.C.activation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The trial dialog's button that opens the product's purchase page.
 */
final class VersionedAction extends AbstractAction {
   private final TrialDialogController controller;

   VersionedAction(TrialDialogController controller, String name) {
      super(name);
      this.controller = controller;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      controller.openPurchasePage(0);
   }
}
