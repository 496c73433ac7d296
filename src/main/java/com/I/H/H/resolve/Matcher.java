package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} whether the payload field that the pattern names is true.
 */
public record Matcher(Schema pattern) {
}
