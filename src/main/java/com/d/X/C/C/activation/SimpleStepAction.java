/*
 * Adapts a supplier to a wizard button: both texts are returned exactly as given, and each perform
 * call asks the supplier again, so the work starts at each press rather than at construction.
 */
package com.d.X.C.C.activation;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

final class SimpleStepAction implements StepAction {
   private final Supplier<CompletionStage<Void>> action;
   private final String text;
   private final String skipText;

   SimpleStepAction(Supplier<CompletionStage<Void>> action, String text, String skipText) {
      this.action = action;
      this.text = text;
      this.skipText = skipText;
   }

   @Override
   public String getText() {
      return text;
   }

   @Override
   public String getSkipText() {
      return skipText;
   }

   @Override
   public CompletionStage<Void> perform() {
      return action.get();
   }
}
