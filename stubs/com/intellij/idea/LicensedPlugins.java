// Stand-in for the IDE host: the licensed plug-ins it hands to a plug-in's licence dialog.
package com.intellij.idea;

import com.I.H.H.notify.ItemProvider;
import com.app.ide.account.resolve.Dispatcher;
import com.app.ide.account.resolve.StartupContext;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.PluginId;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plug-ins the host runs that are sold under a product code, the one picked, each one's licence scope and the
 * licence sources the host knows for it (none of its own). The account session is read from the stored sign-in.
 */
final class LicensedPlugins implements ItemProvider {
   private final List<PluginId> items = new ArrayList<>();
   private final Map<String, LicenseHandle> scopes = new HashMap<>();
   private final Map<String, List<Entry<?>>> sources = new HashMap<>();
   private StartupContext session;
   private PluginId selected;
   private boolean editable = true;

   LicensedPlugins() {
      for (IdeaPluginDescriptor plugin : PluginManagerCore.getPlugins()) {
         if (plugin.getProductCode() != null) {
            PluginId item = new PluginId(plugin.getProductCode(), plugin.getName());
            items.add(item);
            scopes.put(item.getId(), new LicenseHandle(item));
            sources.put(item.getId(), new ArrayList<>());
         }
      }
      selected = items.isEmpty() ? null : items.get(0);
   }

   @Override
   public synchronized StartupContext getModel() {
      if (session == null) {
         session = new StartupContext(new Dispatcher());
      }
      return session;
   }

   @Override
   public PluginId getSelectedItem() {
      return selected;
   }

   @Override
   public Collection<PluginId> getItems() {
      return items;
   }

   @Override
   public LicenseHandle getPresentation(PluginId item) {
      return scopes.get(item.getId());
   }

   @Override
   public boolean isSelectable(PluginId item) {
      return editable && scopes.containsKey(item.getId());
   }

   @Override
   public Collection<Entry<?>> getProperties(PluginId item) {
      return sources.getOrDefault(item.getId(), List.of());
   }

   @Override
   public LicenseHandle loadPresentation(PluginId item, Entry<?> entry) {
      if (!getProperties(item).contains(entry)) {
         throw new IllegalArgumentException("not a licence source of " + item.getName());
      }
      return getPresentation(item);
   }

   @Override
   public String getDisplayName(PluginId item) {
      return item.getName();
   }

   @Override
   public void select(PluginId item) {
      if (isSelectable(item)) {
         selected = item;
      }
   }

   @Override
   public void setEditable(boolean editable) {
      this.editable = editable;
   }
}
