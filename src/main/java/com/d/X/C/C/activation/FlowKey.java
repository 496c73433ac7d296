package com.d.X.C.C.activation;

/**
 * Keys of the values a wizard and its steps share.
 */
public final class FlowKey {
   /** What a step reports to the wizard, as a {@link StepEvent}. */
   public static final StateKey STEP_EVENT = new StateKey("stepEvent");
   /** The outcome of an activation or trial request, as a {@link LoginInfo}. */
   public static final StateKey LOGIN = new StateKey("login");
   /** The product context the wizard runs for. */
   public static final StateKey CONTEXT = new StateKey("context");
   /** The error the wizard shows, as an {@link ErrorInfo}; null when there is none. */
   public static final StateKey ERROR = LicenseEvent.ERROR;

   private FlowKey() {
   }
}
