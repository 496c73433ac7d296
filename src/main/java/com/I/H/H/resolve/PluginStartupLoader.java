package com.I.H.H.resolve;

import com.app.common.model.Item;
import com.app.ide.account.resolve.StartupContext;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.Context;
import com.app.plugin.core.Context2;
import com.app.plugin.core.Coroutines;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Listener;
import com.app.plugin.core.PluginId;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.diagnostic.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A plug-in's licence check, kept per plug-in by the ServiceHub: resolves a licence for each product the plug-in
 * covers, reports the products still without one and runs again after a delay.
 */
public abstract class PluginStartupLoader extends AccountService implements Runnable {
   static final Logger LOG = Logger.getInstance(PluginStartupLoader.class);

   protected final List<EntryResolver> entries = new CopyOnWriteArrayList<>();
   protected final TaskRunnable scheduler;
   protected volatile boolean loaded;
   private final StartupContext context;
   private final CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);

   protected PluginStartupLoader(TaskRunnable scheduler, StartupContext context) {
      this.scheduler = scheduler;
      this.context = context;
   }

   public StartupContext getContext() {
      return context;
   }

   /** Whether the plug-in is licensed only through a signed-in account (a plain value: it is not). */
   boolean isAccountMode(long key) {
      return false;
   }

   /** The scope of the product with this code, or null. */
   @Nullable
   LicenseHandle findPlugin(String productCode) {
      for (LicenseHandle handle : getRootScopes()) {
         if (handle.getPluginId().getId().equals(productCode)) {
            return handle;
         }
      }
      return null;
   }

   protected abstract boolean shouldLoadByDefault();

   public abstract Context2 getStore2();

   @NotNull
   public abstract LicenseHandle getLicensingHost();

   @NotNull
   public abstract Context getSettingsHolder();

   public abstract boolean isEnabled();

   public abstract void load(@NotNull Listener callback);

   protected abstract void start();

   protected abstract void startAsync();

   /** Runs the check again while the plug-in still wants it. */
   @Override
   public void run() {
      if (shouldLoadByDefault()) {
         load(Listener.NOOP);
      }
   }

   /** Sets each product's licence (and its scope's) to the first of its entries that holds one. */
   protected void buildEntries(List<?> found) {
      for (EntryResolver resolver : entries) {
         for (Entry<?> entry : resolver.getEntries()) {
            if (entry.getItem() != null) {
               resolver.setCurrentEntry(entry, true);
               LicenseHandle handle = findPlugin(resolver.getId());
               if (handle != null) {
                  handle.setItem(entry.getItem());
               }
               break;
            }
         }
      }
   }

   /** The products of the plug-in (all, or only those given) that hold no licence yet, or all of them. */
   protected Collection<EntryResolver> getPendingEntries(boolean withoutLicenceOnly, @Nullable PluginId pluginId) {
      List<EntryResolver> pending = new ArrayList<>();
      for (EntryResolver resolver : entries) {
         if ((pluginId == null || pluginId.equals(resolver.getRoot())) && (!withoutLicenceOnly || resolver.getCurrentEntry() == null)) {
            pending.add(resolver);
         }
      }
      return pending;
   }

   /** How long until the first licence held runs out: none held means at once, none running out means never. */
   protected long getTimeout() {
      long now = System.currentTimeMillis();
      long timeout = Long.MAX_VALUE;
      for (EntryResolver resolver : entries) {
         Item item = resolver.getCurrentResult();
         Date expires = item == null ? new Date(now) : item.getExpirationDate();
         if (expires != null) {
            timeout = Math.min(timeout, expires.getTime() - now);
         }
      }
      return timeout;
   }

   /** Every product holds a licence: tells the project and hands on the licence model. */
   protected void runLoad(@NotNull Listener callback) {
      start();
      result.complete(getSettingsHolder());
      callback.call();
   }

   /** A product holds no licence: prompts to buy or renew it and tells the project. */
   protected void scheduleStart(Application application, PluginId pluginId, @Nullable Object message) {
      getStore2().askToOpenUrl(pluginId, true, false);
      result.complete(null);
      startAsync();
   }

   @NotNull
   public Deferred<?> getDeferredResult() {
      return result;
   }

   protected void stop() {
      loaded = false;
      entries.clear();
   }

   @Override
   @NotNull
   public Iterable<LicenseHandle> getRootScopes() {
      return List.of(getLicensingHost());
   }

   @Override
   public boolean isEmpty() {
      return entries.isEmpty();
   }

   @Override
   public void notifyChanged(@Nullable String oldValue, @Nullable String newValue, boolean reload) {
      if (reload) {
         run();
      }
   }

   @Override
   public void attach(@NotNull Listener listener) {
   }

   @Override
   public Context2 createContext() {
      return getStore2();
   }

   @Override
   @NotNull
   public LicenseHandle getRootScope() {
      return getLicensingHost();
   }

   @Override
   @NotNull
   public Context getActiveModel() {
      return getSettingsHolder();
   }

   @Override
   public boolean isTransient() {
      return false;
   }

   /** Loads the check and yields the products still without a licence. */
   @Override
   @NotNull
   public Deferred<?> loadAllAsync() {
      return Coroutines.async(GlobalScope.INSTANCE, () -> {
         load(Listener.NOOP);
         return getPendingEntries(true, null);
      }, 0L);
   }
}
