// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * A modal dialog with its content in the centre and OK and Cancel below.
 */
public abstract class DialogWrapper {
   public static final int OK_EXIT_CODE = 0;
   public static final int CANCEL_EXIT_CODE = 1;

   private final JDialog dialog = new JDialog((Window) null, JDialog.DEFAULT_MODALITY_TYPE);
   private final JPanel contentPanel = new JPanel(new BorderLayout());
   private int exitCode = CANCEL_EXIT_CODE;
   // disposed when the dialog closes, with all registered under it
   private final Disposable disposable = () -> {
   };

   protected DialogWrapper(boolean canBeParent) {
      this.dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      this.dialog.setContentPane(this.contentPanel);
   }

   protected abstract JComponent createCenterPanel();

   protected void init() {
      JComponent center = createCenterPanel();
      if (center != null) {
         this.contentPanel.add(center, BorderLayout.CENTER);
      }
      JButton ok = new JButton("OK");
      ok.addActionListener(e -> doOKAction());
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> doCancelAction());
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(ok);
      buttons.add(cancel);
      this.contentPanel.add(buttons, BorderLayout.SOUTH);
   }

   protected void doOKAction() {
      close(OK_EXIT_CODE);
   }

   public void doCancelAction() {
      close(CANCEL_EXIT_CODE);
   }

   public void close(int exitCode) {
      this.exitCode = exitCode;
      this.dialog.dispose();
      Disposer.dispose(this.disposable);
   }

   public Disposable getDisposable() {
      return this.disposable;
   }

   public int getExitCode() {
      return this.exitCode;
   }

   public void show() {
      this.dialog.setLocationRelativeTo(null);
      this.dialog.setVisible(true);
   }

   public void setSize(int width, int height) {
      this.dialog.setSize(width, height);
   }

   public void setResizable(boolean resizable) {
      this.dialog.setResizable(resizable);
   }

   public void setTitle(String title) {
      this.dialog.setTitle(title);
   }

   public JPanel getContentPanel() {
      return this.contentPanel;
   }

   public JRootPane getRootPane() {
      return this.dialog.getRootPane();
   }

   public Window getWindow() {
      return this.dialog;
   }

   public void setModal(boolean modal) {
      this.dialog.setModal(modal);
   }

   public void pack() {
      this.dialog.pack();
   }

   public Dimension getSize() {
      return this.dialog.getSize();
   }

   public Dimension getPreferredSize() {
      return this.dialog.getPreferredSize();
   }
}
