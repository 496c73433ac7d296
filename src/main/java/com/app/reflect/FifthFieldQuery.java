package com.app.reflect;

/** Asks LicenseChecker for the fifth of the payload's plain fields. */
public record FifthFieldQuery() {
}
