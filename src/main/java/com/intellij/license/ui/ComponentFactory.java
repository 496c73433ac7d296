package com.intellij.license.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;

import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The components the licence dialog's pages are made of: those of the other licence dialog, and these.
 */
final class ComponentFactory extends com.dalvarel.dialog.ComponentFactory {
   private ComponentFactory() {
   }

   static JBPanel createFlowPanel() {
      return createPanel();
   }

   /** A button that closes the window the page is in. */
   static JButton createCloseButton(long key) {
      JButton button = new JButton(UIManager.getString("InternalFrameTitlePane.closeButtonText"));
      button.addActionListener(event -> {
         Window window = SwingUtilities.getWindowAncestor(button);
         if (window != null) {
            window.dispose();
         }
      });
      return button;
   }

   static void setupTextField(JBTextField field) {
      field.setColumns(Math.max(field.getColumns(), 30));
   }

   /** The components in a row, 8 pixels apart; a null one is left out. */
   static JComponent createRowLayout(long key, JComponent... components) {
      return layoutComponents(key, components);
   }

   /** The text in a small rounded frame. */
   static Icon createTagIcon(String text) {
      return createBadgeIcon(text);
   }
}
