package com.app.account.model;

/**
 * The licence a product is shown with: whether it has run out and whether it is a student or open-source licence.
 */
public interface LicenseInfo {
   boolean isExpired();

   boolean isStudent();

   boolean isOpenSource();
}
