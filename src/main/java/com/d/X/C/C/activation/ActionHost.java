package com.d.X.C.C.activation;

import java.util.concurrent.CompletionStage;

/**
 * What the wizard's buttons and links do.
 */
public interface ActionHost {
   CompletionStage<Void> proceed();

   CompletionStage<Void> finishFlow();

   CompletionStage<Void> showTrialSurvey();

   void openUrl(long key);
}
