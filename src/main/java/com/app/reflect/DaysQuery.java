package com.app.reflect;

/** Asks LicenseChecker for the payload's number of days (0 when it has none). */
public record DaysQuery() {
}
