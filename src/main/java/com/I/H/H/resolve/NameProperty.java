package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the licensee name suffix of the payload.
 */
public final class NameProperty {
}
