package com.plugin.licensing.core.model;

import com.app.plugin.core.Context;
import com.app.plugin.core.PluginId;

import org.jetbrains.annotations.NotNull;

/**
 * A product whose licence a plug-in's check looks for.
 */
public class TaskItem implements Context {
   @NotNull
   private final PluginId pluginId;

   public TaskItem(@NotNull PluginId pluginId) {
      this.pluginId = pluginId;
   }

   @Override
   @NotNull
   public PluginId getPluginId() {
      return pluginId;
   }
}
