package com.d.X.C.license;

import com.app.common.model.License2;
import com.app.plugin.core.LicenseContext;

/**
 * The texts a row of the licence list shows for a licence: the product's name, a badge, who holds the licence, the
 * year and id line, the copyright and, for a product, a notice. A text that is null is left out.
 */
public interface LicenseTexts {
   String getName(LicenseContext source);

   String getBadge(License2 license, long key);

   String getAuthor(long key, License2 license);

   String getYear(License2 license, int high, byte mid, int low);

   String getUrl(int high, byte mid, License2 license, int low);

   String getCopyright(License2 license);

   String getNotice(License2 license, long key, LicenseContext source);
}
