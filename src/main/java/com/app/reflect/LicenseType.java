package com.app.reflect;

/**
 * The kind of licence asked of the account server.
 */
public enum LicenseType {
   FREE,
   TRIAL
}
