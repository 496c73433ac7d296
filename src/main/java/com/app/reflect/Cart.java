package com.app.reflect;

import com.app.common.model.License2;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the user put in the cart to buy, under the cart's id.
 */
public class Cart extends License2 {
   private final String cartId;
   private final List<License2> products = new ArrayList<>();

   public Cart(String cartId) {
      super(null, null, null, false);
      this.cartId = cartId;
   }

   public String getCartId() {
      return cartId;
   }

   public List<License2> getProducts() {
      return products;
   }

   /** A cart licenses nothing until it is paid. */
   @Override
   public boolean isValid() {
      return false;
   }
}
