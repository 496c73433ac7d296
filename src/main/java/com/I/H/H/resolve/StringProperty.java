package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the licensee name of the payload.
 */
public final class StringProperty {
}
