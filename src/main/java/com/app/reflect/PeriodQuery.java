package com.app.reflect;

import java.util.Date;

/** Asks LicenseChecker whether the payload's entry that holds key is in force at referenceDate (limitDate bounds it). */
public record PeriodQuery(String key, Date referenceDate, Date limitDate, boolean usesOffset) {
}
