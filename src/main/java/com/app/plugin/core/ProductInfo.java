package com.app.plugin.core;

import com.I.H.H.notify.LinkService;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.util.Date;

/**
 * The store pages of a product: where to buy or renew it and where to read about it. The store's address is the
 * setting licensing.store.url.
 */
public class ProductInfo implements LinkService {
   private final String name;

   public ProductInfo(long key, String name) {
      this.name = name;
   }

   /** The running product, whose account licence the IDE's prefs keep. */
   public static PluginId getPluginId() {
      return PluginId.DEFAULT;
   }

   /** The date of the running build. */
   public static Date getExpirationDate() {
      return ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().getTime();
   }

   /** The date the licence is checked at: now. */
   public static Date getStampDate() {
      return new Date();
   }

   @Override
   public String helpUrl(String productCode) {
      return StoreUrls.store() + "/buy/" + productCode;
   }

   @Override
   public String defaultHelpUrl() {
      return StoreUrls.store() + "/buy/" + name;
   }

   @Override
   public String browseUrl(String productCode) {
      return StoreUrls.store() + "/product/" + productCode;
   }

   @Override
   public String defaultBrowseUrl() {
      return StoreUrls.store() + "/product/" + name;
   }

   public String getProductPurchaseUrl(String productCode) {
      return helpUrl(productCode);
   }

   public String getPurchaseUrl() {
      return defaultHelpUrl();
   }

   public String getProductPageUrl(String productCode) {
      return browseUrl(productCode);
   }

   public String getPageUrl() {
      return defaultBrowseUrl();
   }

   /** Where the product is bought; the store's own page when no product is given. */
   public String getPurchaseUrl(PluginId product, boolean renew) {
      return product == null ? defaultHelpUrl() : helpUrl(product.getId());
   }

   /** The account page of a product for a build, or null when no product is given. */
   public String buildUrl(String product, long key, String build, byte keyByte, String productCode) {
      if (product == null) {
         return null;
      }
      return StoreUrls.store() + "/account/" + product + "?build=" + build + (productCode == null ? "" : "&code=" + productCode);
   }

   /** The account page of a product; with open, the page of its licences. */
   public String getAccountUrl(PluginId product, boolean open) {
      return StoreUrls.store() + "/account/" + product.getId() + (open ? "/licenses" : "");
   }

   public ProductInfo getLinkBuilder() {
      return this;
   }

   public ProductInfo getLinks() {
      return this;
   }

   /** The product's code, which its store pages go by. */
   public String getCode() {
      return name;
   }

   /** Whether the user holds a bought licence of the product: nothing in the program records a purchase. */
   public boolean isPurchased() {
      return false;
   }
}
