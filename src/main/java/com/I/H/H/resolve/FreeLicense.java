package com.I.H.H.resolve;

import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;

/**
 * The free-licence source of a product: the free licence set for it, if any.
 */
public class FreeLicense implements Entry<EncodedLicense> {
   private volatile EncodedLicense current;

   FreeLicense(Context context) {
   }

   @Override
   public EncodedLicense getItem() {
      return current;
   }

   public void setCurrent(EncodedLicense item) {
      current = item;
   }

   @Override
   public void cancel() {
      current = null;
   }
}
