package com.I.H.H.notify;

import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.PluginId;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/**
 * Whether a trial is asked for at start, and whether a product runs on its trial.
 */
public final class TrialChecker {
   private TrialChecker() {
   }

   /** A release build asks for a licence or trial at start; an early-access build does not. */
   public static boolean isRequired() {
      return !ApplicationInfoImpl.getShadowInstance().isEAP();
   }

   public static boolean isEvaluation(PluginId pluginId, ItemProvider provider) {
      LicenseHandle presentation = provider.getPresentation(pluginId);
      return presentation != null && presentation.isTrial();
   }
}
