package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the grace period in days.
 */
public final class NumberQuery {
}
