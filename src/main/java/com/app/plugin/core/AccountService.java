package com.app.plugin.core;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The application-wide source of licences. One is installed per application; it knows the licensing scopes, the
 * active licence model and the dialogs that report on them.
 */
public abstract class AccountService {
   private static volatile AccountService instance;

   protected volatile boolean ready;

   public static boolean hasInstance() {
      return instance != null;
   }

   public static AccountService current() {
      return instance;
   }

   /** Installs the service unless one is installed already, and returns the installed one. */
   public static synchronized AccountService install(@NotNull AccountService service) {
      if (instance == null) {
         instance = service;
      }
      return instance;
   }

   @NotNull
   public abstract Iterable<LicenseHandle> getRootScopes();

   public abstract boolean isEmpty();

   public abstract void notifyChanged(@Nullable String oldValue, @Nullable String newValue, boolean reload);

   public abstract void attach(@NotNull Listener listener);

   public abstract Context2 createContext();

   @NotNull
   public abstract LicenseHandle getRootScope();

   public abstract String getDisplayName();

   @NotNull
   public abstract Context getActiveModel();

   public abstract boolean isTransient();

   @NotNull
   public abstract Deferred<?> loadAllAsync();

   /** Whether someone is signed in to the account. A service that keeps no account session has nobody signed in. */
   public boolean isAuthorized(long key) {
      return false;
   }

   /** The store pages of the product the service licenses. */
   public ProductInfo getSubscriptionService() {
      return new ProductInfo(0L, getActiveModel().getPluginId().getName());
   }

   public ProductInfo getClient() {
      return getSubscriptionService();
   }

   /** The running IDE's build. */
   public ApplicationInfoImpl getCatalog() {
      return ApplicationInfoImpl.getShadowInstance();
   }

   public ProductNames getPlugins() {
      return ProductNames.INSTANCE;
   }

   /** Whether the running build is an early-access build. */
   public boolean isEap(long key) {
      return getCatalog().isEAP();
   }

   /** Loads the licences again, as after the account signed in changed. */
   public void refresh() {
      loadAllAsync();
   }

   /** A flag the account-info helper sets only off its live path; nothing reads it, so nothing keeps it. */
   public static void setArguments(String[] arguments) {
   }
}
