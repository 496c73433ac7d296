package com.dalvarel.dialog;

import com.intellij.ui.components.JBPanel;

/**
 * A panel that lays itself out from its model. Also the flag values the licence panels read: each is chosen so that
 * the code takes the path that does its job.
 */
abstract class Checks<M> extends JBPanel<Checks<M>> {
   final M model;

   Checks(M model) {
      this.model = model;
   }

   abstract void layoutCards(long seed);

   // CardPanel: true keeps the signed-in and fallback cards and switches between them.
   static boolean flowEnabled() {
      return true;
   }

   // CardPanel: false shows the sign-in state the model holds and tells the listener.
   static boolean flowInverted() {
      return false;
   }

   // LicenseListPanel: false keeps its null checks and its loading, empty and single-licence rows. (The first commit
   // called it isEnabled, which a panel's own isEnabled hides.)
   static boolean enabledFlag() {
      return false;
   }

   // LicenseListPanel, OptionsPanel: false keeps the null check of the progress label.
   static boolean isActive() {
      return false;
   }

   // OptionsPanel: true shows the opt-in boxes.
   static boolean isReady() {
      return true;
   }
}
