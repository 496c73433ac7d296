package com.I.H.H.o.I;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Opens the HTTP proxy settings over the component that was clicked.
 */
class ProxyAction extends AbstractAction {
   private final TrialActions actions;

   ProxyAction(TrialActions actions, String name) {
      super(name);
      this.actions = actions;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.actions.editProxySettings(0L, e.getSource() instanceof JComponent ? (JComponent) e.getSource() : null);
   }
}
