package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} whether the payload's licence id has the prefix that marks it.
 */
public final class BooleanProperty {
}
