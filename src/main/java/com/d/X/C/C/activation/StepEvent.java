package com.d.X.C.C.activation;

/**
 * Something a step reports to its wizard. Each report is a new event, so that two equal reports are both told.
 */
public final class StepEvent {
   public enum Kind {
      COMPLETED
   }

   private final WizardStep step;
   private final Kind kind;

   public StepEvent(WizardStep step, Kind kind) {
      this.step = step;
      this.kind = kind;
   }

   public WizardStep getStep() {
      return step;
   }

   public Kind getKind() {
      return kind;
   }
}
