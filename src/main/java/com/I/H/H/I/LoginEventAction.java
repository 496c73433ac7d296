package com.I.H.H.I;

/**
 * What the user did, as a statistics event names it.
 */
public enum LoginEventAction {
   LicensesUserInfo,
   TrialWizard,
   LoginDialog,
   ManualLogin,
   Cancel
}
