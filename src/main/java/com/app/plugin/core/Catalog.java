package com.app.plugin.core;

import com.app.common.model.License2;
import com.app.reflect.LicenseProvider;
import com.app.reflect.Storable;

import java.util.Date;
import java.util.function.Predicate;

/**
 * A product's licensing set-up: the product, its version and date, where tickets are kept, and what may be bought.
 */
public interface Catalog {
   int getId();

   LicenseContext getContext();

   LicenseProvider getDescriptor();

   String getVersion();

   Date getDate();

   Storable getTicketStorage();

   /** The product the code names, or null. */
   License2 find(String code);

   /** Which products may go into the cart. */
   CartPolicy cartPolicy();

   interface CartPolicy {
      boolean allows(License2 product);
   }
}
