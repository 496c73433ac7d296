package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the date that the payload gives under a field.
 */
public record DateQuery(String field) {
}
