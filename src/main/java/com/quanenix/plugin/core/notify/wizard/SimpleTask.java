package com.quanenix.plugin.core.notify.wizard;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/**
 * A way of licensing the product that runs the wizard's action.
 */
final class SimpleTask implements Task {
   private final Supplier<CompletionStage<Void>> action;
   private final String id;
   private final String displayName;

   SimpleTask(Supplier<CompletionStage<Void>> action, String id, String displayName) {
      this.action = action;
      this.id = id;
      this.displayName = displayName;
   }

   @Override
   public String getId() {
      return id;
   }

   @Override
   public String getDisplayName() {
      return displayName;
   }

   @Override
   public CompletionStage<Void> run() {
      return action.get();
   }
}
