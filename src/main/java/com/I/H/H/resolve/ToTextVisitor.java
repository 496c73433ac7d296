package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for a further text field of the payload.
 */
public final class ToTextVisitor {
}
