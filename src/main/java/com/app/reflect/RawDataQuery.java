package com.app.reflect;

/** Asks LicenseChecker for the licence key as it is stored, unchecked. */
public record RawDataQuery() {
}
