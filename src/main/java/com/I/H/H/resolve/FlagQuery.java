package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the flag the payload sets.
 */
public final class FlagQuery {
}
