package com.app.reflect;

/** Asks LicenseChecker for the fourth of the payload's plain fields. */
public record FourthFieldQuery() {
}
