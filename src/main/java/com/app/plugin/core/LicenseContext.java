package com.app.plugin.core;

import com.app.common.model.License2;
import com.app.core.model.Task;
import com.app.core.plugin.PluginItem;
import com.app.plugin.license.auth.LoginData;
import com.d.X.C.license.PluginModel;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A product's licensing context: which product, whose account, and which licence sources it uses. It also keeps the
 * contexts it holds (its own and its plug-ins') bound to their licence sources.
 */
public class LicenseContext implements PluginModel {
   /** The context of the product the plug-in itself is licensed as. */
   public static final LicenseContext defaults = new LicenseContext(System.getProperty("licensing.product.code", "PLUGIN"),
      System.getProperty("licensing.product.name", "Plug-in"));

   private final String productCode;
   private final String productName;
   /** The account the licences are asked for: the settings licensing.account.id and licensing.account.email. */
   private final String accountId = System.getProperty("licensing.account.id");
   private final String email = System.getProperty("licensing.account.email");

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
      return productName + " (" + productCode + ")";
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

   /** A product's licence can come from a licence server's ticket. */
   public boolean isTicketClientEnabled() {
      return true;
   }

   /** A product can be put in the cart and bought. */
   public boolean isCartFeatureEnabled() {
      return true;
   }

   private final Map<LicenseContext, Binding> bindings = new ConcurrentHashMap<>();

   /** Contexts of the same kind for the same product are one. */
   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == getClass() && productCode.equals(((LicenseContext) other).productCode);
   }

   @Override
   public int hashCode() {
      return productCode.hashCode();
   }

   /** The item of this context's own product, which the plug-in list starts on. */
   @Override
   public PluginItem getSelectedItem() {
      return getCurrentItem();
   }

   public PluginItem getCurrentItem() {
      return new PluginItem(productCode, productName);
   }

   /** The other paid plug-ins the host runs, each licensed under its own product code. */
   public List<PluginItem> getPlugins() {
      List<PluginItem> items = new ArrayList<>();
      for (IdeaPluginDescriptor descriptor : PluginManagerCore.getPlugins()) {
         String code = descriptor.getProductCode();
         if (code != null && descriptor.isEnabled() && !code.equals(productCode)) {
            items.add(new PluginItem(code, descriptor.getName()));
         }
      }
      return items;
   }

   public Binding getBinding(PluginItem item) {
      return findBinding(item);
   }

   /** The notice of the selected item's licence, if it has one. */
   public String getLicenseText() {
      Binding binding = findBinding(getSelectedItem());
      License2 license = binding == null ? null : binding.getLicense();
      return license == null ? null : license.getNotice();
   }

   @Override
   public String getPluginName(LicenseContext item) {
      return item.name();
   }

   @Override
   public Binding findBinding(LicenseContext item) {
      return bindings.get(item);
   }

   @Override
   public Binding find(LicenseContext item) {
      return findBinding(item);
   }

   @Override
   public Collection<Task<?>> collectTasks(LicenseContext item) {
      Binding binding = findBinding(item);
      return binding == null ? List.of() : binding.getTasks();
   }

   @Override
   public void register(LicenseContext item, Task<?> task) {
      bindings.computeIfAbsent(item, key -> new Binding()).select(task);
   }

   /** The product the context is for. */
   public ProductInfo getProduct() {
      return new ProductInfo(0, productCode);
   }

   /** The account the user signed in with for the context: its id; the context keeps no session token. */
   public LoginData getConsentSource() {
      return new LoginData(accountId, null);
   }

   /** The sources the context's licence can come from. */
   public Collection<LicenseEntry> getEntries(ProductInfo product) {
      return new ArrayList<>(collectTasks(this));
   }

   /** Makes the source that holds the licence the one the context's licence comes from. */
   public void applyLicense(ProductInfo product, Object license) {
      for (Task<?> task : collectTasks(this)) {
         if (license != null && task.getLicense() == license) {
            register(this, task);
            return;
         }
      }
      throw new IllegalStateException("No licence source of " + product.getCode() + " holds the licence");
   }

   /** Whether the context still asks for a licence (a dialog open for it): nothing in the program reads it. */
   public void setActive(boolean active) {
   }
}
