package com.app.ide.account.resolve;

/**
 * Where a sign-in was asked for; the account server is told with the request.
 */
public enum LicenseSource {
    EAP,
    OTHER
}
