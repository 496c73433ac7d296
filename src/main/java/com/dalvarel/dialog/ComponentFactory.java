/*
 * Builds the Swing pieces of the licence pages with shared defaults. Panels, boxes, radio buttons,
 * HTML panes and scroll panes are made non-opaque so the page background shows through. The row
 * layout spaces components evenly and is reused for action rows. The card panel is laid out before
 * it is returned, and the badge icon sizes itself from its text's length.
 */
package com.dalvarel.dialog;

import com.d.X.C.C.activation.PanelModel;
import com.d.X.C.license.ProjectIdentity;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * The components the licence pages (of both licence dialogs) are made of.
 */
public class ComponentFactory {
   /**
    * Only subclasses and this package can create an instance, and every method is static.
    */
   protected ComponentFactory() {
   }

   public static JBPanel createPanel() {
      JBPanel panel = new JBPanel();
      panel.setOpaque(false);
      return panel;
   }

   public static JBPanel createPanel(LayoutManager layout) {
      // Builds on the non-opaque panel, so this layout variant keeps the same look.
      JBPanel panel = createPanel();
      panel.setLayout(layout);
      return panel;
   }

   public static JButton createButton(String text) {
      return new JButton(text);
   }

   static JCheckBox createCheckBox(String text) {
      JCheckBox box = new JCheckBox(text);
      box.setOpaque(false);
      return box;
   }

   public static JRadioButton createRadioButton(String text) {
      JRadioButton button = new JRadioButton(text);
      button.setOpaque(false);
      return button;
   }

   public static ActionLink createLink(String text, ActionListener listener) {
      return new ActionLink(text, listener);
   }

   static JEditorPane createHtmlPane(String html, long key, Font font) {
      JEditorPane pane = new JEditorPane("text/html", html);
      pane.setEditable(false);
      pane.setOpaque(false);
      pane.setFont(font);
      // Links clicked in the HTML are opened in the browser by this listener.
      pane.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
      return pane;
   }

   public static JScrollPane createScrollPane(JComponent view) {
      JScrollPane scroll = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // With no border and non-opaque layers the view blends into the page, and only a vertical
      // bar can ever appear.
      scroll.setBorder(null);
      scroll.setOpaque(false);
      scroll.getViewport().setOpaque(false);
      return scroll;
   }

   /** The components in a row, 8 pixels apart; a null one is left out. */
   public static JComponent layoutComponents(long key, JComponent... components) {
      JBPanel row = createPanel();
      row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
      for (JComponent component : components) {
         if (component == null) {
            continue;
         }
         // A strut goes before each added component except the first, so skipped nulls leave no
         // gap. For example, (a, null, b) gives a, 8 px, b, with the gap scaled for the screen.
         if (row.getComponentCount() > 0) {
            row.add(Box.createHorizontalStrut(JBUI.scale(8)));
         }
         row.add(component);
      }
      return row;
   }

   static JComponent createActionPanel(long key, JButton button, JComponent extra) {
      return layoutComponents(key, button, extra);
   }

   /** A panel that shows the page while the user is signed out and the signed-in component once signed in. */
   static CardPanel createEditorPanel(long key, ProjectIdentity id, PanelModel model, JBPanel panel,
         JComponent loggedInComponent, JComponent fallbackComponent, Consumer listener, boolean animate) {
      CardPanel cards = new CardPanel<>(id, model, panel, loggedInComponent, fallbackComponent, listener, animate);
      // The cards are laid out before the panel is returned, so callers get it ready to show.
      cards.layoutCards(key);
      return cards;
   }

   /** The text in a small rounded frame. */
   public static Icon createBadgeIcon(String text) {
      return new Icon() {
         @Override
         public void paintIcon(Component c, Graphics g, int x, int y) {
            FontMetrics metrics = g.getFontMetrics();
            g.setColor(Color.GRAY);
            // The frame is drawn one pixel inside the bounds, so its right and bottom edges are
            // not clipped.
            g.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 6, 6);
            g.drawString(text, x + 4, y + metrics.getAscent() + 1);
         }

         @Override
         public int getIconWidth() {
            // The width is estimated rather than measured from the font. For example, "PRO" gives
            // 8 + 3 * 7 = 29 px.
            return 8 + text.length() * 7;
         }

         @Override
         public int getIconHeight() {
            return 16;
         }
      };
   }
}
