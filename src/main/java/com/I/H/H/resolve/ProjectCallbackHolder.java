/*
 * Resolves one product like any entry resolver, and also keeps the check's tag and the plug-in
 * file, both fixed at construction; its plug-in id is the resolver's root.
 */
package com.I.H.H.resolve;

import com.app.plugin.core.PluginId;
import com.plugin.licensing.core.model.TaskItem;

import java.io.File;

/**
 * Resolves the licence of one product a plug-in's check covers.
 */
final class ProjectCallbackHolder extends EntryResolver {
   final String tag;
   final File pluginFile;

   ProjectCallbackHolder(LicenseCheckTask task, TaskItem item, String tag, File pluginFile) {
      super(task, item);
      this.tag = tag;
      this.pluginFile = pluginFile;
   }

   PluginId getPluginId() {
      return getRoot();
   }
}
