// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.platform.experiment.ab.temporary;

/**
 * Whether the trial survey is shown; the setting licensing.trial.survey turns it on.
 */
public final class ShowTrialSurveyOption {
   private ShowTrialSurveyOption() {
   }

   public static boolean isTrialSurveyEnabled() {
      return Boolean.getBoolean("licensing.trial.survey");
   }
}
