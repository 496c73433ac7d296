package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the licence id the signed payload names.
 */
public final class Fields {
}
