package com.app.plugin.core;

import com.intellij.openapi.application.ApplicationNamesInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licensed product: the code it is licensed under and the name shown for it.
 */
public class PluginId {
   /** The running IDE itself. */
   public static final PluginId DEFAULT = new PluginId(ApplicationNamesInfo.getInstance().getLowercaseProductName(),
         ApplicationNamesInfo.getInstance().getFullProductName());

   @NotNull
   private final String id;
   @NotNull
   private final String name;

   public PluginId(@NotNull String id, @NotNull String name) {
      this.id = id;
      this.name = name;
   }

   /** The product known by this lower-case product name, or null. */
   @Nullable
   public static PluginId forProduct(String lowercaseName) {
      return DEFAULT.id.equals(lowercaseName) ? DEFAULT : null;
   }

   @NotNull
   public String getId() {
      return id;
   }

   @NotNull
   public String getName() {
      return name;
   }

   /** Whether the product may be licensed from a licence server (a plain value: it may). */
   public boolean isTrialEnabled() {
      return true;
   }

   /** Whether the product may be licensed with a licence key (a plain value: it may). */
   public boolean isProductLicenseEnabled() {
      return true;
   }

   /** The code the store knows the product by. */
   @NotNull
   public String getDescriptor() {
      return id;
   }

   /** A product with a code can be licensed. */
   public boolean isValid() {
      return !id.isEmpty();
   }
}
