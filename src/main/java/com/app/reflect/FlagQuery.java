package com.app.reflect;

/** Asks LicenseChecker for the payload's licence flag. */
public record FlagQuery() {
}
