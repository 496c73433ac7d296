package com.I.H.H.resolve;

import com.app.common.model.Item;

/**
 * A licence given by a licence key: the key's text, and the check that reads and verifies it.
 */
public interface FileLicense extends Item {
   String getText();

   LicenseCheck getCheck();
}
