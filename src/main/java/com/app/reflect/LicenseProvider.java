package com.app.reflect;

/**
 * Where a product's licence-server tickets come from: its name, and the cache the tickets are kept in.
 */
public interface LicenseProvider {
   String getDisplayName();

   Storable getTicketCache();
}
