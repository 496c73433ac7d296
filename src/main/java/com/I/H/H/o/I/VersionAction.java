package com.I.H.H.o.I;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Starts the trial of this version; the action stays disabled while the request runs.
 */
class VersionAction extends AbstractAction {
   private final TrialActions actions;

   VersionAction(TrialActions actions, String name) {
      super(name);
      this.actions = actions;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.actions.startTrial(() -> setEnabled(false), () -> setEnabled(true), 0L, (byte) 0);
   }
}
