package com.d.X.C.C.activation;

/**
 * The page that asks why the user starts a trial.
 */
public class SurveyStep extends WizardStep {
}
