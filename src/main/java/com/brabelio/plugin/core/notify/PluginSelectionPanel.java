package com.brabelio.plugin.core.notify;

import com.app.plugin.core.PluginId;

/**
 * The list of paid plug-ins to pick from; its first entry stands for no plug-in picked.
 */
final class PluginSelectionPanel {
   /** The entry that stands for no plug-in picked. */
   static final PluginId noSelection = new PluginId("", "");

   private PluginSelectionPanel() {
   }
}
