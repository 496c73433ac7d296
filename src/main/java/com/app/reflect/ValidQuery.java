package com.app.reflect;

/** Asks LicenseChecker whether the key is signed and its id matches: TRUE, or null. */
public record ValidQuery() {
}
