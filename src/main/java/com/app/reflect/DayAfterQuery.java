package com.app.reflect;

/** Asks LicenseChecker for the day after a date of the payload's entry that holds key. */
public record DayAfterQuery(String key) {
}
