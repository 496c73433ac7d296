package com.app.reflect;

import com.app.common.model.License2;
import com.app.plugin.core.Catalog;

/**
 * The product's cart: which cart is open and the products added to it.
 */
public class CartFeature extends BoundTask {
   private final Manager manager;
   private final Catalog catalog;
   private Cart cart;

   public CartFeature(Manager manager, Catalog catalog) {
      this.manager = manager;
      this.catalog = catalog;
   }

   public Catalog getCatalog() {
      return catalog;
   }

   public String getCartId() {
      return cart == null ? null : cart.getCartId();
   }

   /** Opens the cart with the id; a cart not open yet starts empty. */
   public void load(String cartId) {
      if (cart == null || !cart.getCartId().equals(cartId)) {
         cart = new Cart(cartId);
      }
      applyLicense(cart);
   }

   public void add(License2 product) {
      if (cart == null) {
         cart = new Cart(String.valueOf(catalog.getId()));
      }
      cart.getProducts().add(product);
      applyLicense(cart);
   }

   /** The product the cart offers first: the catalog's product of its own context. */
   public License2 getDefaultOption() {
      return catalog.find(catalog.getContext().getProductCode());
   }
}
