package com.app.reflect;

/**
 * Asks a licence's values whether its purchase is still to be completed in the browser.
 */
public record BooleanRequest() {
}
