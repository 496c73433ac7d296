package com.app.reflect;

import com.app.common.model.License2;
import com.app.core.model.Task;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.LicenseException;
import com.intellij.openapi.diagnostic.Logger;

import java.util.Map;
import java.util.function.Consumer;

/**
 * A licence source that holds a licence-server ticket: obtains, prolongs and releases it through its subclass, keeps
 * the ticket it holds, and hands it back when stopped.
 */
public abstract class Stoppable extends Task<License2> {
   protected static final Logger LOG = Logger.getInstance(Stoppable.class);
   protected final Catalog catalog;
   protected final LicenseProvider provider;
   protected final ClientOptions context;

   protected Stoppable(Catalog catalog, LicenseProvider provider, ClientOptions context) {
      this.catalog = catalog;
      this.provider = provider;
      this.context = context;
   }

   protected abstract String getSessionToken();

   protected abstract Ticket obtainTicket(String productCode, Consumer<ProgressListener> progressListener)
      throws ClientException, VerificationException, ObtainException, TicketException;

   protected abstract LoginStatus prolongTicket(Ticket ticket);

   protected abstract boolean releaseSession(String productCode, String token);

   public abstract void storeLicense(License2 license) throws GuardException;

   /** Stores the licence handed over and holds it. */
   public void attach(License2 license) throws GuardException {
      storeLicense(license);
      applyLicense(license);
   }

   protected Ticket getCurrentTicket() {
      License2 license = getLicense();
      return license instanceof Ticket ? (Ticket) license : null;
   }

   protected String getSavedTicketName() {
      return nameOf(provider.getTicketCache().loadTicket());
   }

   protected String nameOf(Ticket ticket) {
      return ticket == null ? null : ticket.getTicketName();
   }

   /** A new ticket for the product from the licence server. */
   protected Ticket refreshTicket(String productCode, String token) throws LicenseException {
      try {
         return obtainTicket(productCode, null);
      } catch (Exception e) {
         throw new LicenseException(e.getMessage());
      }
   }

   protected void checkProductCode(String productCode) {
      if (productCode == null || productCode.isEmpty()) {
         throw new IllegalArgumentException("No product code for the licence server");
      }
   }

   /** Who asks: the user the plug-in runs for. */
   protected String getClientInfo() {
      return System.getProperty("user.name");
   }

   protected String getMachineId() {
      return MachineIdProvider.anonymizedId("licence-server");
   }

   protected Ticket createTicket(String productCode, String ticketId, long period, String licenseData, Map metadata) {
      return new Ticket(productCode, ticketId, period, licenseData, metadata);
   }

   protected void clearState() {
      applyLicense(null);
   }

   /** Readies a new ticket request. */
   public void startPurchase() {
      clearState();
   }

   /** Obtains a ticket for the product the request names and holds it. */
   public void purchase(BrowseRequest request) throws Exception {
      applyLicense(obtainTicket(request.getProductCode(), request.getListener()));
   }

   /** Hands the ticket held back to the server and holds none. */
   public void release() {
      Ticket ticket = getCurrentTicket();
      if (ticket != null) {
         releaseSession(ticket.getProductCode(), ticket.getTicketId());
      }
      clearState();
   }

   public void stop() {
      release();
   }
}
