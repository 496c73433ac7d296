package com.I.H.H.notify;

import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

/**
 * One item of a list of panels, announced to screen readers as a list item.
 */
public class ListPanel extends JPanel {
   public ListPanel(LayoutManager layout) {
      super(layout);
   }

   public AccessibleContext getAccessibleContext() {
      if (this.accessibleContext == null) {
         this.accessibleContext = new ListItemAccessible(this);
      }

      return this.accessibleContext;
   }

   /** Opens JPanel's accessible context to ListItemAccessible. */
   class AccessibleItem extends AccessibleJPanel {
   }
}
