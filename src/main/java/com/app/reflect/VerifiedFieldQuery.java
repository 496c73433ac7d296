package com.app.reflect;

/** Asks LicenseChecker for the licence id read from the signed payload. */
public record VerifiedFieldQuery() {
}
