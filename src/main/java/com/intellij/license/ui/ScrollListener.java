package com.intellij.license.ui;

import com.dalvarel.dialog.ScrollBarVisibilityListener;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Follows the licence list's scroll bar: while it shows, separators frame the list and the list is indented to make
 * room.
 */
final class ScrollListener extends ScrollBarVisibilityListener {
   ScrollListener(LicensePanel panel, JSeparator top, JSeparator bottom, JScrollPane scroll, JBEmptyBorder indent,
         JComponent links) {
      super(panel, visible -> visible ? panel.createContentBorder() : panel.createBorder(),
         visible -> visible ? JBUI.Borders.empty(0, LicensePanel.padding()) : null, top, bottom, scroll, indent, links);
   }
}
