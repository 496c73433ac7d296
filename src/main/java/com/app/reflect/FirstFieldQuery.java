package com.app.reflect;

/** Asks LicenseChecker for the first of the payload's plain fields. */
public record FirstFieldQuery() {
}
