package com.app.reflect;

/** Asks LicenseChecker for the payload's yes/no field. */
public record BooleanFieldQuery() {
}
