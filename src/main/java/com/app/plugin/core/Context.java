package com.app.plugin.core;

import org.jetbrains.annotations.NotNull;

/**
 * A licence model: the product it licenses and what is stored for it.
 */
public interface Context {
   @NotNull
   PluginId getPluginId();

   /** The state a licence check ends in once it has done its work. */
   String DONE = "done";

   /** Checks that the model can be used; a model with nothing to check passes. */
   default void validate() {
   }
}
