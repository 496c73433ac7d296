package com.d.X.C.C.activation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The trial dialog's button that starts the trial: it is off while the request runs.
 */
final class StartTrialAction extends AbstractAction {
   private final TrialDialogController controller;

   StartTrialAction(TrialDialogController controller, String name) {
      super(name);
      this.controller = controller;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      controller.runTrialRequest(0, () -> setEnabled(false), (byte) 0, () -> setEnabled(true), 0);
   }
}
