package com.app.reflect;

import com.app.common.model.License2;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.LicenseContext;

import java.io.File;
import java.util.Date;

/**
 * The product set-up of a plug-in's licence check: its licence context, slot, the check's date and the file the
 * licence-server ticket is kept in. The plug-in sells no products of its own through the cart.
 */
final class CatalogImpl implements Catalog, LicenseProvider {
   private final LicenseFeedbackTask task;
   private final LicenseContext context;
   private final int slot;
   private final String sessionKey;
   private final Manager manager;
   private final Storable tickets;

   CatalogImpl(LicenseFeedbackTask task, LicenseContext context, int slot, String slotName, String sessionKey, Manager manager,
               File outputFile) {
      this.task = task;
      this.context = context;
      this.slot = slot;
      this.sessionKey = sessionKey;
      this.manager = manager;
      this.tickets = new FileTicketStore(outputFile);
   }

   @Override
   public int getId() {
      return slot;
   }

   @Override
   public LicenseContext getContext() {
      return context;
   }

   @Override
   public LicenseProvider getDescriptor() {
      return this;
   }

   @Override
   public String getDisplayName() {
      return context.getProductName();
   }

   @Override
   public Storable getTicketCache() {
      return tickets;
   }

   /** The plug-in's build number (the setting licensing.build.number), which the ticket protocol is versioned by. */
   @Override
   public String getVersion() {
      return String.valueOf(AppContext.getInstance().getBuildInfo().getBuildNumber());
   }

   @Override
   public Date getDate() {
      return task.timestamp;
   }

   @Override
   public Storable getTicketStorage() {
      return tickets;
   }

   @Override
   public License2 find(String code) {
      return null;
   }

   @Override
   public CartPolicy cartPolicy() {
      return product -> false;
   }
}
