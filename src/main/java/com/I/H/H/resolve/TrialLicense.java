package com.I.H.H.resolve;

import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;

/**
 * The licence-server source of a product: the server address the licence store finds, until it is closed.
 */
public class TrialLicense implements Entry<UrlLicense>, Closeable {
   private final Context context;
   final PluginStartupLoader loader;
   private volatile UrlLicense current;

   TrialLicense(Context context, PluginStartupLoader loader) {
      this.context = context;
      this.loader = loader;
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
}
