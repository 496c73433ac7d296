package com.intellij.license.ui;

import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The components the licence dialog's pages are made of.
 */
final class ComponentFactory {
   private ComponentFactory() {
   }

   static JBPanel createFlowPanel() {
      JBPanel panel = new JBPanel();
      panel.setOpaque(false);
      return panel;
   }

   static JBPanel createPanel(LayoutManager layout) {
      JBPanel panel = createFlowPanel();
      panel.setLayout(layout);
      return panel;
   }

   static JButton createButton(String text) {
      return new JButton(text);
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

   static JRadioButton createRadioButton(String text) {
      JRadioButton button = new JRadioButton(text);
      button.setOpaque(false);
      return button;
   }

   static ActionLink createLink(String text, ActionListener listener) {
      return new ActionLink(text, listener);
   }

   static void setupTextField(JBTextField field) {
      field.setColumns(Math.max(field.getColumns(), 30));
   }

   static JScrollPane createScrollPane(JComponent view) {
      JScrollPane scroll = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scroll.setBorder(null);
      scroll.setOpaque(false);
      scroll.getViewport().setOpaque(false);
      return scroll;
   }

   /** The components in a row, 8 pixels apart; a null one is left out. */
   static JComponent createRowLayout(long key, JComponent... components) {
      JBPanel row = createFlowPanel();
      row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
      for (JComponent component : components) {
         if (component == null) {
            continue;
         }
         if (row.getComponentCount() > 0) {
            row.add(Box.createHorizontalStrut(JBUI.scale(8)));
         }
         row.add(component);
      }
      return row;
   }

   /** The text in a small rounded frame. */
   static Icon createTagIcon(String text) {
      return new Icon() {
         @Override
         public void paintIcon(Component c, Graphics g, int x, int y) {
            FontMetrics metrics = g.getFontMetrics();
            g.setColor(Color.GRAY);
            g.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 6, 6);
            g.drawString(text, x + 4, y + metrics.getAscent() + 1);
         }

         @Override
         public int getIconWidth() {
            return 8 + text.length() * 7;
         }

         @Override
         public int getIconHeight() {
            return 16;
         }
      };
   }
}
