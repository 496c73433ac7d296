package com.app.plugin.core;

import org.jetbrains.annotations.NotNull;

/**
 * A licence model: the product it licenses and what is stored for it.
 */
public interface Context {
   @NotNull
   PluginId getPluginId();
}
