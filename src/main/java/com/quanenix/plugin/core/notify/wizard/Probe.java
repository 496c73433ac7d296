package com.quanenix.plugin.core.notify.wizard;

import com.I.H.H.notify.ItemProvider;
import com.app.ide.plugin.license.LicenseSettings;
import com.app.ide.plugin.license.impl.BaseLicenseService;
import com.app.plugin.core.PluginId;

import java.util.List;

/**
 * The wizard's first step: the ways to license the product that the other steps offer.
 */
final class Probe extends BaseLicenseService implements LicenseMode {
   private final List<Task> tasks;

   Probe(long key, PluginId pluginId, ItemProvider itemProvider, List<Task> tasks) {
      super(pluginId, itemProvider, null, key, LicenseSettings.WIZARD);
      this.tasks = tasks;
   }

   List<Task> getTasks() {
      return tasks;
   }
}
