/*
 * Reacts to the shown and hidden events of the component it is added to. It toggles the two
 * separators, swaps the panel's border, indents the scrolled view, and sets the scroll pane's and
 * line's top and bottom borders to one pixel or zero. The package-private constructor binds both
 * border choices to a LicenseListPanel, while the protected one takes them as functions so another
 * panel can supply its own. Each event runs the same update, with true or false, and that update
 * ends in a single revalidate.
 */
package com.dalvarel.dialog;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.function.Function;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/**
 * Follows the list's scroll bar: while it shows, separators frame the list and the list is indented to make room.
 * The panel's border and the scroll pane's and line's borders follow too, as the panel gives them.
 */
public class ScrollBarVisibilityListener extends ComponentAdapter {
   private final JComponent panel;
   private final Function<Boolean, Border> panelBorder;
   private final Function<Boolean, Border> edgeBorder;
   private final JSeparator top;
   private final JSeparator bottom;
   private final JScrollPane scroll;
   private final JBEmptyBorder indent;
   private final JComponent line;

   ScrollBarVisibilityListener(LicenseListPanel panel, JSeparator top, JSeparator bottom, JScrollPane scroll,
         JBEmptyBorder indent, JComponent line) {
      // A visible bar gives the panel its indented border and a hidden one its plain border. The
      // edge border is empty either way, with getIndent2 on the left and right and, for example, 1
      // pixel at the top and bottom when visible and 0 when hidden.
      this(panel, visible -> visible ? panel.createIndentedBorder() : panel.createPanelBorder(),
         visible -> JBUI.Borders.empty(visible ? 1 : 0, LicenseListPanel.getIndent2()), top, bottom, scroll, indent, line);
   }

   protected ScrollBarVisibilityListener(JComponent panel, Function<Boolean, Border> panelBorder,
         Function<Boolean, Border> edgeBorder, JSeparator top, JSeparator bottom, JScrollPane scroll, JBEmptyBorder indent,
         JComponent line) {
      this.panel = panel;
      this.panelBorder = panelBorder;
      this.edgeBorder = edgeBorder;
      this.top = top;
      this.bottom = bottom;
      this.scroll = scroll;
      this.indent = indent;
      this.line = line;
   }

   @Override
   public void componentShown(ComponentEvent e) {
      update(true);
   }

   @Override
   public void componentHidden(ComponentEvent e) {
      update(false);
   }

   /**
    * All borders are set before the one revalidate at the end, so the layout takes up every
    * changed inset in a single pass instead of keeping the old sizes.
    */
   private void update(boolean visible) {
      top.setVisible(visible);
      bottom.setVisible(visible);
      panel.setBorder(panelBorder.apply(visible));
      Component view = scroll.getViewport().getView();
      // Only a JComponent view can carry a border; any other view stays unindented, and null takes
      // the indent off again when the bar hides.
      if (view instanceof JComponent) {
         ((JComponent) view).setBorder(visible ? indent : null);
      }
      // The scroll pane and the line take their borders from the same function, so they keep the
      // same insets in both states.
      scroll.setBorder(edgeBorder.apply(visible));
      line.setBorder(edgeBorder.apply(visible));
      panel.revalidate();
   }
}
