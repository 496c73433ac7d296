package com.app.reflect;

/** Asks LicenseChecker for the second of the payload's plain fields. */
public record SecondFieldQuery() {
}
