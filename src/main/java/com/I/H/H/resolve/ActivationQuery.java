package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} whether the licence is activated.
 */
public final class ActivationQuery {
}
