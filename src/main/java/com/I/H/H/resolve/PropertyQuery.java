package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the signature field of the payload.
 */
public final class PropertyQuery {
}
