/*
 * Groups license and purchase actions for one account behind methods that return
 * CompletableFuture. The constructor picks optional feature tasks out of the registry's task list
 * by type, and each public method first checks that its feature exists; if it does not, the method
 * logs an error and returns a future that has already failed. Most of the work runs on the shared
 * application executor through runAsync, and most actions end in resolveNode, which registers the
 * task for the account and reads back the bound result. A string table filled at class load is
 * turned into readable messages on demand by decrypt, which caches each one.
 */
package com.d.X.C.license;

import com.app.common.model.License2;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.Binding;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.Messages2;
import com.app.plugin.store.ProductException;
import com.app.plugin.store.ServerError;
import com.app.core.model.Task;
import com.app.reflect.BooleanRequest;
import com.app.reflect.BrowseRequest;
import com.app.reflect.CancellableJob;
import com.app.reflect.Cart;
import com.app.reflect.CartFeature;
import com.app.reflect.Closer;
import com.app.reflect.DebugValueWithRef;
import com.app.reflect.LicenseTicketClient;
import com.app.reflect.LicenseType;
import com.app.reflect.PrefsAssetCache;
import com.app.reflect.PurchaseRequest;
import com.galmeza.consent.Client;
import com.galmeza.consent.LoginState;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseService {

  private static final Logger LOG = Logger.getInstance(LicenseService.class);

  @NotNull
  private final ExecutorService executor;

  @NotNull
  private final Client session;
  @NotNull
  private final PluginModel registry;
  @NotNull
  private final LicenseContext account;
  @Nullable
  private final PrefsAssetCache subscription;
  @Nullable
  private final CartFeature cart;
  @Nullable
  private final LicenseTicketClient purchaseFlow;
  @Nullable
  private final Closer payment;

  /**
   * Holds 22 packed entries, filled once by the static block; decrypt reads an entry by slot.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazily filled cache parallel to ENCODED_STRINGS, where a null slot means that entry has not
   * been turned into text yet.
   */
  private static final String[] DECODED_STRINGS;

  // Fills the encoded string table from its packed form
  static {
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '0';
    int position = -1;
    int key = 70;
    boolean lastPart = false;
    // Each pass cuts the next chunk out of data; the character just before a chunk gives its
    // length, and the first chunk's length is set before the loop.
    while (true) {
      position++;
      final char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        final int mask;
        switch (index % 7) {
          case 0:
            mask = 113;
            break;
          case 1:
            mask = 110;
            break;
          case 2:
            mask = 59;
            break;
          case 3:
            mask = 87;
            break;
          case 4:
            mask = 106;
            break;
          case 5:
            mask = 86;
            break;
          default:
            mask = 103;
            break;
        }
        // Each character is XORed with the pass key combined with one of seven masks, chosen by
        // the character's position in the chunk modulo 7.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Chunks fill the table in order, so count ends up as the total number of chunks across both
      // parts.
      strings[count++] = new String(chars).intern();
      // Advances past the chunk; if data remains, the character at the new position becomes the
      // next chunk's length and the loop continues with it.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Runs two parts in all; the second uses its own data, key 96 and a fixed starting chunk
      // length, then sets lastPart so the next exhausted part ends the loop.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0010';
      position = -1;
      key = 96;
      lastPart = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[22];
  }

  /**
   * Reads the task list once, and every feature field is final, so a feature added to the registry
   * later is not seen by this instance.
   */
  public LicenseService(
      @NotNull Client session,
      @NotNull PluginModel registry,
      @NotNull LicenseContext account
  ) {
    executor = AppExecutorUtil.getAppExecutorService();
    this.session = session;
    this.registry = registry;
    this.account = account;
    final Collection nodes = registry.collectTasks(account);
    // ContainerUtil.find returns the first match or null, so if there are duplicate tasks of one
    // type, only the earliest is used.
    cart = (CartFeature) ContainerUtil.find(nodes, o -> o instanceof CartFeature);
    subscription = (PrefsAssetCache) ContainerUtil.find(nodes, o -> o instanceof PrefsAssetCache);
    purchaseFlow = (LicenseTicketClient) ContainerUtil.find(nodes, o -> o instanceof LicenseTicketClient);
    payment = (Closer) ContainerUtil.find(nodes, o -> o instanceof Closer);
  }

  /**
   * Checks run in this order: the feature exists, targets contains the required entry, the user is
   * logged in; only then is a FREE request queued, and any failed check returns a failed future
   * without using the executor.
   */
  public CompletableFuture validateAndPurchase(
      int keyHigh,
      byte keyTag,
      int keyLow,
      List targets
  ) {
    // Rebuilds one 64-bit key: keyHigh in the upper 32 bits, keyTag's 8 bits in bits 24 to 31, and
    // the low 24 bits of keyLow below them; for example, keyHigh 1, keyTag (byte) 0x80 and keyLow
    // 0x123456 give 0x0000000180123456.
    final long key = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    if (subscription == null) {
      // Only the low 32 bits of the key, 0x80123456 in the example above, reach decrypt.
      LOG.error(new IllegalStateException(decrypt(1489348410 - 20399, 1489348410 - 13564, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    if (!targets.contains(decrypt(1489348410 - 20400, 1489348410 - (char) -31413, (int) key))) {
      final IllegalStateException e = new IllegalStateException(
          Messages2.message(decrypt(1489348410 - 20401, 1489348410 - 23684, (int) key)));
      return CompletableFuture.failedFuture(e);
    }
    if (session.getLoginState() != LoginState.LOGGED_IN) {
      final IllegalStateException e = new IllegalStateException(
          Messages2.message(decrypt(1489348410 - 20402, -1489348410 - -25433, (int) key)));
      return CompletableFuture.failedFuture(e);
    }
    // The request is built on the caller's thread, so it holds the user id as it was at call time,
    // not when the task runs.
    final PurchaseRequest r = new PurchaseRequest(session.getUserId(), LicenseType.FREE, targets);
    return runAsync(() -> {
      subscription.loadAssetState(r);
      return resolveNode(subscription);
    });
  }

  /**
   * The cart is loaded by its own id and resolved, then saveSubscription runs on the same pool
   * thread, so the future completes only after any browser launch has been attempted.
   */
  public CompletableFuture fetchCart(long key) {
    if (cart == null) {
      LOG.error(new IllegalStateException(decrypt(-994428090 - -10380, 994428090 - 6146, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    return runAsync(() -> {
      cart.load(cart.getCartId());
      final License2 license = resolveNode(cart);
      saveSubscription(cart);
      return license;
    });
  }

  private void saveSubscription(CartFeature cart) {
    // Acts only when the cart's license is a DebugValueWithRef whose value for a BooleanRequest is
    // exactly Boolean.TRUE; a null cart or license, or a false or null value, does nothing.
    Optional.ofNullable(cart)
        .map(feature -> feature.getLicense())
        .filter(lic -> lic instanceof DebugValueWithRef
            && Boolean.TRUE.equals(((DebugValueWithRef) lic).getValue().get(new BooleanRequest())))
        .ifPresent(it -> {
          // The constant is split with the same layout used in validateAndPurchase: the upper 32
          // bits, the byte at bits 24 to 31, and the low 24 bits.
          final long key = 0x40b5123707abL ^ 0x4f060926e5feL;
          final int version = (int) (key >>> 32);
          final int tag = (int) (key << 32 >>> 56);
          final int weight = (int) (key << 40 >>> 40);
          final String id = Integer.toString(cart.getCatalog().getId());
          final String email = account.getEmail();
          final String url = AppContext.getInstance().getLinks().getBuilder()
              .buildUrl(version, email, (byte) tag, id, weight, null);
          // If no URL can be built, the method returns quietly and no browser is opened.
          if (url == null) {
            return;
          }
          BrowserUtil.browse(url);
        });
  }

  /**
   * Unlike validateAndPurchase, this makes no target or login check and asks for the TRIAL license
   * type.
   */
  public CompletableFuture requestTrial(
      long key,
      List targets
  ) {
    if (subscription == null) {
      LOG.error(new IllegalStateException(decrypt(-69336030 - -20242, 69336030 - 24448, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    final PurchaseRequest r = new PurchaseRequest(session.getUserId(), LicenseType.TRIAL, targets);
    return runAsync(() -> {
      subscription.loadAssetState(r);
      return resolveNode(subscription);
    });
  }

  /**
   * Stores the given cart in the subscription feature and resolves it; the result is cast to Cart,
   * and a null result passes through the cast as null.
   */
  public CompletableFuture openProductPage(@NotNull Cart cart, long key) {
    if (subscription == null) {
      LOG.error(new IllegalStateException(decrypt(-1224980220 + -(char) -1234, 1224980220 + (char) -13376,
          (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }

    return runAsync(() -> {
      subscription.saveCart(cart);
      return (Cart) resolveNode(subscription);
    });
  }

  /**
   * Unlike the other actions, this runs on the caller's thread and returns a future that is
   * already completed or already failed.
   */
  public CompletableFuture addToCart(
      @NotNull long key,
      @NotNull String s
  ) {
    if (cart == null) {
      LOG.error(new IllegalStateException(decrypt(101972460 - (char) -8512, -101972460 - -(char) -12750, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    // A null, empty or whitespace-only id fails here, before the catalog is read; other ids are
    // trimmed before lookup.
    if (StringUtil.isEmptyOrSpaces(s)) {
      final IllegalStateException e = new IllegalStateException(
          decrypt(101972460 - (char) -8513, 101972460 - (char) -9478, (int) key));
      return CompletableFuture.failedFuture(e);
    }
    try {
      try {
        final Catalog catalog = cart.getCatalog();
        final License2 product = catalog.find(s.trim());
        // An unknown id fails with a message plus a second decoded argument; a known product
        // refused by the cart policy fails with only a message.
        if (product == null) {
          throw new LicenseException(
              Messages2.message(decrypt(101972460 - (char) -8514, -101972460 - -(char) -12384, (int) key)),
              null,
              decrypt(101972460 - (char) -8515, -101972460 - -31473, (int) key));
        }
        if (!catalog.cartPolicy().allows(product)) {
          throw new LicenseException(
              Messages2.message(decrypt(101972460 - (char) -8500, -101972460 - -(char) -20442, (int) key)));
        }
        cart.add(product);
      } catch (LicenseException e) {
        throw e;
      } catch (Throwable t) {
        throw new LicenseException(t.getMessage());
      }
      // resolveNode sits inside the outer try, so an exception it throws also becomes a failed
      // future instead of escaping to the caller.
      return CompletableFuture.completedFuture(resolveNode(cart));
    } catch (Exception e) {
      return CompletableFuture.failedFuture(e);
    }
  }

  public CompletableFuture getItems(
      int keyHigh,
      byte keyTag,
      int keyLow
  ) {
    // Packs the key the same way as validateAndPurchase.
    final long key = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    if (subscription == null) {
      LOG.error(new IllegalStateException(decrypt(702666270 - (char) -1954, -702666270 - -(char) -5944,
          (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    return runAsync(() -> {
      // Remembers the current asset, reloads the user's assets with an untyped request, reads the
      // list, then puts the old asset back so the reload does not change the current one; if the
      // load throws, that restore is skipped.
      final Cart oldCart = subscription.getCurrentAsset();
      subscription.loadAssetState(new PurchaseRequest(session.getUserId()));
      final List items = subscription.getAssets();
      subscription.saveCart(oldCart);
      return items;
    });
  }

  /**
   * startPurchase must come before purchase; if either call fails, the flow may be released before
   * the exception reaches the future.
   */
  public CompletableFuture purchaseAndRun(
      @NotNull long key,
      @NotNull @Nullable String purchaseId,
      @Nullable Runnable onSuccess
  ) {
    if (purchaseFlow == null) {
      LOG.error(new IllegalStateException(decrypt(22937250 - 23344, -22937250 - -27322, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    return runAsync(() -> {
      try {
        purchaseFlow.startPurchase();
        purchaseFlow.purchase(new BrowseRequest(purchaseId, run -> {
          // The callback runs onSuccess only when the callback gets a non-null value and onSuccess
          // was supplied.
          if (run != null && onSuccess != null) {
            onSuccess.run();
          }
        }));
        return (CancellableJob) resolveNode(purchaseFlow);
      } catch (ProductException pe) {
        // A ProductException releases the flow only when it is retryable or has no reason;
        // otherwise the flow is kept and the exception is rethrown.
        if (pe.isRetryable() || pe.getReason() == null) {
          purchaseFlow.release();
        }
        throw pe;
      } catch (Throwable t) {
        // Any other failure always releases the flow, then rethrows so runAsync fails the future.
        purchaseFlow.release();
        throw t;
      }
    });
  }

  public CompletableFuture getPayment(long key) {
    if (payment == null) {
      LOG.error(new IllegalStateException(decrypt(393603210 + 22321, -393603210 - 23971, (int) key)));
      return CompletableFuture.failedFuture(new MissingFeatureException());
    }
    // No request is loaded; the payment task is simply registered and its binding result returned.
    return runAsync(() -> resolveNode(payment));
  }

  @Nullable
  private License2 resolveNode(Task<?> node) throws Exception {
    registry.register(account, node);
    final Binding binding = registry.find(account);
    return binding != null ? binding.getResult() : null;
  }

  /**
   * The future is returned at once and completed later on a pool thread with the block's value, or
   * failed with whatever the block throws.
   */
  private CompletableFuture runAsync(ThrowableComputable block) {
    final CompletableFuture result = new CompletableFuture<>();
    executor.submit(() -> {
      try {
        final Object value = block.compute();
        result.complete(value);
      } catch (ServerError it) {
        // On ServerError the session is reset before the future fails, so anyone reacting to the
        // failure already sees the reset session.
        session.reset();
        result.completeExceptionally(it);
      } catch (Throwable it) {
        result.completeExceptionally(it);
      }
    });
    return result;
  }

  // Decodes an entry of the encoded string table and caches it
  private static String decrypt(int index, int seed, int key) {
    // The slot comes from index, key and a constant, kept to 16 bits; it must land in 0 to 21, the
    // size of both tables.
    final int slot = (index ^ key ^ 0x46af) & 0xffff;
    // The cache is keyed only by slot, so a later call that maps to the same slot gets the cached
    // text back even if its seed differs.
    if (DECODED_STRINGS[slot] == null) {
      final char[] chars = ENCODED_STRINGS[slot].toCharArray();
      final int offset;
      // The low byte of the entry's first character picks a starting offset from a 256-way table.
      switch (chars[0] & 0xff) {
        case 0: offset = 147; break;
        case 1: offset = 156; break;
        case 2: offset = 64; break;
        case 3: offset = 74; break;
        case 4: offset = 43; break;
        case 5: offset = 139; break;
        case 6: offset = 20; break;
        case 7: offset = 182; break;
        case 8: offset = 206; break;
        case 9: offset = 220; break;
        case 10: offset = 93; break;
        case 11: offset = 170; break;
        case 12: offset = 233; break;
        case 13: offset = 76; break;
        case 14: offset = 221; break;
        case 15: offset = 225; break;
        case 16: offset = 175; break;
        case 17: offset = 79; break;
        case 18: offset = 89; break;
        case 19: offset = 54; break;
        case 20: offset = 202; break;
        case 21: offset = 138; break;
        case 22: offset = 241; break;
        case 23: offset = 214; break;
        case 24: offset = 161; break;
        case 25: offset = 240; break;
        case 26: offset = 31; break;
        case 27: offset = 155; break;
        case 28: offset = 129; break;
        case 29: offset = 163; break;
        case 30: offset = 68; break;
        case 31: offset = 244; break;
        case 32: offset = 38; break;
        case 33: offset = 85; break;
        case 34: offset = 246; break;
        case 35: offset = 243; break;
        case 36: offset = 15; break;
        case 37: offset = 254; break;
        case 38: offset = 203; break;
        case 39: offset = 253; break;
        case 40: offset = 36; break;
        case 41: offset = 198; break;
        case 42: offset = 122; break;
        case 43: offset = 72; break;
        case 44: offset = 128; break;
        case 45: offset = 183; break;
        case 46: offset = 39; break;
        case 47: offset = 27; break;
        case 48: offset = 114; break;
        case 49: offset = 245; break;
        case 50: offset = 12; break;
        case 51: offset = 109; break;
        case 52: offset = 94; break;
        case 53: offset = 168; break;
        case 54: offset = 119; break;
        case 55: offset = 148; break;
        case 56: offset = 234; break;
        case 57: offset = 23; break;
        case 58: offset = 3; break;
        case 59: offset = 189; break;
        case 60: offset = 136; break;
        case 61: offset = 59; break;
        case 62: offset = 4; break;
        case 63: offset = 143; break;
        case 64: offset = 152; break;
        case 65: offset = 44; break;
        case 66: offset = 124; break;
        case 67: offset = 166; break;
        case 68: offset = 239; break;
        case 69: offset = 157; break;
        case 70: offset = 99; break;
        case 71: offset = 88; break;
        case 72: offset = 201; break;
        case 73: offset = 192; break;
        case 74: offset = 8; break;
        case 75: offset = 106; break;
        case 76: offset = 211; break;
        case 77: offset = 247; break;
        case 78: offset = 236; break;
        case 79: offset = 11; break;
        case 80: offset = 197; break;
        case 81: offset = 111; break;
        case 82: offset = 2; break;
        case 83: offset = 55; break;
        case 84: offset = 50; break;
        case 85: offset = 118; break;
        case 86: offset = 238; break;
        case 87: offset = 127; break;
        case 88: offset = 237; break;
        case 89: offset = 29; break;
        case 90: offset = 100; break;
        case 91: offset = 178; break;
        case 92: offset = 209; break;
        case 93: offset = 149; break;
        case 94: offset = 159; break;
        case 95: offset = 185; break;
        case 96: offset = 77; break;
        case 97: offset = 101; break;
        case 98: offset = 61; break;
        case 99: offset = 204; break;
        case 100: offset = 56; break;
        case 101: offset = 215; break;
        case 102: offset = 227; break;
        case 103: offset = 28; break;
        case 104: offset = 45; break;
        case 105: offset = 173; break;
        case 106: offset = 174; break;
        case 107: offset = 42; break;
        case 108: offset = 104; break;
        case 109: offset = 108; break;
        case 110: offset = 187; break;
        case 111: offset = 22; break;
        case 112: offset = 184; break;
        case 113: offset = 81; break;
        case 114: offset = 137; break;
        case 115: offset = 191; break;
        case 116: offset = 226; break;
        case 117: offset = 216; break;
        case 118: offset = 34; break;
        case 119: offset = 164; break;
        case 120: offset = 179; break;
        case 121: offset = 48; break;
        case 122: offset = 47; break;
        case 123: offset = 115; break;
        case 124: offset = 60; break;
        case 125: offset = 92; break;
        case 126: offset = 18; break;
        case 127: offset = 169; break;
        case 128: offset = 6; break;
        case 129: offset = 172; break;
        case 130: offset = 158; break;
        case 131: offset = 242; break;
        case 132: offset = 35; break;
        case 133: offset = 207; break;
        case 134: offset = 7; break;
        case 135: offset = 160; break;
        case 136: offset = 231; break;
        case 137: offset = 112; break;
        case 138: offset = 144; break;
        case 139: offset = 210; break;
        case 140: offset = 208; break;
        case 141: offset = 153; break;
        case 142: offset = 123; break;
        case 143: offset = 180; break;
        case 144: offset = 14; break;
        case 145: offset = 82; break;
        case 146: offset = 125; break;
        case 147: offset = 135; break;
        case 148: offset = 41; break;
        case 149: offset = 249; break;
        case 150: offset = 96; break;
        case 151: offset = 120; break;
        case 152: offset = 52; break;
        case 153: offset = 83; break;
        case 154: offset = 232; break;
        case 155: offset = 69; break;
        case 156: offset = 102; break;
        case 157: offset = 212; break;
        case 158: offset = 98; break;
        case 159: offset = 188; break;
        case 160: offset = 213; break;
        case 161: offset = 190; break;
        case 162: offset = 40; break;
        case 163: offset = 17; break;
        case 164: offset = 113; break;
        case 165: offset = 80; break;
        case 166: offset = 57; break;
        case 167: offset = 116; break;
        case 168: offset = 21; break;
        case 169: offset = 5; break;
        case 170: offset = 10; break;
        case 171: offset = 134; break;
        case 172: offset = 103; break;
        case 173: offset = 193; break;
        case 174: offset = 229; break;
        case 175: offset = 200; break;
        case 176: offset = 130; break;
        case 177: offset = 217; break;
        case 178: offset = 53; break;
        case 179: offset = 177; break;
        case 180: offset = 251; break;
        case 181: offset = 171; break;
        case 182: offset = 105; break;
        case 183: offset = 250; break;
        case 184: offset = 33; break;
        case 185: offset = 107; break;
        case 186: offset = 133; break;
        case 187: offset = 132; break;
        case 188: offset = 13; break;
        case 189: offset = 24; break;
        case 190: offset = 58; break;
        case 191: offset = 167; break;
        case 192: offset = 224; break;
        case 193: offset = 235; break;
        case 194: offset = 255; break;
        case 195: offset = 199; break;
        case 196: offset = 9; break;
        case 197: offset = 71; break;
        case 198: offset = 84; break;
        case 199: offset = 66; break;
        case 200: offset = 162; break;
        case 201: offset = 25; break;
        case 202: offset = 186; break;
        case 203: offset = 141; break;
        case 204: offset = 151; break;
        case 205: offset = 222; break;
        case 206: offset = 32; break;
        case 207: offset = 26; break;
        case 208: offset = 67; break;
        case 209: offset = 126; break;
        case 210: offset = 121; break;
        case 211: offset = 165; break;
        case 212: offset = 19; break;
        case 213: offset = 140; break;
        case 214: offset = 181; break;
        case 215: offset = 46; break;
        case 216: offset = 196; break;
        case 217: offset = 0; break;
        case 218: offset = 230; break;
        case 219: offset = 91; break;
        case 220: offset = 252; break;
        case 221: offset = 195; break;
        case 222: offset = 110; break;
        case 223: offset = 87; break;
        case 224: offset = 51; break;
        case 225: offset = 95; break;
        case 226: offset = 176; break;
        case 227: offset = 63; break;
        case 228: offset = 146; break;
        case 229: offset = 145; break;
        case 230: offset = 97; break;
        case 231: offset = 16; break;
        case 232: offset = 49; break;
        case 233: offset = 30; break;
        case 234: offset = 142; break;
        case 235: offset = 219; break;
        case 236: offset = 62; break;
        case 237: offset = 248; break;
        case 238: offset = 117; break;
        case 239: offset = 205; break;
        case 240: offset = 223; break;
        case 241: offset = 78; break;
        case 242: offset = 75; break;
        case 243: offset = 86; break;
        case 244: offset = 70; break;
        case 245: offset = 194; break;
        case 246: offset = 73; break;
        case 247: offset = 37; break;
        case 248: offset = 154; break;
        case 249: offset = 228; break;
        case 250: offset = 150; break;
        case 251: offset = 90; break;
        case 252: offset = 1; break;
        case 253: offset = 218; break;
        case 254: offset = 65; break;
        default: offset = 131; break;
      }
      // Two running keys come from seed ^ key: the low byte for even positions and the second byte
      // for odd ones, each minus offset and wrapped into 0 to 255; for example, a low byte of 10
      // with offset 20 gives -10, then 246.
      final int mixed = seed ^ key;
      int even = (mixed & 0xff) - offset;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      // Each character is XORed with its parity's key; that key is then rotated right by 3 within
      // 8 bits and mixed with the new character, so characters must be processed in order.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded text is interned and cached in its slot, so later calls return the same String
      // instance.
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }
}
