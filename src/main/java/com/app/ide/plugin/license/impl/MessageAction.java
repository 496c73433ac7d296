package com.app.ide.plugin.license.impl;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * An action offered with a message: its name and what it does.
 */
public final class MessageAction {
   @NotNull
   private final String name;
   @NotNull
   private final Runnable action;

   public MessageAction(@Nls @NotNull String name, @NotNull Runnable action) {
      this.name = name;
      this.action = action;
   }

   @NotNull
   public String getName() {
      return name;
   }

   public void run() {
      action.run();
   }
}
