package com.app.plugin.core;

/**
 * A product's licensing context: which product, whose account, and which licence sources it uses.
 */
public class LicenseContext {
   /** The context of the product the plug-in itself is licensed as. */
   public static final LicenseContext defaults = new LicenseContext(System.getProperty("licensing.product.code", "PLUGIN"),
      System.getProperty("licensing.product.name", "Plug-in"));

   private final String productCode;
   private final String productName;
   private String email;
   private String accountId;
   private String description;
   private boolean ticketClientEnabled = true;
   private boolean cartFeatureEnabled = true;

   public LicenseContext(String productCode, String productName) {
      this.productCode = productCode;
      this.productName = productName;
   }

   public String productCode() {
      return productCode;
   }

   public String getProductCode() {
      return productCode;
   }

   public String getId() {
      return productCode;
   }

   public String getProductName() {
      return productName;
   }

   public String name() {
      return productName;
   }

   public String getLabel() {
      return productName;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   /** The name the product's store pages go by. */
   public String connection() {
      return productCode;
   }

   public String getEmail() {
      return email;
   }

   public String getAccountId() {
      return accountId;
   }

   public void setAccount(String accountId, String email) {
      this.accountId = accountId;
      this.email = email;
   }

   public boolean isTicketClientEnabled() {
      return ticketClientEnabled;
   }

   public boolean isCartFeatureEnabled() {
      return cartFeatureEnabled;
   }

   public void setSources(boolean ticketClientEnabled, boolean cartFeatureEnabled) {
      this.ticketClientEnabled = ticketClientEnabled;
      this.cartFeatureEnabled = cartFeatureEnabled;
   }
}
