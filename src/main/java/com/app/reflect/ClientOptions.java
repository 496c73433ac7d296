package com.app.reflect;

import com.app.plugin.core.SettingsStore;

/**
 * What a licence-server ticket client works with: the server client, the dialogs, and whether the check is running.
 */
public interface ClientOptions {
   boolean isActive(long key);

   LicenseServerClient getServerClient();

   SettingsStore getSettingsStore();
}
