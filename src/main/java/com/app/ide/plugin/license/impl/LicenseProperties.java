package com.app.ide.plugin.license.impl;

import com.I.H.H.o.I.SettingKind;

/**
 * Keys of the licence dialog's values that the controller sets.
 */
public final class LicenseProperties {
   /** The licence obtained, as a node (loading while a request runs). */
   public static final SettingKind LICENSE = SettingKind.ACCOUNT;
   /** A message that something went well, as a notice. */
   public static final SettingKind NOTICE = new SettingKind("notice");
   /** The error to show, as a notice. */
   public static final SettingKind ERROR = SettingKind.ERROR;
   /** A login the licence server waits for. */
   public static final SettingKind PENDING = new SettingKind("pending");
   public static final SettingKind PLUGIN_ID = SettingKind.PLUGIN;

   private LicenseProperties() {
   }
}
