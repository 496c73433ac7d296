package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the value that the payload gives under a path.
 */
public record PathQuery(String path) {
}
