/*
 * A Swing button action that, when pressed, asks the trial dialog's controller to open the proxy
 * settings, passing along the component that fired it.
 */
package com.d.X.C.C.activation;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * The trial dialog's button that opens the proxy settings.
 */
final class SecondaryAction extends AbstractAction {
   private final TrialDialogController controller;

   SecondaryAction(TrialDialogController controller, String name) {
      super(name);
      this.controller = controller;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      // A source that is not a JComponent is passed as null; the three leading arguments are
      // always zero.
      controller.openSettings(0, (byte) 0, 0, source instanceof JComponent ? (JComponent) source : null);
   }
}
