package com.app.core.license;

/**
 * Marks a licence provider that is itself a licence server.
 */
public interface ProviderKind {
}
