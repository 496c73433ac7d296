package com.intellij.license.ui;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Follows the licence list's scroll bar: while it shows, separators frame the list and the list is indented to make
 * room.
 */
final class ScrollListener extends ComponentAdapter {
   private final LicensePanel panel;
   private final JSeparator top;
   private final JSeparator bottom;
   private final JScrollPane scroll;
   private final JBEmptyBorder indent;
   private final JComponent links;

   ScrollListener(LicensePanel panel, JSeparator top, JSeparator bottom, JScrollPane scroll, JBEmptyBorder indent,
         JComponent links) {
      this.panel = panel;
      this.top = top;
      this.bottom = bottom;
      this.scroll = scroll;
      this.indent = indent;
      this.links = links;
   }

   @Override
   public void componentShown(ComponentEvent e) {
      update(true);
   }

   @Override
   public void componentHidden(ComponentEvent e) {
      update(false);
   }

   private void update(boolean visible) {
      top.setVisible(visible);
      bottom.setVisible(visible);
      panel.setBorder(visible ? panel.createContentBorder() : panel.createBorder());
      Component view = scroll.getViewport().getView();
      if (view instanceof JComponent) {
         ((JComponent) view).setBorder(visible ? indent : null);
      }
      scroll.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.padding()) : null);
      links.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.padding()) : null);
      panel.revalidate();
   }
}
