package com.I.H.H.notify;

/**
 * Opens the licence dialog of the products an item provider offers.
 */
public interface LicenseHandler {
   void showLicenseDialog(long key, ItemProvider item);
}
