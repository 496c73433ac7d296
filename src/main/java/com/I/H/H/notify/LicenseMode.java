package com.I.H.H.notify;

import com.app.common.model.Item;
import com.app.plugin.core.PluginId;

/**
 * The texts of one licence entry in the licence window.
 */
public interface LicenseMode {
   String format(PluginId pluginId);

   String formatLabel(Item item, long key);

   String formatWithPrefix(long key, byte keyByte, Item item);

   String formatDate(long key, Item item);

   String getLabel(Item item);

   String formatValue(Item item, long key);

   String describeAction(long key, Item item, PluginId pluginId);
}
