package com.app.reflect;

import java.util.Date;

/** Asks LicenseChecker for the expiry or grace notice of the payload's entry that holds key; label names it. */
public record NoticeQuery(String key, Date referenceDate, String label) {
}
