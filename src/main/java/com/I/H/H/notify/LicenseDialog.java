/*
 * Shows a dialog whose centre holds one button for each action TrialActions creates for the
 * provider, logging through LicenseTracker's shared logger. The dialog closes with OK when
 * TrialActions runs the callback it was given, and getSelectedKind then reads the trial from
 * TrialActions.
 */
package com.I.H.H.notify;

import com.I.H.H.I.LicenseTracker;
import com.I.H.H.o.I.TrialActions;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The start dialog shown while a trial is required: the trial actions of the selected product as buttons.
 */
public class LicenseDialog extends DialogWrapper {
   private final TrialActions actions;

   public LicenseDialog(ItemProvider provider) {
      super(true);
      // Must come before init(), because init builds the centre panel, which reads this field.
      this.actions = new TrialActions(provider, LicenseTracker.getLogger(), () -> close(OK_EXIT_CODE));
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      for (Object action : this.actions.createActions(0L)) {
         // Each element is cast to Action; any other element would throw ClassCastException.
         panel.add(new JButton((Action) action));
      }
      return panel;
   }

   public void open() {
      show();
   }

   public ItemKind getSelectedKind() {
      return this.actions.getTrial();
   }
}
