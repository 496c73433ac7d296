/*
 * Maintains a plugin's licensing state in the keyed property store inherited from
 * BaseLicenseService, and changes it in response to user actions and account events. The
 * constructor scans the plugin's license entries to decide which license kinds are offered, seeds
 * the initial properties, and registers listeners on the account, license and session-state
 * properties. Most actions mark the affected property as loading and start a request on the shared
 * request client while holding that client's monitor. A callback run on the injected executor then
 * writes the result, or an empty value plus an error, back to the properties. Every property
 * access passes a key derived from the caller's long key by XOR with a constant and split into
 * upper bits and a low byte. User-facing message keys come from a string table that is filled on
 * first use through decryptString.
 */
package com.app.ide.plugin.license.impl;

import com.app.plugin.core.AccountService;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseHandle;
import com.plugin.core.license.ActivationException;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.app.plugin.core.ProductInfo;
import com.app.auth.client.login.EventSink;
import com.app.auth.client.login.SessionState;
import com.I.H.H.resolve.EncodedLicense;
import com.I.H.H.resolve.AssetCache;
import com.I.H.H.resolve.FreeLicense;
import com.I.H.H.resolve.ProductLicense;
import com.I.H.H.resolve.TrialLicense;
import com.I.H.H.resolve.UrlLicense;
import com.app.ide.plugin.license.AccountSession;
import com.I.H.H.notify.ItemProvider;
import com.app.ide.plugin.license.LicenseSettings;
import com.I.H.H.notify.ServerConnection;
import com.I.H.H.notify.TrialChecker;
import com.app.common.model.Item;
import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Node;
import com.I.H.H.o.I.Request;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseManager extends BaseLicenseService implements Controller {
   /**
    * Assigned at the end of the static initializer, after the string tables, so it is set before
    * any instance method can log.
    */
   private static final Logger LOG;
   @Nullable
   private ServerConnection sessionCache;
   @NotNull
   private final Executor executor;
   @NotNull
   private com.I.H.H.notify.LicenseManager requestClient;
   /**
    * True only when a FreeLicense entry exists and the current AccountService reports EAP. When it
    * is true, a logged-in account selects the EAP key and loads the free license instead of
    * reloading subscriptions.
    */
   private final boolean licensed;
   // Set when a login continues in the browser, so the login is retried afterwards
   private boolean refreshPending;
   /**
    * Holds the 29 raw entries produced by the static initializer. decryptString only reads it.
    */
   private static final String[] encryptedStrings;
   /**
    * Same length as encryptedStrings. Each slot stays null until decryptString computes it and
    * then serves as its cache.
    */
   private static final String[] decryptedStrings;

   // Builds the encoded string table
   static {
      // The table has a fixed size of 29. The loop writes one entry per chunk, and decryptString
      // later indexes both arrays with that bound.
      String[] strings = new String[29];
      int count = 0;
      String data = "";
      int dataLength = ""
            .length();
      // Each chunk is preceded by a character that gives its length. This first length is supplied
      // up front, and later lengths are read from the data at the current offset.
      char chunkLength = ' ';
      int offset = -1;
      // The chunk key is combined with a seven-step cyclic mask, so the value XORed into a
      // character depends on both the block and the character's position modulo 7.
      int key = 91;
      boolean lastBlock = false;
      // Runs through two blocks in turn. When the first block's data is used up, the fields are
      // reset for the second block with a different key and start length. After the second block,
      // the loop exits.
      while (true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            // Chooses the mask by position modulo 7. For example, index 8 gives 8 % 7 = 1 and so
            // mask 43, which is XORed with the current key before being applied.
            switch (index % 7) {
               case 0:
                  mask = 10;
                  break;
               case 1:
                  mask = 43;
                  break;
               case 2:
                  mask = 32;
                  break;
               case 3:
                  mask = 14;
                  break;
               case 4:
                  mask = 109;
                  break;
               case 5:
                  mask = 72;
                  break;
               default:
                  mask = 65;
                  break;
            }
            // XOR with (key ^ mask) is its own inverse. Applying the same value again would
            // restore the input character.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         // Interning makes equal entries share one String instance. Entries are stored in the
         // order the chunks appear.
         strings[count++] = new String(chars).intern();
         // Advances past the chunk just read. If data remains, the character at the new offset
         // becomes the next chunk length, and the loop's offset++ then steps past that length
         // character.
         if ((offset += chunkLength) < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }
         // Reached when a block is exhausted. lastBlock tells whether that was the second block,
         // in which case the table is complete.
         if (lastBlock) {
            break;
         }
         // Resets the reader for the second block. The offset is set to -1 so that the loop's
         // pre-increment starts at 0.
         data = "";
         dataLength = ""
               .length();
         chunkLength = '\u0012';
         offset = -1;
         key = 39;
         lastBlock = true;
      }
      encryptedStrings = strings;
      decryptedStrings = new String[29];
      LOG = Logger.getInstance(LicenseManager.class);
   }

   public LicenseManager(@NotNull PluginId pluginId, long key, @NotNull ItemProvider itemProvider, @NotNull EventSink eventSink, @NotNull Executor executor, @NotNull LicenseSettings settings) {
      // The superclass receives its own derived key, the caller's key XORed with a constant,
      // rather than the raw key.
      super(pluginId, itemProvider, eventSink, key ^ 0x732cb4390069L, settings);
      long eapKey = key ^ 0x7adf80b52f26L;
      long setMask = key ^ 0x38d97e6a3912L;
      // Shifting right by 8 keeps the upper bits as the long part of a key, and the shift pair on
      // the next line keeps only the low byte. For a mask of 0x1234, the long part is 0x12 and the
      // byte is 0x34.
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      long subscribeKey = key ^ 0x4fb28054db2dL;
      long getMask = key ^ 0x20d68e49336aL;
      long getKey = getMask >>> 8;
      int getKeyByte = (int) (getMask << 56 >>> 56);
      long logoutMask = key ^ 0x7107feba2859L;
      long logoutKey = logoutMask >>> 8;
      int logoutKeyByte = (int) (logoutMask << 56 >>> 56);
      this.executor = executor;
      this.requestClient = new com.I.H.H.notify.LicenseManager(eventSink, itemProvider, pluginId);
      String serverUrl = null;
      // A LinkedHashMap keeps LicenseKey.values() order, so the AVAILABLE_KEYS list built later
      // comes out in enum order. Each key starts at false and is flipped when a matching entry is
      // found.
      LinkedHashMap<LicenseKey, Boolean> requirements = new LinkedHashMap<>();
      for (LicenseKey licenseKey : LicenseKey.values()) {
         requirements.put(licenseKey, false);
      }

      FreeLicense freeLicense = null;
      AssetCache assetCache = null;
      Iterator iterator = itemProvider.getProperties(pluginId).iterator();

      // Each entry kind turns on one key. When several entries share a kind, the last AssetCache
      // and the last FreeLicense win. The same holds for the server URL, but sessionCache keeps
      // the first TrialLicense.
      while (iterator.hasNext()) {
         Entry entry = (Entry) iterator.next();
         if (entry instanceof AssetCache) {
            assetCache = (AssetCache) entry;
            requirements.put(LicenseKey.Subscription, true);
         } else if (entry instanceof ProductLicense) {
            requirements.put(LicenseKey.ActivationCode, true);
         } else if (entry instanceof TrialLicense) {
            TrialLicense trialLicense = (TrialLicense) entry;
            requirements.put(LicenseKey.LicenseServer, true);
            // Only the first TrialLicense creates the connection, while serverUrl below is
            // overwritten by each TrialLicense seen. With two such entries, the connection and the
            // URL can therefore come from different entries.
            if (this.sessionCache == null) {
               this.sessionCache = new ServerConnection(trialLicense);
            }

            serverUrl = trialLicense.getServerUrl();
         } else if (entry instanceof FreeLicense) {
            freeLicense = (FreeLicense) entry;
         }
      }

      AccountService accountService = AccountService.current();
      // Requires all three conditions. A missing FreeLicense or a null AccountService makes this
      // false without calling isEap.
      this.licensed = freeLicense != null && accountService != null && accountService.isEap(eapKey);
      set(EAP_ENABLED, Boolean.valueOf(this.licensed), setKey, (byte) setKeyByte);
      set(AVAILABLE_KEYS, requirements.entrySet().stream()
            .filter(entry -> entry.getValue())
            .map(entry -> entry.getKey())
            .toList(), setKey, (byte) setKeyByte);
      // The presented license decides the initial selection. A UrlLicense item selects
      // LicenseServer, and anything else, including no handle or no item, selects Subscription.
      LicenseHandle handle = itemProvider.getPresentation(pluginId);
      Item currentItem = handle == null ? null : handle.getItem();
      set(SELECTED_KEY, currentItem instanceof UrlLicense ? LicenseKey.LicenseServer : LicenseKey.Subscription, setKey, (byte) setKeyByte);
      set(SUBSCRIPTIONS, Request.of(List.of()), setKey, (byte) setKeyByte);
      set(SERVER_URL, Request.of(serverUrl), setKey, (byte) setKeyByte);
      // Runs whenever the account property changes. It does nothing for a null value or for a
      // session without an account, so only a real login triggers loading.
      subscribe(ACCOUNT, subscribeKey, (Consumer<Node>) node -> {
         long seed = 62103062559356L;
         long selectMask = seed ^ 0x3eba9085022aL;
         long selectKey = selectMask >>> 8;
         int selectKeyByte = (int) (selectMask << 56 >>> 56);
         long stateKey = seed ^ 0x23b40de4d72aL;
         long reloadKey = seed ^ 0x39aff58dc7f1L;
         if (node.getValue() == null) {
            return;
         }
         Object value = node.getValue();
         if (((AccountSession) value).getAccount() == null) {
            return;
         }
         // The EAP path returns early, so reloadSubscriptions is skipped here. fetchState itself
         // falls back to Subscription and reloads if no free license comes back.
         if (this.licensed) {
            set(SELECTED_KEY, LicenseKey.EAP, selectKey, (byte) selectKeyByte);
            this.fetchState(stateKey);
            return;
         }
         this.reloadSubscriptions(reloadKey);
      });
      // Only evaluation installs get the notice, its account-page action, and the listener that
      // removes it.
      if (TrialChecker.isEvaluation(pluginId, itemProvider)) {
         Runnable openAccount = () -> {
            ProductInfo urls = AccountService.current().getSubscriptionService();
            // The account URL flag is the negation of matchesAccount. It is true when this plugin
            // id differs from the one ProductInfo reports.
            boolean open = !this.matchesAccount(pluginId);
            BrowserUtil.browse(urls.getAccountUrl(pluginId, open));
         };
         Notice notice = new Notice(Messages2.message(decryptString(1877708820 - 29496, -1877708820 - -17087, (int) key)))
               .withAction(Messages2.message(decryptString(1877708820 - 29495, 1877708820 - 7287, (int) key)), openAccount);
         Node license = (Node) get(LicenseProperties.LICENSE, getKey, (byte) getKeyByte);
         // Shows the notice only when no license is loaded or loading at construction time. If a
         // license is already present, the notice is never set.
         if (!license.isLoading() && license.getValue() == null) {
            set(LicenseProperties.NOTICE, notice, setKey, (byte) setKeyByte);
         }

         // Removes the notice once a license has been obtained
         subscribe(LicenseProperties.LICENSE, subscribeKey, (Consumer<Node>) node -> {
            long seed = 61181188613596L;
            long readMask = seed ^ 0x296ac55e17f2L;
            long readKey = readMask >>> 8;
            int readKeyByte = (int) (readMask << 56 >>> 56);
            long clearMask = seed ^ 0x3165357d1d8aL;
            long clearKey = clearMask >>> 8;
            int clearKeyByte = (int) (clearMask << 56 >>> 56);
            // Loading states and empty results are ignored, so the notice stays until an actual
            // license value arrives.
            if (node.isLoading()) {
               return;
            }
            Object value = node.getValue();
            if (value == null) {
               return;
            }
            Object shown = this.get(LicenseProperties.NOTICE, readKey, (byte) readKeyByte);
            // Compares by reference with the notice created in this constructor. A different
            // notice shown later by another path is left in place.
            if (shown != notice) {
               return;
            }
            this.set(LicenseProperties.NOTICE, null, clearKey, (byte) clearKeyByte);
         });
      }

      // Called last, after every initial property has been set, so the logout listener starts from
      // a fully seeded state.
      this.handleLoggedOut(logoutKey, itemProvider, (byte) logoutKeyByte, pluginId, assetCache, freeLicense);
   }

   // Clears the stored tokens once the session is logged out
   private void handleLoggedOut(long key, @NotNull ItemProvider itemProvider, byte b, @NotNull PluginId pluginId, @Nullable AssetCache assetCache, @Nullable FreeLicense freeLicense) {
      // Rebuilds the 64-bit key from its upper part and low byte before XORing it with a constant.
      // The shift pair on the byte removes sign extension: byte 0xF0 widens to 0xFFFFFFFFFFFFFFF0,
      // and << 56 >>> 56 brings it back to 0xF0, so key 0x12 with byte 0xF0 gives 0x12F0.
      long listenKey = (key << 8 | (long) b << 56 >>> 56) ^ 0x3eb57eeef374L;
      subscribe(SESSION_STATE, listenKey, (Consumer<Node>) node -> {
         long setMask = 0x3d47e2ffe8c6L ^ 0x3b860c815090L;
         long setKey = setMask >>> 8;
         int setKeyByte = (int) (setMask << 56 >>> 56);
         if (node == null) {
            return;
         }
         // Ignores transitional loading states, so only a settled LOGGED_OUT value clears
         // anything.
         if (node.isLoading()) {
            return;
         }
         Object state = node.getValue();
         if ((SessionState) state == SessionState.LOGGED_OUT) {
            // The presented handle is read once and used for both the AssetCache and the
            // FreeLicense checks below.
            LicenseHandle handle = itemProvider.getPresentation(pluginId);
            if (assetCache != null) {
               // Clears the stored item and the LICENSE property only when the presented license
               // is the cache's own item. Otherwise only the cache's pending refresh is cancelled,
               // and the presented license stays.
               if (handle != null && handle.getItem() != null && handle.getItem() == assetCache.getItem()) {
                  assetCache.setCurrent(null);
                  set(LicenseProperties.LICENSE, Request.of((Object) null), setKey, (byte) setKeyByte);
               } else {
                  assetCache.cancelRefresh();
               }
            }

            if (freeLicense == null) {
               return;
            }
            // Clears LICENSE only if the free license is the presented one. The free license is
            // cancelled in either case.
            if (handle != null && handle.getItem() != null && handle.getItem() == freeLicense.getItem()) {
               set(LicenseProperties.LICENSE, Request.of((Object) null), setKey, (byte) setKeyByte);
            }

            freeLicense.cancel();
         }
      });
   }

   @Override
   public void reloadSubscriptions(long key) {
      // The XOR constant derives a separate key for the property writes and another for the fetch
      // request. The same caller key always produces the same pair.
      long setMask = key ^ 0x7156508c5dbL;
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      long loadKey = key ^ 0x12d7e02a02a0L;
      set(SUBSCRIPTIONS, Request.loading(), setKey, (byte) setKeyByte);
      // Holding the client's monitor serializes the start of this request with the other
      // request-starting methods that lock the same object.
      synchronized (this.requestClient) {
         CompletableFuture future = this.requestClient.fetchLicenses(loadKey);
         future.whenCompleteAsync((BiConsumer<List, Throwable>) (list, error) -> {
            long seed = 20184008759860L;
            long resultMask = seed ^ 0x149a9ad2a262L;
            long resultKey = resultMask >>> 8;
            int resultKeyByte = (int) (resultMask << 56 >>> 56);
            long errorKey = seed ^ 0x12a2f9e75bfdL;
            // On failure the list is reset to empty instead of keeping stale entries, and the
            // error is written separately to the ERROR property.
            if (error == null) {
               set(SUBSCRIPTIONS, Request.of(list), resultKey, (byte) resultKeyByte);
               return;
            }
            set(SUBSCRIPTIONS, Request.of(List.of()), resultKey, (byte) resultKeyByte);
            set(LicenseProperties.ERROR, Errors.describe(error, errorKey), resultKey, (byte) resultKeyByte);
         }, this.executor);
      }
   }

   @Override
   public CancelHandle requestActivation(long key) {
      long discoverMask = key ^ 0x4ffc4ef3cffeL;
      long discoverKey = discoverMask >>> 8;
      int discoverKeyByte = (int) (discoverMask << 56 >>> 56);
      long setMask = key ^ 0x2c7f461e18e7L;
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      // Without a server connection, it logs an error and returns a cancel handle that does
      // nothing, so callers can always invoke the result.
      if (this.sessionCache == null) {
         LOG.error(decryptString(1470081120 - 27445, -1470081120 - -(char) -24612, (int) key));
         return () -> {
         };
      }
      CompletableFuture future = this.sessionCache.discoverServer(discoverKey, (byte) discoverKeyByte);
      set(SERVER_URL, Request.of(() -> {
         future.cancel(true);
      }), setKey, (byte) setKeyByte);
      future.whenCompleteAsync((BiConsumer<String, Throwable>) (url, error) -> {
         long seed = 86343223764280L;
         long noticeKey = seed ^ 0x6e5744923842L;
         long resultMask = seed ^ 0x4846b750dd6eL;
         long resultKey = resultMask >>> 8;
         int resultKeyByte = (int) (resultMask << 56 >>> 56);
         long messageKey = seed ^ 0xdfe07baad72L;
         // A successful discovery clears any earlier ERROR notice before storing the URL.
         if (error == null) {
            setNotice(LicenseProperties.ERROR, noticeKey, (Notice) null);
            set(SERVER_URL, Request.of(url), resultKey, (byte) resultKeyByte);
            return;
         }
         set(SERVER_URL, Request.of((Object) null), resultKey, (byte) resultKeyByte);
         // Each failure leaves SERVER_URL null. A timeout shows a message and logs, a cancellation
         // is silent, and any other failure shows a different message and logs the throwable.
         if (error instanceof TimeoutException) {
            showMessage(messageKey, LicenseProperties.ERROR,
                  Messages2.message(decryptString(-1496164050 - 24707, 1496164050 + (char) -11275, (int) seed)),
                  new MessageAction[0]);
            LOG.error(decryptString(-1496164050 - 24706, -1496164050 + -(char) -19432, (int) seed));
            return;
         }
         if (!(error instanceof CancellationException)) {
            showMessage(messageKey, LicenseProperties.ERROR,
                  Messages2.message(decryptString(-1496164050 - 24705, 1496164050 + (char) -20243, (int) seed)),
                  new MessageAction[0]);
            LOG.error(error);
         }
      }, this.executor);
      // Cancelling through this handle ends in the CancellationException branch above, which sets
      // SERVER_URL to null without showing a message.
      return () -> {
         future.cancel(true);
      };
   }

   @Override
   public CompletionStage submitActivationCode(long key) {
      long getMask = key ^ 0x335f177642eeL;
      long getKey = getMask >>> 8;
      int getKeyByte = (int) (getMask << 56 >>> 56);
      long messageKey = key ^ 0x6ee857bf388aL;
      long connectKey = key ^ 0xd8496d39f15L;
      // Without a server connection, it logs an error and returns an already completed future
      // holding null, so callers can still chain on it.
      if (this.sessionCache == null) {
         LOG.error(decryptString(-153876180 - -25647, -153876180 - -2507, (int) key));
         return CompletableFuture.completedFuture(null);
      }
      Node cache = (Node) get(SERVER_URL, getKey, (byte) getKeyByte);
      // Connects only when discovery has finished with a non-blank URL. A loading or blank
      // SERVER_URL falls through to the message at the end of this method.
      if (!cache.isLoading() && !StringUtil.isEmptyOrSpaces((String) cache.getValue())) {
         CompletableFuture future = this.sessionCache.connect((String) cache.getValue(), connectKey);
         // handleAsync turns every outcome into a normal null result, so the returned stage never
         // completes exceptionally. All failures are reported through the properties.
         return future.handleAsync((BiFunction<Boolean, Throwable, Void>) (activated, error) -> {
            long seed = 115377281637685L;
            long noticeMask = seed ^ 0x6e2eb39da563L;
            long noticeKey = noticeMask >>> 8;
            int noticeKeyByte = (int) (noticeMask << 56 >>> 56);
            long errorKey = seed ^ 0x2b960377d57fL;
            if (error == null) {
               // A true result shows a success notice, while a false result with no error is
               // reported as an ERROR message.
               if (activated) {
                  set(LicenseProperties.NOTICE, new Notice(Messages2.message(decryptString(-1575199260 - -8897,
                        1575199260 - 17879, (int) seed))), noticeKey, (byte) noticeKeyByte);
                  return null;
               }
               showMessage(errorKey, LicenseProperties.ERROR,
                     Messages2.message(decryptString(-1575199260 - -8896, 1575199260 - 16560, (int) seed)),
                     new MessageAction[0]);
               return null;
            }
            if (error instanceof TimeoutException) {
               showMessage(errorKey, LicenseProperties.ERROR,
                     Messages2.message(decryptString(-1575199260 - -8899, -1575199260 - -25083, (int) seed)),
                     new MessageAction[0]);
               return null;
            }
            // For an unexpected failure, the throwable is logged and its own message is shown.
            // Cancellation is dropped silently.
            if (!(error instanceof CancellationException)) {
               LOG.error(error);
               showMessage(errorKey, LicenseProperties.ERROR, error.getMessage(), new MessageAction[0]);
            }

            return null;
         }, this.executor);
      }
      showMessage(messageKey, LicenseProperties.ERROR,
            Messages2.message(decryptString(-153876180 - -25648, 153876180 - 1381, (int) key)), new MessageAction[0]);
      return CompletableFuture.completedFuture(null);
   }

   @Override
   public void sendRequest(@NotNull EncodedLicense agreementInfo, long key) {
      long setMask = key ^ 0x4a0f43bb24c9L;
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      long submitKey = key ^ 0x6d26f961413L;
      set(LicenseProperties.LICENSE, Request.loading(), setKey, (byte) setKeyByte);
      synchronized (this.requestClient) {
         CompletableFuture future = this.requestClient.updateLicense(submitKey, agreementInfo);
         future.whenCompleteAsync((BiConsumer<EncodedLicense, Throwable>) (result, error) -> {
            long seed = 136386196406907L;
            long resultMask = seed ^ 0x7acb0cb4ba2dL;
            long resultKey = resultMask >>> 8;
            int resultKeyByte = (int) (resultMask << 56 >>> 56);
            long errorKey = seed ^ 0x7cf36f8143b2L;
            if (error == null) {
               set(LicenseProperties.LICENSE, Request.of(result), resultKey, (byte) resultKeyByte);
               return;
            }
            set(LicenseProperties.LICENSE, Request.of((Object) null), resultKey, (byte) resultKeyByte);
            set(LicenseProperties.ERROR, Errors.describe(error, errorKey), resultKey, (byte) resultKeyByte);
         }, this.executor);
      }
   }

   @Override
   public void activate(long key, String activationCode) {
      long messageKey = key ^ 0x11894b44e0fL;
      long setMask = key ^ 0x44a0245e3e13L;
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      long activateMask = key ^ 0x5d0c4fd5af8L;
      long activateKey = activateMask >>> 8;
      int activateKeyByte = (int) (activateMask << 56 >>> 56);
      // A blank or whitespace-only code shows an error message and returns before LICENSE is
      // touched, so no request is made and no loading state is shown.
      if (StringUtil.isEmptyOrSpaces(activationCode)) {
         showMessage(messageKey, LicenseProperties.ERROR,
               Messages2.message(decryptString(903858720 - (char) -20920, -903858720 - -(char) -23663, (int) key)),
               new MessageAction[0]);
         return;
      }
      set(LicenseProperties.LICENSE, Request.loading(), setKey, (byte) setKeyByte);
      synchronized (this.requestClient) {
         // The derived key is passed to the request client split into its upper bits and low byte,
         // like the keys used for property access.
         CompletableFuture future = this.requestClient.activateKey(activateKey, activationCode, (byte) activateKeyByte);
         future.whenCompleteAsync((BiConsumer<Item, Throwable>) (item, error) -> {
            long seed = 127212643755627L;
            long resultMask = seed ^ 0x7572ee0f9e3dL;
            long resultKey = resultMask >>> 8;
            int resultKeyByte = (int) (resultMask << 56 >>> 56);
            long errorKey = seed ^ 0x734a8d3a67a2L;
            if (error == null) {
               set(LicenseProperties.LICENSE, Request.of(item), resultKey, (byte) resultKeyByte);
               return;
            }
            set(LicenseProperties.LICENSE, Request.of((Object) null), resultKey, (byte) resultKeyByte);
            set(LicenseProperties.ERROR, Errors.describe(error, errorKey), resultKey, (byte) resultKeyByte);
         }, this.executor);
      }
   }

   @Override
   public void refreshLicense() {
      // Uses a fixed key because this method takes no key argument. scheduleRefresh can therefore
      // call it directly.
      long key = 24389080000008L;
      long getMask = key ^ 0x8e0982e9426L;
      long getKey = getMask >>> 8;
      int getKeyByte = (int) (getMask << 56 >>> 56);
      long messageKey = key ^ 0x5557d8e7ee42L;
      long setMask = key ^ 0x10ef680d9e5eL;
      long setKey = setMask >>> 8;
      int setKeyByte = (int) (setMask << 56 >>> 56);
      long loginKey = key ^ 0x16a058997d0L;
      // Cleared first so that only a failure of this attempt can arm the next retry.
      this.refreshPending = false;
      Node stateEntry = (Node) get(SERVER_URL, getKey, (byte) getKeyByte);
      // Needs a discovered, non-blank server URL. A loading or blank URL shows an error message
      // and returns without changing LICENSE.
      if (stateEntry.isLoading() || StringUtil.isEmptyOrSpaces((String) stateEntry.getValue())) {
         showMessage(messageKey, LicenseProperties.ERROR,
               Messages2.message(decryptString(2039318130 - (char) -13604, -2039318130 - -(char) -15855, (int) key)),
               new MessageAction[0]);
         return;
      }
      set(LicenseProperties.LICENSE, Request.loading(), setKey, (byte) setKeyByte);
      synchronized (this.requestClient) {
         // scheduleRefresh is handed to the client as a callback, so the client can trigger a
         // retry after the user finishes the browser step.
         CompletableFuture requestFuture = this.requestClient.loadLicense((String) stateEntry.getValue(), this::scheduleRefresh, loginKey);
         requestFuture.whenCompleteAsync((BiConsumer<UrlLicense, Throwable>) (urlLicense, throwable) -> {
            long seed = 13067941843184L;
            long resultMask = seed ^ 0xd237076a8a6L;
            long resultKey = resultMask >>> 8;
            int resultKeyByte = (int) (resultMask << 56 >>> 56);
            long errorKey = seed ^ 0xb1b13435139L;
            // On success, it stores the license and shows a success notice in that order.
            if (throwable == null) {
               set(LicenseProperties.LICENSE, Request.of(urlLicense), resultKey, (byte) resultKeyByte);
               set(LicenseProperties.NOTICE, new Notice(Messages2.message(decryptString(1643617800 - 4249, 1643617800 - 3106,
                     (int) seed))), resultKey, (byte) resultKeyByte);
               return;
            }
            if (throwable instanceof ActivationException) {
               ActivationException exception = (ActivationException) throwable;
               // A non-terminal ActivationException with a reason sets refreshPending before the
               // reason is opened in the browser. That way, a scheduleRefresh callback fired after
               // the browser step finds the flag set.
               if (!exception.isTerminal() && exception.getReason() != null) {
                  this.refreshPending = true;
                  BrowserUtil.browse(exception.getReason());
               }
            }

            set(LicenseProperties.ERROR, Errors.describe(throwable, errorKey), resultKey, (byte) resultKeyByte);
            set(LicenseProperties.LICENSE, Request.of((Object) null), resultKey, (byte) resultKeyByte);
            set(LicenseProperties.PENDING, null, resultKey, (byte) resultKeyByte);
         }, this.executor);
      }
   }

   private void scheduleRefresh() {
      // Runs on the executor and re-checks the flag there. If refreshLicense has since run and
      // cleared refreshPending, the scheduled retry does nothing.
      this.executor.execute(() -> {
         if (this.refreshPending) {
            this.refreshLicense();
         }
      });
   }

   private void fetchState(long key) {
      long refreshKey = key ^ 0x45a648fd1ed3L;
      synchronized (this.requestClient) {
         // Loads the free license. Its result decides whether the EAP selection made by the
         // account listener stays in place.
         CompletableFuture processStart = this.requestClient.loadFreeLicense(refreshKey);
         processStart.whenCompleteAsync((BiConsumer<Item, Throwable>) (receivedState, throwable) -> {
            long seed = 122591204238948L;
            long resultMask = seed ^ 0x69bf1350de32L;
            long resultKey = resultMask >>> 8;
            int resultKeyByte = (int) (resultMask << 56 >>> 56);
            long errorKey = seed ^ 0x6f87706527adL;
            long reloadKey = seed ^ 0x6eaa76581be9L;
            if (throwable == null) {
               set(LicenseProperties.LICENSE, Request.of(receivedState), resultKey, (byte) resultKeyByte);
            } else {
               set(LicenseProperties.ERROR, Errors.describe(throwable, errorKey), resultKey, (byte) resultKeyByte);
               set(LicenseProperties.LICENSE, Request.of((Object) null), resultKey, (byte) resultKeyByte);
            }

            // receivedState is null both on failure and on a successful empty result. In either
            // case the selection falls back to Subscription and the subscription list is reloaded.
            if (receivedState == null) {
               set(SELECTED_KEY, LicenseKey.Subscription, resultKey, (byte) resultKeyByte);
               this.reloadSubscriptions(reloadKey);
            }
         }, this.executor);
      }
   }

   @Override
   public void openAccountPage(long key) {
      long getMask = key ^ 0x2b952006f1e2L;
      long getKey = getMask >>> 8;
      int getKeyByte = (int) (getMask << 56 >>> 56);
      ProductInfo urls = AccountService.current().getSubscriptionService();
      // Unlike the constructor's notice action, this reads the plugin id from the PLUGIN_ID
      // property instead of using a captured parameter.
      PluginId pluginId = (PluginId) get(LicenseProperties.PLUGIN_ID, getKey, (byte) getKeyByte);
      boolean open = !this.matchesAccount(pluginId);
      BrowserUtil.browse(urls.getAccountUrl(pluginId, open));
   }

   private boolean matchesAccount(@NotNull PluginId pluginId) {
      // Compares the given id with the one ProductInfo reports. Both account-page paths pass the
      // negated result as the URL flag.
      return pluginId.equals(ProductInfo.getPluginId());
   }

   @Override
   public void openProductPage(long key, byte b) {
      // The key and byte arguments are not used here. It always opens the purchase URL from the
      // current subscription service.
      BrowserUtil.browse(AccountService.current().getSubscriptionService().getLinks().getPurchaseUrl());
   }

   // Decodes a string table entry on first use and caches it
   private static String decryptString(int id, int seed, int key) {
      // XOR with the caller's key and a constant, masked to 16 bits, selects the table slot. The
      // result must fall within the 29 entries, otherwise the array access throws.
      int index = (id ^ key ^ 0xffff9d98) & 0xffff;
      // Computes each entry once and then serves it from decryptedStrings. Later calls for the
      // same slot skip the transformation.
      if (decryptedStrings[index] == null) {
         char[] enc = encryptedStrings[index].toCharArray();
         int offset;
         // The low byte of the first character picks a per-entry offset from a fixed 256-case
         // table. The default case covers 255, the only remaining value.
         switch (enc[0] & 0xff) {
            case 0:
               offset = 228;
               break;
            case 1:
               offset = 29;
               break;
            case 2:
               offset = 184;
               break;
            case 3:
               offset = 136;
               break;
            case 4:
               offset = 124;
               break;
            case 5:
               offset = 105;
               break;
            case 6:
               offset = 224;
               break;
            case 7:
               offset = 128;
               break;
            case 8:
               offset = 149;
               break;
            case 9:
               offset = 68;
               break;
            case 10:
               offset = 138;
               break;
            case 11:
               offset = 165;
               break;
            case 12:
               offset = 39;
               break;
            case 13:
               offset = 250;
               break;
            case 14:
               offset = 103;
               break;
            case 15:
               offset = 82;
               break;
            case 16:
               offset = 125;
               break;
            case 17:
               offset = 85;
               break;
            case 18:
               offset = 18;
               break;
            case 19:
               offset = 101;
               break;
            case 20:
               offset = 187;
               break;
            case 21:
               offset = 83;
               break;
            case 22:
               offset = 147;
               break;
            case 23:
               offset = 0;
               break;
            case 24:
               offset = 119;
               break;
            case 25:
               offset = 72;
               break;
            case 26:
               offset = 87;
               break;
            case 27:
               offset = 37;
               break;
            case 28:
               offset = 14;
               break;
            case 29:
               offset = 4;
               break;
            case 30:
               offset = 26;
               break;
            case 31:
               offset = 231;
               break;
            case 32:
               offset = 123;
               break;
            case 33:
               offset = 153;
               break;
            case 34:
               offset = 89;
               break;
            case 35:
               offset = 141;
               break;
            case 36:
               offset = 130;
               break;
            case 37:
               offset = 194;
               break;
            case 38:
               offset = 132;
               break;
            case 39:
               offset = 79;
               break;
            case 40:
               offset = 185;
               break;
            case 41:
               offset = 201;
               break;
            case 42:
               offset = 53;
               break;
            case 43:
               offset = 30;
               break;
            case 44:
               offset = 60;
               break;
            case 45:
               offset = 51;
               break;
            case 46:
               offset = 183;
               break;
            case 47:
               offset = 177;
               break;
            case 48:
               offset = 151;
               break;
            case 49:
               offset = 168;
               break;
            case 50:
               offset = 210;
               break;
            case 51:
               offset = 107;
               break;
            case 52:
               offset = 73;
               break;
            case 53:
               offset = 113;
               break;
            case 54:
               offset = 54;
               break;
            case 55:
               offset = 143;
               break;
            case 56:
               offset = 181;
               break;
            case 57:
               offset = 164;
               break;
            case 58:
               offset = 97;
               break;
            case 59:
               offset = 66;
               break;
            case 60:
               offset = 219;
               break;
            case 61:
               offset = 198;
               break;
            case 62:
               offset = 237;
               break;
            case 63:
               offset = 77;
               break;
            case 64:
               offset = 191;
               break;
            case 65:
               offset = 208;
               break;
            case 66:
               offset = 203;
               break;
            case 67:
               offset = 155;
               break;
            case 68:
               offset = 74;
               break;
            case 69:
               offset = 70;
               break;
            case 70:
               offset = 91;
               break;
            case 71:
               offset = 145;
               break;
            case 72:
               offset = 55;
               break;
            case 73:
               offset = 111;
               break;
            case 74:
               offset = 23;
               break;
            case 75:
               offset = 31;
               break;
            case 76:
               offset = 242;
               break;
            case 77:
               offset = 35;
               break;
            case 78:
               offset = 116;
               break;
            case 79:
               offset = 41;
               break;
            case 80:
               offset = 252;
               break;
            case 81:
               offset = 246;
               break;
            case 82:
               offset = 118;
               break;
            case 83:
               offset = 36;
               break;
            case 84:
               offset = 220;
               break;
            case 85:
               offset = 173;
               break;
            case 86:
               offset = 215;
               break;
            case 87:
               offset = 188;
               break;
            case 88:
               offset = 45;
               break;
            case 89:
               offset = 227;
               break;
            case 90:
               offset = 162;
               break;
            case 91:
               offset = 241;
               break;
            case 92:
               offset = 192;
               break;
            case 93:
               offset = 139;
               break;
            case 94:
               offset = 86;
               break;
            case 95:
               offset = 169;
               break;
            case 96:
               offset = 19;
               break;
            case 97:
               offset = 52;
               break;
            case 98:
               offset = 154;
               break;
            case 99:
               offset = 244;
               break;
            case 100:
               offset = 251;
               break;
            case 101:
               offset = 94;
               break;
            case 102:
               offset = 121;
               break;
            case 103:
               offset = 63;
               break;
            case 104:
               offset = 40;
               break;
            case 105:
               offset = 81;
               break;
            case 106:
               offset = 176;
               break;
            case 107:
               offset = 78;
               break;
            case 108:
               offset = 167;
               break;
            case 109:
               offset = 129;
               break;
            case 110:
               offset = 216;
               break;
            case 111:
               offset = 58;
               break;
            case 112:
               offset = 96;
               break;
            case 113:
               offset = 42;
               break;
            case 114:
               offset = 120;
               break;
            case 115:
               offset = 197;
               break;
            case 116:
               offset = 64;
               break;
            case 117:
               offset = 3;
               break;
            case 118:
               offset = 108;
               break;
            case 119:
               offset = 99;
               break;
            case 120:
               offset = 207;
               break;
            case 121:
               offset = 137;
               break;
            case 122:
               offset = 148;
               break;
            case 123:
               offset = 174;
               break;
            case 124:
               offset = 47;
               break;
            case 125:
               offset = 255;
               break;
            case 126:
               offset = 13;
               break;
            case 127:
               offset = 146;
               break;
            case 128:
               offset = 80;
               break;
            case 129:
               offset = 222;
               break;
            case 130:
               offset = 171;
               break;
            case 131:
               offset = 10;
               break;
            case 132:
               offset = 179;
               break;
            case 133:
               offset = 180;
               break;
            case 134:
               offset = 59;
               break;
            case 135:
               offset = 48;
               break;
            case 136:
               offset = 170;
               break;
            case 137:
               offset = 50;
               break;
            case 138:
               offset = 131;
               break;
            case 139:
               offset = 193;
               break;
            case 140:
               offset = 212;
               break;
            case 141:
               offset = 190;
               break;
            case 142:
               offset = 57;
               break;
            case 143:
               offset = 150;
               break;
            case 144:
               offset = 6;
               break;
            case 145:
               offset = 115;
               break;
            case 146:
               offset = 248;
               break;
            case 147:
               offset = 100;
               break;
            case 148:
               offset = 65;
               break;
            case 149:
               offset = 140;
               break;
            case 150:
               offset = 229;
               break;
            case 151:
               offset = 225;
               break;
            case 152:
               offset = 21;
               break;
            case 153:
               offset = 17;
               break;
            case 154:
               offset = 90;
               break;
            case 155:
               offset = 5;
               break;
            case 156:
               offset = 142;
               break;
            case 157:
               offset = 217;
               break;
            case 158:
               offset = 12;
               break;
            case 159:
               offset = 134;
               break;
            case 160:
               offset = 7;
               break;
            case 161:
               offset = 110;
               break;
            case 162:
               offset = 161;
               break;
            case 163:
               offset = 112;
               break;
            case 164:
               offset = 156;
               break;
            case 165:
               offset = 1;
               break;
            case 166:
               offset = 44;
               break;
            case 167:
               offset = 232;
               break;
            case 168:
               offset = 158;
               break;
            case 169:
               offset = 254;
               break;
            case 170:
               offset = 236;
               break;
            case 171:
               offset = 56;
               break;
            case 172:
               offset = 62;
               break;
            case 173:
               offset = 32;
               break;
            case 174:
               offset = 61;
               break;
            case 175:
               offset = 182;
               break;
            case 176:
               offset = 245;
               break;
            case 177:
               offset = 195;
               break;
            case 178:
               offset = 159;
               break;
            case 179:
               offset = 135;
               break;
            case 180:
               offset = 24;
               break;
            case 181:
               offset = 196;
               break;
            case 182:
               offset = 46;
               break;
            case 183:
               offset = 34;
               break;
            case 184:
               offset = 98;
               break;
            case 185:
               offset = 175;
               break;
            case 186:
               offset = 221;
               break;
            case 187:
               offset = 133;
               break;
            case 188:
               offset = 67;
               break;
            case 189:
               offset = 230;
               break;
            case 190:
               offset = 235;
               break;
            case 191:
               offset = 93;
               break;
            case 192:
               offset = 226;
               break;
            case 193:
               offset = 163;
               break;
            case 194:
               offset = 157;
               break;
            case 195:
               offset = 75;
               break;
            case 196:
               offset = 88;
               break;
            case 197:
               offset = 95;
               break;
            case 198:
               offset = 202;
               break;
            case 199:
               offset = 233;
               break;
            case 200:
               offset = 218;
               break;
            case 201:
               offset = 166;
               break;
            case 202:
               offset = 178;
               break;
            case 203:
               offset = 8;
               break;
            case 204:
               offset = 160;
               break;
            case 205:
               offset = 144;
               break;
            case 206:
               offset = 25;
               break;
            case 207:
               offset = 106;
               break;
            case 208:
               offset = 127;
               break;
            case 209:
               offset = 209;
               break;
            case 210:
               offset = 15;
               break;
            case 211:
               offset = 249;
               break;
            case 212:
               offset = 122;
               break;
            case 213:
               offset = 239;
               break;
            case 214:
               offset = 213;
               break;
            case 215:
               offset = 186;
               break;
            case 216:
               offset = 126;
               break;
            case 217:
               offset = 22;
               break;
            case 218:
               offset = 240;
               break;
            case 219:
               offset = 199;
               break;
            case 220:
               offset = 27;
               break;
            case 221:
               offset = 117;
               break;
            case 222:
               offset = 9;
               break;
            case 223:
               offset = 204;
               break;
            case 224:
               offset = 253;
               break;
            case 225:
               offset = 20;
               break;
            case 226:
               offset = 38;
               break;
            case 227:
               offset = 92;
               break;
            case 228:
               offset = 84;
               break;
            case 229:
               offset = 109;
               break;
            case 230:
               offset = 247;
               break;
            case 231:
               offset = 69;
               break;
            case 232:
               offset = 223;
               break;
            case 233:
               offset = 11;
               break;
            case 234:
               offset = 49;
               break;
            case 235:
               offset = 2;
               break;
            case 236:
               offset = 243;
               break;
            case 237:
               offset = 200;
               break;
            case 238:
               offset = 43;
               break;
            case 239:
               offset = 28;
               break;
            case 240:
               offset = 172;
               break;
            case 241:
               offset = 205;
               break;
            case 242:
               offset = 152;
               break;
            case 243:
               offset = 114;
               break;
            case 244:
               offset = 104;
               break;
            case 245:
               offset = 71;
               break;
            case 246:
               offset = 211;
               break;
            case 247:
               offset = 102;
               break;
            case 248:
               offset = 33;
               break;
            case 249:
               offset = 238;
               break;
            case 250:
               offset = 206;
               break;
            case 251:
               offset = 189;
               break;
            case 252:
               offset = 76;
               break;
            case 253:
               offset = 214;
               break;
            case 254:
               offset = 234;
               break;
            default:
               offset = 16;
               break;
         }

         // The low byte and second byte of seed ^ key, each reduced by the offset modulo 256, give
         // two starting keys. For a low byte of 10 and an offset of 29, 10 - 29 = -19 wraps to
         // 237.
         int mixed = seed ^ key;
         int keyLo = (mixed & 0xff) - offset;
         if (keyLo < 0) {
            keyLo += 256;
         }

         int keyHi = ((mixed & 0xffff) >>> 8) - offset;
         if (keyHi < 0) {
            keyHi += 256;
         }

         // Even positions use keyLo and odd positions use keyHi. After each character, its key is
         // rotated right by 3 within 8 bits and XORed with the character just produced. Each
         // output character therefore affects the next one in its half.
         for (int pos = 0; pos < enc.length; ++pos) {
            if (pos % 2 == 0) {
               enc[pos] = (char) (enc[pos] ^ keyLo);
               // (k >>> 3 | k << 5) & 0xff is an 8-bit rotation. For example, 0b00001001 becomes
               // 0b00100001 before the XOR.
               keyLo = ((keyLo >>> 3 | keyLo << 5) ^ enc[pos]) & 0xff;
            } else {
               enc[pos] = (char) (enc[pos] ^ keyHi);
               keyHi = ((keyHi >>> 3 | keyHi << 5) ^ enc[pos]) & 0xff;
            }
         }

         // The result is interned and cached in the slot, so every later call returns the same
         // String instance.
         decryptedStrings[index] = new String(enc).intern();
      }

      return decryptedStrings[index];
   }
}
