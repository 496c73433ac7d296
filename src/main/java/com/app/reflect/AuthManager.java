package com.app.reflect;

import com.app.plugin.core.LicenseContext;

/**
 * Shows the user a licence that could not be taken in.
 */
public interface AuthManager {
   void report(LicenseContext context, GuardException e);
}
