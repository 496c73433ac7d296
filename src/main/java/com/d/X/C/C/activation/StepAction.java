package com.d.X.C.C.activation;

import java.util.concurrent.CompletionStage;

/**
 * A button of the wizard: its text, the text it has where the step can be skipped, and what it does.
 */
public interface StepAction {
   String getText();

   String getSkipText();

   CompletionStage<Void> perform();
}
