package com.app.ide.plugin.license;

/**
 * Where a part of the licence dialog is shown.
 */
public enum LicenseSettings {
   /** In the licence dialog itself. */
   DIALOG,
   /** In a step of the licence wizard. */
   WIZARD
}
