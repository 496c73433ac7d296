// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.impl;

import com.intellij.openapi.extensions.ExtensionPointName;

/**
 * Gives the address of a licence server the IDE is configured for, or null.
 */
public interface FLSConfigurationProvider {
   ExtensionPointName<FLSConfigurationProvider> EP_NAME = new ExtensionPointName<>(FLSConfigurationProvider.class);

   String getUrl();
}
