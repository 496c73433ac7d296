package com.dalvarel.dialog;

import com.d.X.C.C.activation.ErrorInfo;
import com.d.X.C.C.activation.LicenseEvent;
import com.d.X.C.C.activation.LicenseInfo;
import com.d.X.C.C.activation.StateHolder;
import com.d.X.C.license.ProjectIdentity;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.plugin.core.main.license.activation.LicenseModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of the licence dialog under a title, with the content its subclass makes over the model. Its boxes are for
 * use while no request runs; its sections show the model's error.
 */
abstract class AbstractDialogPanel<M extends StateHolder> extends JBPanel<AbstractDialogPanel<M>> {
   final M model;
   final ProjectIdentity id;

   AbstractDialogPanel(M model, String title) {
      super(new BorderLayout());
      this.model = model;
      this.id = new ProjectIdentity(title);
      add(createContent(0L), BorderLayout.CENTER);
   }

   abstract JPanel createContent(long seed);

   JButton createButton(String text, Runnable action, long key) {
      JButton button = ComponentFactory.createButton(text);
      button.addActionListener(event -> action.run());
      return button;
   }

   /** The room after the action button. */
   JComponent createExtraComponent(int high, byte mid, int low) {
      return (JComponent) Box.createHorizontalGlue();
   }

   /** Keeps the box for use only while no request runs. */
   void registerCheckBox(JCheckBox box) {
      model.observe(LicenseEvent.STATE, 0, (byte) 0, 0,
         (Consumer<LicenseInfo>) info -> box.setEnabled(info == null || !info.isInProgress()));
   }

   /** The content under a bold title, with the model's error below it and the footer, if any, last. */
   JComponent createSection(LicenseModel source, JPanel content, long key, String title, JComponent footer) {
      JBPanel panel = ComponentFactory.createPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      JLabel header = new JLabel(title);
      header.setFont(header.getFont().deriveFont(Font.BOLD));
      header.setBorder(JBUI.Borders.empty(0, 0, 8, 0));
      JLabel error = new JLabel();
      error.setForeground(java.awt.Color.RED);
      source.observe(LicenseEvent.ERROR, 0, (byte) 0, 0, (Consumer<ErrorInfo>) info -> {
         error.setText(info == null ? "" : info.getMessage());
         error.setVisible(info != null);
      });
      panel.add(header);
      panel.add(content);
      panel.add(error);
      if (footer != null) {
         panel.add(footer);
      }
      return panel;
   }
}
