package com.app.reflect;

import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.PluginId;

/**
 * The base context a plug-in's licence check runs in: the channel it reports on and the licence context it checks.
 */
final class ConnectionInfo implements Context {
   final String channelName;
   final LicenseContext context;

   ConnectionInfo(String channelName, LicenseContext context) {
      this.channelName = channelName;
      this.context = context;
   }

   @Override
   public PluginId getPluginId() {
      return new PluginId(context.getProductCode(), channelName == null ? context.getProductName() : channelName);
   }

   /** A check runs only for a context that names its product. */
   @Override
   public void validate() {
      if (context.getProductCode() == null) {
         throw new IllegalStateException("The licence context names no product");
      }
   }
}
