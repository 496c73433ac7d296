/*
 * Holds a dialog message's text and the actions offered with it, in the order they were added.
 */
package com.app.ide.plugin.license.impl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * A message the licence dialog shows, with the actions offered beside it.
 */
public final class Notice {
   @NotNull
   private final String text;
   private final List<MessageAction> actions = new ArrayList<>();

   public Notice(@Nls @NotNull String text) {
      this.text = text;
   }

   @NotNull
   public Notice withAction(@Nls @NotNull String name, @NotNull Runnable action) {
      actions.add(new MessageAction(name, action));
      return this;
   }

   @NotNull
   public String getText() {
      return text;
   }

   @NotNull
   public List<MessageAction> getActions() {
      // The live list is returned, so callers see actions added later.
      return actions;
   }
}
