package com.I.H.H.I;

/**
 * The screen a statistics event comes from.
 */
public enum Handler {
   LicenseDialog,
   StartTrialDialog,
   LoginDialog
}
