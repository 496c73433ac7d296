package com.app.reflect;

/** Asks LicenseChecker for a date of the payload's entry that holds key (such as a product code). */
public record DateQuery(String key) {
}
