package com.app.plugin.core;

/**
 * One of the sources a product's licence can come from (the code asks which kind it is).
 */
public interface LicenseEntry {
}
