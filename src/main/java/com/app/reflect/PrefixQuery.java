package com.app.reflect;

/** Asks LicenseChecker whether the payload's marked field starts with the marked prefix. */
public record PrefixQuery() {
}
