package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the info field of the payload.
 */
public final class ValueQuery {
}
