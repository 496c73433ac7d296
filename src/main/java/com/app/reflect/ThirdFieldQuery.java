package com.app.reflect;

/** Asks LicenseChecker for the third of the payload's plain fields. */
public record ThirdFieldQuery() {
}
