package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the day after the date that the payload gives under a field (the end of that day).
 */
public record Converter(String field) {
}
