package com.I.H.H.resolve;

import com.app.common.model.Item;
import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;

import org.jetbrains.annotations.NotNull;

/**
 * The licence-key source of a product: the key licence kept in the product's licence store.
 */
public class ProductLicense implements Entry<FileLicense> {
   private final Context context;
   private volatile FileLicense current;

   ProductLicense(PluginStartupLoader loader, Context context) {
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

   @NotNull
   public Context getContext() {
      return context;
   }

   /** The licence kept in the product's licence store. */
   public Item getDefaults() {
      return context.getLicenseStore().loadCachedEntry();
   }

   /** Takes the licence as the current one (none when it is no licence key). */
   public void applyDefaults(Item item) {
      current = item instanceof FileLicense ? (FileLicense) item : null;
   }

   /** Keeps the licence in the product's licence store and takes it as the current one. */
   public void setItem(Item item) throws ErrorResult {
      context.getLicenseStore().writeTo(item);
      applyDefaults(item);
   }
}
