package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the payload's value as text.
 */
public final class Formatter {
}
