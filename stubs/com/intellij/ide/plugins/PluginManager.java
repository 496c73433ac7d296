// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.plugins;

import java.util.Collection;

public final class PluginManager {
   private PluginManager() {
   }

   public static IdeaPluginDescriptor[] getPlugins() {
      return PluginManagerCore.getPlugins();
   }

   /** Enables the plug-ins; the host loads them on its next start. */
   public static void enablePlugins(Collection<IdeaPluginDescriptor> descriptors) {
      for (IdeaPluginDescriptor descriptor : descriptors) {
         descriptor.setEnabled(true);
      }
   }
}
