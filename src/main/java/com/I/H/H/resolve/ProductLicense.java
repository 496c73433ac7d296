package com.I.H.H.resolve;

import com.app.common.model.Item;
import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;

/**
 * The licence-key source of a product: the key licence kept in the product's licence store.
 */
public class ProductLicense implements Entry<FileLicense> {
   final PluginStartupLoader loader;
   private final Context context;
   private volatile FileLicense current;

   ProductLicense(PluginStartupLoader loader, Context context) {
      this.loader = loader;
      this.context = context;
   }

   @Override
   public FileLicense getItem() {
      FileLicense item = current;
      if (item == null) {
         Item stored = context.getLicenseStore().loadCachedEntry();
         item = stored instanceof FileLicense ? (FileLicense) stored : null;
         current = item;
      }
      return item;
   }

   public void setCurrent(FileLicense item) {
      current = item;
   }

   @Override
   public void cancel() {
      current = null;
   }
}
