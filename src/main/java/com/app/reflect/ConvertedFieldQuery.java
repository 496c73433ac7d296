package com.app.reflect;

/** Asks LicenseChecker for a field of the payload's entry that holds key, in its JSON type. */
public record ConvertedFieldQuery(String key) {
}
