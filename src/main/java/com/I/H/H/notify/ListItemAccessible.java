/*
 * Accessible context for a ListPanel row that reports the LIST_ITEM role and is bound to its panel
 * through a qualified inner-class super call.
 */
package com.I.H.H.notify;

import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;

class ListItemAccessible extends ListPanel.AccessibleItem {
   final ListPanel listPanel;

   ListItemAccessible(ListPanel listPanel) {
      listPanel.super();
      this.listPanel = listPanel;
   }

   public AccessibleRole getAccessibleRole() {
      return AccessibleRole.LIST_ITEM;
   }
}
