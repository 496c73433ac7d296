/*
 * Keeps the plug-ins in list order: the context's current item, when there is one, at index 0,
 * followed by the context's plug-ins in the order returned.
 */
package com.d.X.C.license;

import com.app.core.plugin.PluginItem;
import com.app.plugin.core.LicenseContext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The plug-ins of the list: the context's own product first, then the other paid plug-ins.
 */
final class PluginListModel extends AbstractListModel<PluginItem> {
   private final List<PluginItem> items = new ArrayList<>();

   PluginListModel(long key, LicenseContext model) {
      PluginItem current = model.getCurrentItem();
      if (current != null) {
         items.add(current);
      }
      items.addAll(model.getPlugins());
   }

   void addItem(long key, PluginItem item) {
      items.add(item);
      // Only the new last index is announced. If the list holds 3 items after the add, the event
      // covers 2 to 2. The constructor fires nothing, because no listener can be attached yet.
      fireIntervalAdded(this, items.size() - 1, items.size() - 1);
   }

   PluginItem getItem(long key, int index) {
      return items.get(index);
   }

   @Override
   public int getSize() {
      return items.size();
   }

   @Override
   public PluginItem getElementAt(int index) {
      return items.get(index);
   }
}
