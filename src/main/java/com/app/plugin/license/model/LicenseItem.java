package com.app.plugin.license.model;

import com.app.plugin.core.LicenseContext;

/**
 * A product a plug-in's licence check covers, and the licence context it is checked in.
 */
public interface LicenseItem {
   LicenseContext getContext();
}
