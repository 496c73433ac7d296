package com.I.H.H.resolve;

import com.app.common.model.Item;

import java.util.Date;

/**
 * A licence given by a licence key: the key's text, and the check that reads and verifies it.
 */
public interface FileLicense extends Item {
   String getText();

   LicenseCheck getCheck();

   /** The date of the build the key is checked for. */
   Date getItemId();

   /** The product code the key's dates are read under. */
   String getDateKey();
}
