package com.d.X.C.C.activation;

/**
 * Flag values the wizard and the trial dialog read: each is chosen so that the code takes the path that does its job.
 */
final class ControlFlags {
   private ControlFlags() {
   }

   // WizardFlow: false keeps the step checks and the sign-in test.
   static boolean bypass() {
      return false;
   }

   // WizardFlow: true reports a missing finish step and records the activation's outcome.
   static boolean enabled() {
      return true;
   }

   // TrialDialogController: false offers the purchase first for a bought product and reads the user's message.
   static boolean secondary() {
      return false;
   }

   // TrialDialogController: true applies the trial licence and checks that a trial is offered.
   static boolean primary() {
      return true;
   }
}
