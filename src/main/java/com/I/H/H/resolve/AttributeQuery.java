package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for an attribute text of the payload.
 */
public final class AttributeQuery {
}
