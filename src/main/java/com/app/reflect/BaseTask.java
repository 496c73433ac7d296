package com.app.reflect;

import com.app.common.model.License2;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.SettingsStore;
import com.app.plugin.license.model.LicenseItem;
import com.app.plugin.license.prompt.ConnectionHandler;
import com.d.X.C.license.ComponentHolder;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A plug-in's licence check: the sources of its product's licence, the products it covers, what it found, and what it
 * tells the project and the user. Its subclass runs the checks; a check that has not settled runs again later.
 */
public abstract class BaseTask implements Manager, Runnable {
   private static final String NOTIFICATION_GROUP = "License";
   protected final ConnectionInfo info;
   protected final AuthManager reporter;
   protected final List<Entry> entries = new CopyOnWriteArrayList<>();
   protected final Tracker tracker = new Tracker();
   protected final StatusRef statusRef = new StatusRef();
   protected volatile TaskStateHolder state;
   protected volatile boolean checked;
   private final LicenseServerClient serverClient = new LicenseServerClient(false);
   private final CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);
   private volatile Catalog runner;

   protected BaseTask(ConnectionInfo info, AuthManager reporter) {
      this.info = info;
      this.reporter = reporter;
   }

   protected abstract boolean isActive();

   public abstract SettingsStore getStore();

   protected abstract Catalog createRunner();

   protected abstract ConnectionHandler createConnection(LicenseContext context, ComponentHolder componentHolder, Context context1,
                                                         String channelName);

   public abstract void runChecks(Context baseContext);

   protected abstract void onDeactivate();

   protected abstract void onActivate();

   /** Runs the check again while it is wanted. */
   @Override
   public void run() {
      if (isActive()) {
         runChecks(info);
      }
   }

   @Override
   public boolean isActive(long key) {
      return isActive();
   }

   @Override
   public LicenseServerClient getServerClient() {
      return serverClient;
   }

   @Override
   public SettingsStore getSettingsStore() {
      return getStore();
   }

   @Override
   public AuthManager getErrorReporter() {
      return reporter;
   }

   /** The product set-up the licence sources work on, made once. */
   protected Catalog stateOwner() {
      Catalog owner = runner;
      if (owner == null) {
         owner = createRunner();
         runner = owner;
      }
      return owner;
   }

   /** Accepted when a source holds a valid licence (or the checks found one), denied when it holds one no longer valid. */
   protected Result resolveResult(List<?> found) {
      License2 license = state == null ? null : state.getCurrentPayload();
      if (license == null && found != null) {
         for (Object item : found) {
            if (item instanceof License2 && ((License2) item).isValid()) {
               license = (License2) item;
               break;
            }
         }
      }
      Result result = license == null ? Result.MISSING : license.isValid() ? Result.ACCEPTED : Result.DENIED;
      if (result == Result.ACCEPTED) {
         onActivate();
      } else {
         onDeactivate();
      }
      return result;
   }

   /** The covered products (of one context, or all) that still have no valid licence, or all of them. */
   protected Collection<Entry> pendingEntries(boolean withoutLicenceOnly, LicenseContext only) {
      License2 license = state == null ? null : state.getCurrentPayload();
      boolean licensed = license != null && license.isValid();
      List<Entry> pending = new ArrayList<>();
      for (Entry entry : entries) {
         if ((only == null || only.equals(entry.context())) && (!withoutLicenceOnly || !licensed)) {
            pending.add(entry);
         }
      }
      return pending;
   }

   protected boolean isResolved(Result result, Collection<?> pending) {
      return result == Result.ACCEPTED && pending.isEmpty();
   }

   /** How long until the licence held runs out: at once when none is held, the longest wait when it never does. */
   protected long checkInterval() {
      License2 license = state == null ? null : state.getCurrentPayload();
      if (license == null) {
         return 0L;
      }
      Date expires = license.getExpirationDate();
      return expires == null ? Long.MAX_VALUE : expires.getTime() - System.currentTimeMillis();
   }

   /** Ends the check: hands on what the IDE may tell plug-ins about the licence in force. */
   protected void finish(String endState) {
      License2 license = state == null ? null : state.getCurrentPayload();
      result.complete(license != null && license.isValid() ? new LicensingFacade() : null);
   }

   public Deferred<?> startAsync() {
      return result;
   }

   protected boolean isEvaluation(long key) {
      return getStore().isEvaluation();
   }

   protected FeedbackSettings settings() {
      return new FeedbackSettings();
   }

   /** Answers the EAP feedback consents still open. */
   protected void sendFeedback(boolean accepted) {
      ConsentOptions options = ConsentOptions.getInstance();
      for (Consent consent : options.getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst()) {
         options.setConsent(consent.getId(), accepted);
      }
   }

   /** The licence is refused: the user is asked what to do about the expired licence. */
   protected void notifyDenied(Application application) {
      getStore().promptLicenseAction(info.context, false, true);
   }

   /** A product still without a licence is offered to buy; a message for the user is shown as a notification. */
   protected void notifyResult(Application application, LicenseContext unlicensed, com.jetbrains.escape.I<?> message) {
      if (unlicensed != null) {
         getStore().showPurchasePrompt(unlicensed, false, false);
      }
      if (message != null && message.i != null) {
         Notifications.Bus.notify(new Notification(NOTIFICATION_GROUP, info.channelName, String.valueOf(message.i),
            NotificationType.INFORMATION));
      }
   }

   protected void clearState() {
      entries.clear();
      state = null;
      checked = false;
   }

   /** Stops each part: the selected licence source, and each covered product's check. */
   protected static void disposeAll(Iterable<?> parts) {
      for (Object part : parts) {
         if (part instanceof TaskStateHolder) {
            ((TaskStateHolder) part).setCurrent(null, false);
         } else if (part instanceof Disposable) {
            ((Disposable) part).dispose();
         }
      }
   }

   /** How a check came out. */
   protected enum Result {
      ACCEPTED,
      DENIED,
      MISSING;

      boolean isFailure() {
         return this != ACCEPTED;
      }
   }

   /** Whether the plug-in asks EAP users for feedback: the setting licensing.eap.feedback. */
   protected static final class FeedbackSettings {
      boolean isFeedbackEnabled() {
         return Boolean.getBoolean("licensing.eap.feedback");
      }
   }

   /** A product the check covers, the session it is checked in, and why its last check failed, if it did. */
   protected static class Entry implements Disposable {
      private final BaseTask task;
      private final LicenseItem item;
      private final String sessionKey;
      private final File outputFile;
      private volatile Throwable failure;

      protected Entry(BaseTask task, LicenseItem item, String sessionKey, File outputFile) {
         this.task = task;
         this.item = item;
         this.sessionKey = sessionKey;
         this.outputFile = outputFile;
      }

      LicenseContext context() {
         return item.getContext();
      }

      Throwable failure() {
         return failure;
      }

      @Override
      public void dispose() {
         failure = null;
      }
   }
}
