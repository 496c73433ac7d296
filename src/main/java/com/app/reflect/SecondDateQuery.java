package com.app.reflect;

/** Asks LicenseChecker for another date of the payload's entry that holds key. */
public record SecondDateQuery(String key) {
}
