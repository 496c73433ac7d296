// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.plugins;

/**
 * An installed plug-in: its name, the product code it is sold under (null for a free one), and whether it is enabled.
 */
public final class IdeaPluginDescriptor {
   private final String name;
   private final String productCode;
   private volatile boolean enabled;

   IdeaPluginDescriptor(String name, String productCode, boolean enabled) {
      this.name = name;
      this.productCode = productCode;
      this.enabled = enabled;
   }

   public String getName() {
      return name;
   }

   public String getProductCode() {
      return productCode;
   }

   public boolean isEnabled() {
      return enabled;
   }

   void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
