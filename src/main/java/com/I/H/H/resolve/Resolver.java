package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the licence text it holds, unchecked.
 */
public final class Resolver {
}
