package com.I.H.H.resolve;

import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;

/**
 * The licence-server source of a product: the server address the licence store finds, until it is closed.
 */
public class TrialLicense implements Entry<UrlLicense>, Closeable {
   private final Context context;
   private volatile UrlLicense current;

   TrialLicense(Context context, PluginStartupLoader loader) {
      this.context = context;
   }

   @Override
   public UrlLicense getItem() {
      UrlLicense item = current;
      if (item == null) {
         item = context.getLicenseStore().findServerConfig();
         current = item;
      }
      return item;
   }

   @Override
   public void close() {
      current = null;
   }

   @Override
   public void cancel() {
      close();
   }

   /** Forgets the licence server in use before another is set. */
   public void prepare() {
      close();
   }

   /** Takes the listener's licence server as the current one, keeps it in the licence store and tells the listener. */
   public void start(LicenseListener listener) throws ErrorResult {
      UrlLicense item = UrlLicense.fromUrl(listener.getUrl());
      context.getLicenseStore().writeTo(item);
      current = item;
      listener.accept(item);
   }

   /** The URL of the licence server in use, or null. */
   public String getServerUrl() {
      UrlLicense item = getItem();
      return item == null ? null : item.getUrl();
   }

   public void stop() {
      close();
   }
}
