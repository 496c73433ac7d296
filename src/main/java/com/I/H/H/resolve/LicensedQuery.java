package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} whether the licence is signed and whole (TRUE).
 */
public final class LicensedQuery {
}
