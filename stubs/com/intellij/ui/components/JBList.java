// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list that can show an item cut off at its edge in full when hovered; the stand-in keeps only the setting.
 */
public class JBList<E> extends JList<E> {
   private boolean expandableItemsEnabled = true;

   public JBList(ListModel<E> model) {
      super(model);
   }

   public void setExpandableItemsEnabled(boolean enabled) {
      expandableItemsEnabled = enabled;
   }
}
