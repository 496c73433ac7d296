package com.app.reflect;

/** Asks LicenseChecker for the sixth of the payload's plain fields. */
public record SixthFieldQuery() {
}
