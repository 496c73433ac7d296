package com.I.H.H.o.I;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the page where the selected product is bought.
 */
class PurchaseAction extends AbstractAction {
   private final TrialActions actions;

   PurchaseAction(TrialActions actions, String name) {
      super(name);
      this.actions = actions;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.actions.openTrialPurchasePage(0L, (byte) 0);
   }
}
