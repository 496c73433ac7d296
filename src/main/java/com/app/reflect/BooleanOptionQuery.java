package com.app.reflect;

/** Asks LicenseChecker for a yes/no option of the payload, read in the object named fallback. */
public record BooleanOptionQuery(String fallback) {
}
