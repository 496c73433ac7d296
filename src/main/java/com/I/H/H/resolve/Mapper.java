package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for a second date that the payload gives under a field.
 */
public record Mapper(String field) {
}
