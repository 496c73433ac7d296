package com.app.reflect;

import java.util.Date;

/** Asks LicenseChecker whether a date of the payload's entry that holds key matches referenceDate. */
public record LicenseQuery(String key, Date referenceDate) {
}
