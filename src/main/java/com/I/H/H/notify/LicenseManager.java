/*
 * Handles plugin licensing by sending each public request to one of four license sources, which
 * the constructor picks by type from the provider's properties for this plugin. Most operations
 * check that their source is present, prepare it, and then hand the work to executeAsync.
 * executeAsync runs the work on the shared application executor and returns a future that
 * completes with the resolved item or with the failure. resolveLicense is the common last step: it
 * pushes the chosen source into the provider and reads back the item the provider now presents.
 * activateKey differs in running synchronously on the calling thread. Error and message texts come
 * from decodeString, which reads the table built by the static initializer and caches what it
 * decodes.
 */
package com.I.H.H.notify;

import com.app.common.model.Item;
import com.app.plugin.core.AccountService;
import com.plugin.core.license.ActivationException;
import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseError;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.resolve.AssetCache;
import com.I.H.H.resolve.BooleanProperty;
import com.I.H.H.resolve.EncodedLicense;
import com.I.H.H.resolve.FileLicense;
import com.I.H.H.resolve.FreeLicense;
import com.I.H.H.resolve.LicenseListener;
import com.I.H.H.resolve.LicenseRequest;
import com.I.H.H.resolve.ProductLicense;
import com.I.H.H.resolve.RequestType;
import com.I.H.H.resolve.TrialLicense;
import com.I.H.H.resolve.UrlLicense;
import com.app.auth.client.login.EventSink;
import com.app.auth.client.login.SessionState;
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

/**
 * Every public operation returns a raw CompletableFuture. A missing license source never throws to
 * the caller: it is logged and returned as a future already failed with ResourceException.
 */
public class LicenseManager {
  private static final Logger LOG = Logger.getInstance(LicenseManager.class);

  /**
   * The shared application pool that executeAsync uses, so completions, and non-async callbacks
   * chained on them, usually run on a pool thread rather than the caller's.
   */
  @NotNull
  private final ExecutorService executor;
  /**
   * Used for the login-state check in checkLicense, as the application passed into each
   * LicenseRequest, and invalidated by executeAsync when a LicenseError escapes.
   */
  @NotNull
  private final EventSink session;
  /**
   * Supplies the candidate license sources at construction and, in resolveLicense, receives the
   * chosen source and returns the presented handle.
   */
  @NotNull
  private final ItemProvider provider;
  /**
   * Identifies this plugin to the provider in every call, and supplies the id used when building
   * the page link.
   */
  @NotNull
  private final PluginId credentials;
  /**
   * The first property of this type, or null when there is none. Operations that depend on it
   * check for null before doing any work.
   */
  @Nullable
  private final AssetCache subscriptionLicense;
  /**
   * The first ProductLicense among the properties, or null. It is required by activateProduct and
   * activateKey.
   */
  @Nullable
  private final ProductLicense productLicense;
  /**
   * The first TrialLicense among the properties, or null. Only loadLicense uses it.
   */
  @Nullable
  private final TrialLicense trialLicense;
  /**
   * The first FreeLicense among the properties, or null. Only loadFreeLicense uses it.
   */
  @Nullable
  private final FreeLicense freeLicense;
  /**
   * Still-encoded entries produced by the static initializer, indexed by the slot that
   * decodeString computes.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded texts, parallel to encodedStrings. A slot stays null until its first decode.
   */
  private static final String[] decodedStrings;

  static {
    // Decoding class strings: two blobs of length-prefixed chunks, the first XORed with 22, the second with 31
    String[] strings = new String[22];
    // Each entry decoded here is stored in the next free element of strings, in order, so count is
    // both the number of entries stored and the next index to fill.
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Each chunk's length is read as a character code, so a length can be any char value rather
    // than a single digit.
    int chunkLength = '0';
    // Starts at -1 because each loop pass first steps past the length character, and the first
    // length is the initial value above rather than a character in the blob.
    int offset = -1;
    int blobKey = 22;
    boolean secondBlob = false;
    while (true) {
      offset++;
      // A chunk runs from just after its length character, so offset points at the first payload
      // character when the substring is taken.
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      for (int i = 0; i < chars.length; ++i) {
        int mask;
        // The mask follows a seven-step cycle by position within the chunk, and each step's mask
        // is combined with the current blob's key. The same character therefore decodes
        // differently depending on where it sits.
        switch (i % 7) {
          case 0:
            mask = 39;
            break;
          case 1:
            mask = 104;
            break;
          case 2:
            mask = 64;
            break;
          case 3:
            mask = 72;
            break;
          case 4:
            mask = 68;
            break;
          case 5:
            mask = 53;
            break;
          default:
            mask = 68;
            break;
        }
        chars[i] = (char) (chars[i] ^ (blobKey ^ mask));
      }
      // Interning means the same literal decoded from different chunks shares one String instance.
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      // If characters remain, the character at offset is the next chunk's length. The continue
      // then steps offset past that character on the next pass.
      if (offset < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      // Only two blobs exist. After the second blob is exhausted the loop ends, and after the
      // first it resets every cursor and switches to the second key.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0010';
      offset = -1;
      blobKey = 31;
      secondBlob = true;
    }
    encodedStrings = strings;
    // Sized like the encoded table so that a slot index valid for one array is valid for the
    // other.
    decodedStrings = new String[22];
  }

  public LicenseManager(@NotNull EventSink session, @NotNull ItemProvider provider, @NotNull PluginId credentials) {
    this.executor = AppExecutorUtil.getAppExecutorService();
    this.session = session;
    this.provider = provider;
    this.credentials = credentials;

    // Every source field below is filled from this one collection, so a source the provider does
    // not list stays null for the life of the manager.
    Collection<? extends Entry<?>> assets = provider.getProperties(credentials);

    // ContainerUtil.find returns the first element that matches or null, so when several
    // properties share a type, only the earliest one is used.
    productLicense = (ProductLicense) ContainerUtil.find(assets, asset -> asset instanceof ProductLicense);
    subscriptionLicense = (AssetCache) ContainerUtil.find(assets, asset -> asset instanceof AssetCache);
    trialLicense = (TrialLicense) ContainerUtil.find(assets, asset -> asset instanceof TrialLicense);
    freeLicense = (FreeLicense) ContainerUtil.find(assets, asset -> asset instanceof FreeLicense);
  }

  /**
   * The checks run in a fixed order: a missing source, then a required entry absent from
   * requestedAssets, then a session that is not logged in. Each produces a future that has already
   * failed, with no work scheduled.
   */
  public CompletableFuture checkLicense(long key, List requestedAssets) {
    long asyncKey = key ^ 0x4049b125f2a0L;

    if (subscriptionLicense == null) {
      // decodeString takes only the low 32 bits of key, so the same literal text comes back only
      // for the key value these calls expect.
      LOG.error(new IllegalStateException(decodeString(-1802925156, -1802926333, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    if (!requestedAssets.contains(decodeString(-1802925155, 1802920134, (int) key))) {
      return CompletableFuture.failedFuture(
        new IllegalStateException(Messages2.message(decodeString(-1802925154, 1802905779, (int) key))));
    }

    if (session.getState() != SessionState.LOGGED_IN) {
      return CompletableFuture.failedFuture(
        new IllegalStateException(Messages2.message(decodeString(-1802925153, 1802925433, (int) key))));
    }

    // The request is built on the caller's thread, so the application captured is the one current
    // at call time, not when the pool runs the work.
    LicenseRequest request = new LicenseRequest(session.getApplication(), RequestType.FREE, requestedAssets);

    // The source is updated before it is resolved, so the provider presents the state that results
    // from this FREE request.
    return executeAsync(asyncKey, () -> {
      subscriptionLicense.update(request);

      return resolveLicense(subscriptionLicense);
    });
  }

  public CompletableFuture activateProduct(long keyHigh, byte keyLow) {
    // Rebuilds a 64-bit key from a high part and a low byte, treating the byte as unsigned. For
    // example, keyHigh 0x12 with keyLow (byte) 0xAB gives 0x1200 | 0xAB = 0x12AB. Without the
    // double shift, the negative byte would sign-extend and wipe out the high bits.
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    long asyncKey = key ^ 0xb35f0412050L;

    if (productLicense == null) {
      LOG.error(new IllegalStateException(decodeString(-705865368, -705872607, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    return executeAsync(asyncKey, () -> {
      // The constant key is split back into the high-part and low-byte form that showLicensePage
      // takes, which is the reverse of the packing at the top of this method.
      long pageKey = 0x11aaa59b909L ^ 0x218b90f729eL;
      long pageKeyHigh = pageKey >>> 8;
      int pageKeyLow = (int) (pageKey << 56 >>> 56);
      ProductLicense output = productLicense;

      // The product's own defaults are applied before resolving, so the item read back reflects
      // them.
      output.applyDefaults(output.getDefaults());

      Item item = resolveLicense(output);

      // The page is opened after the item has been resolved. The future still completes with the
      // item from before the page was shown, and it completes only after showLicensePage returns.
      showLicensePage(pageKeyHigh, output, (byte) pageKeyLow);

      return item;
    });
  }

  /**
   * Opens a page only when the product's item is a FileLicense whose check evaluates to exactly
   * Boolean.TRUE. A false or null result, or any other item type, opens nothing. The method runs
   * inside the executeAsync work, so any exception it throws fails the activation future.
   */
  private void showLicensePage(long keyHigh, ProductLicense product, byte keyLow) {
    Optional.ofNullable(product)
      .map(license -> license.getItem())
      .filter(item -> {
        if (item instanceof FileLicense) {
          FileLicense fileLicense = (FileLicense) item;
          return Boolean.TRUE.equals(fileLicense.getCheck().evaluate(new BooleanProperty()));
        }
        return false;
      })
      .ifPresent(item -> {
        long linkKey = 0x4095742fe4f8L ^ 0x3b3af6271350L;
        long linkKeyHigh = linkKey >>> 8;
        int linkKeyLow = (int) (linkKey << 56 >>> 56);

        // The product's context revision, written as a decimal string, is passed to the link
        // builder along with the plugin id.
        String productId = Integer.toString(product.getContext().getRevision());
        String pluginId = credentials.getId();
        String link = AccountService.current().getClient().getLinks()
          .buildUrl(pluginId, linkKeyHigh, productId, (byte) linkKeyLow, null);
        // A link builder that cannot produce a URL returns null here, and in that case no browser
        // is opened.
        if (link == null) {
          return;
        }
        // BrowserUtil.browse hands the URL to the system browser.
        BrowserUtil.browse(link);
      });
  }

  /**
   * Unlike checkLicense, there is no requested-asset or login check here. Only the source must
   * exist, and the request is typed TRIAL.
   */
  public CompletableFuture requestTrial(long key, List requestedAssets) {
    long asyncKey = key ^ 0xe544344a1d6L;

    if (subscriptionLicense == null) {
      LOG.error(new IllegalStateException(decodeString(1726535918, 1726528679, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    LicenseRequest request = new LicenseRequest(session.getApplication(), RequestType.TRIAL, requestedAssets);

    return executeAsync(asyncKey, () -> {
      subscriptionLicense.update(request);

      return resolveLicense(subscriptionLicense);
    });
  }

  /**
   * The token becomes the source's current license before resolving. The result is cast to
   * EncodedLicense inside the work, so an item of another type fails the future with a
   * ClassCastException, while a null item completes it with null.
   */
  public CompletableFuture updateLicense(@NotNull long key, @NotNull EncodedLicense token) {
    long asyncKey = key ^ 0x1e1fe7ffc529L;

    if (subscriptionLicense == null) {
      LOG.error(new IllegalStateException(decodeString(-1034699759, -1034692520, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    return executeAsync(asyncKey, () -> {
      subscriptionLicense.setCurrent(token);

      return (EncodedLicense) resolveLicense(subscriptionLicense);
    });
  }

  public CompletableFuture activateKey(@NotNull long keyHigh, @NotNull String licenseKey, byte keyLow) {
    // The same unsigned low-byte packing as activateProduct: keyHigh fills bits 8 and up, and
    // keyLow fills the bottom byte.
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;

    if (productLicense == null) {
      LOG.error(new IllegalStateException(decodeString(249423904, 249400425, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    // A null, empty or whitespace-only key is rejected before the context is touched. Other keys
    // are trimmed before parsing, so leading and trailing spaces are ignored.
    if (StringUtil.isEmptyOrSpaces(licenseKey)) {
      return CompletableFuture.failedFuture(new IllegalStateException(decodeString(249423905, -249403510, (int) key)));
    }

    // The nested tries make every failure during parsing and validation a LicenseException. The
    // outer catch then turns that, or any exception thrown while resolving, into a failed future,
    // so no exception reaches the caller.
    try {
      try {
        Context context = productLicense.getContext();
        // A null result from parse means the text was not understood. That case is reported
        // separately from an item that parses but fails validation.
        Item item = context.parse(licenseKey.trim());
        if (item == null) {
          throw new LicenseException(Messages2.message(decodeString(249423906, 249419892, (int) key)), null,
            decodeString(249423907, 249414582, (int) key));
        }
        if (!context.getValidator().isValid(item)) {
          throw new LicenseException(Messages2.message(decodeString(249423916, -249408182, (int) key)));
        }
        // The item is stored only after it passes validation. It stays stored even if resolving it
        // afterwards fails.
        productLicense.setItem(item);
      }
      catch (LicenseException e) {
        // LicenseException is rethrown unchanged so its message and extra argument survive. The
        // broader catch below would otherwise rewrap it.
        throw e;
      }
      catch (Throwable e) {
        // Other failures are rewrapped with only their message, so the original exception type and
        // stack are not carried into the future.
        throw new LicenseException(e.getMessage());
      }
      // Unlike the other operations, this one returns a future that is already complete, because
      // the work ran on the calling thread.
      return CompletableFuture.completedFuture(resolveLicense(productLicense));
    }
    catch (Exception ex) {
      return CompletableFuture.failedFuture(ex);
    }
  }

  public CompletableFuture fetchLicenses(long key) {
    long asyncKey = key ^ 0x47004ef03288L;

    if (subscriptionLicense == null) {
      LOG.error(new IllegalStateException(decodeString(1801210800, 1801203705, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    // Lists the available licenses without changing the selection. The current license is saved,
    // the source is updated with a request carrying only the application, the assets are read, and
    // then the saved license is restored.
    return executeAsync(asyncKey, () -> {
      EncodedLicense current = subscriptionLicense.getCurrent();
      subscriptionLicense.update(new LicenseRequest(session.getApplication()));

      List assets = subscriptionLicense.getAssets();
      subscriptionLicense.setCurrent(current);
      return assets;
    });
  }

  /**
   * The listener's callback runs onSuccess only when the activation result is not null and a
   * callback was given. It may fire after the returned future has already completed.
   */
  public CompletableFuture loadLicense(@NotNull String url, @Nullable Runnable onSuccess, long key) {
    long asyncKey = key ^ 0x4347a656fc7dL;

    if (trialLicense == null) {
      LOG.error(new IllegalStateException(decodeString(-2080733883, -2080710388, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    return executeAsync(asyncKey, () -> {
      try {
        // prepare is called before start, so the trial source is set up before the listener is
        // attached.
        trialLicense.prepare();

        trialLicense.start(new LicenseListener(url, result -> {
          if (result == null || onSuccess == null) {
            return;
          }
          onSuccess.run();
        }));

        // The cast happens inside the work, so an item that is not a UrlLicense fails the future
        // rather than the caller.
        return (UrlLicense) resolveLicense(trialLicense);
      }
      catch (ActivationException t) {
        // An ActivationException stops the trial only when it is terminal or has no reason.
        // Otherwise the trial keeps running while the failure still reaches the future.
        if (t.isTerminal() || t.getReason() == null) {
          trialLicense.stop();
        }
        throw t;
      }
      catch (Throwable t) {
        // Any other failure always stops the trial before the failure is rethrown into the future.
        trialLicense.stop();
        throw t;
      }
    });
  }

  public CompletableFuture loadFreeLicense(long key) {
    long asyncKey = key ^ 0xa6a1e4e3e20L;

    if (freeLicense == null) {
      LOG.error(new IllegalStateException(decodeString(1004685077, -1004697638, (int) key)));

      return CompletableFuture.failedFuture(new ResourceException());
    }

    // No preparation step: the free source is resolved as it is.
    return executeAsync(asyncKey, () -> resolveLicense(freeLicense));
  }

  @Nullable
  private Item resolveLicense(Entry<?> asset) throws Exception {
    // Loading then reading back is the required order, because getPresentation returns whatever
    // the provider holds after the asset was loaded.
    provider.loadPresentation(credentials, asset);

    LicenseHandle status = provider.getPresentation(credentials);
    // A missing presentation yields null, not an exception, so futures built on this method can
    // complete successfully with null.
    if (status == null) {
      return null;
    }
    return status.getItem();
  }

  private CompletableFuture executeAsync(long key, ThrowableComputable<?, Exception> consumer) {
    CompletableFuture f = new CompletableFuture<>();

    // The future is returned before the task runs. compute's value, including null, completes it
    // normally, and any throwable completes it exceptionally.
    executor.execute(() -> {
        try {
          f.complete(consumer.compute());
        }
        catch (LicenseError e) {
          // The session is invalidated before the future fails, so code reacting to the failure
          // already sees the session in its invalidated state.
          session.invalidate();

          f.completeExceptionally(e);
        }
        catch (Throwable e) {
          f.completeExceptionally(e);
        }
      }
    );

    return f;
  }

  // Decodes and caches the class string selected by start and the key.
  private static String decodeString(int start, int noise, int digest) {
    // The slot combines start with the low bits of the key passed in as digest, masked to 16 bits.
    // The masked value must still fall inside the 22-entry tables. For example, start ^ digest
    // equal to 0x3499 gives slot 0.
    int slot = (start ^ digest ^ 0x3499) & 0xFFFF;
    // The cache is keyed by slot alone. A later call that reaches the same slot with a different
    // noise value gets the text decoded the first time.
    if (decodedStrings[slot] != null) {
      return decodedStrings[slot];
    }
    char[] byteseed = encodedStrings[slot].toCharArray();

    int intseed;
    // The low byte of the first encoded character selects a seed from this table. That first
    // character is itself decoded later in the loop below.
    switch (byteseed[0] & 0xFF) {
      case 0:
        intseed = 112;
        break;
      case 1:
        intseed = 58;
        break;
      case 2:
        intseed = 228;
        break;
      case 3:
        intseed = 107;
        break;
      case 4:
        intseed = 252;
        break;
      case 5:
        intseed = 227;
        break;
      case 6:
        intseed = 72;
        break;
      case 7:
        intseed = 212;
        break;
      case 8:
        intseed = 32;
        break;
      case 9:
        intseed = 225;
        break;
      case 10:
        intseed = 119;
        break;
      case 11:
        intseed = 84;
        break;
      case 12:
        intseed = 176;
        break;
      case 13:
        intseed = 169;
        break;
      case 14:
        intseed = 106;
        break;
      case 15:
        intseed = 249;
        break;
      case 16:
        intseed = 6;
        break;
      case 17:
        intseed = 246;
        break;
      case 18:
        intseed = 153;
        break;
      case 19:
        intseed = 95;
        break;
      case 20:
        intseed = 10;
        break;
      case 21:
        intseed = 51;
        break;
      case 22:
        intseed = 17;
        break;
      case 23:
        intseed = 69;
        break;
      case 24:
        intseed = 208;
        break;
      case 25:
        intseed = 162;
        break;
      case 26:
        intseed = 163;
        break;
      case 27:
        intseed = 247;
        break;
      case 28:
        intseed = 189;
        break;
      case 29:
        intseed = 64;
        break;
      case 30:
        intseed = 21;
        break;
      case 31:
        intseed = 194;
        break;
      case 32:
        intseed = 38;
        break;
      case 33:
        intseed = 114;
        break;
      case 34:
        intseed = 143;
        break;
      case 35:
        intseed = 253;
        break;
      case 36:
        intseed = 52;
        break;
      case 37:
        intseed = 152;
        break;
      case 38:
        intseed = 44;
        break;
      case 39:
        intseed = 150;
        break;
      case 40:
        intseed = 181;
        break;
      case 41:
        intseed = 61;
        break;
      case 42:
        intseed = 151;
        break;
      case 43:
        intseed = 23;
        break;
      case 44:
        intseed = 79;
        break;
      case 45:
        intseed = 34;
        break;
      case 46:
        intseed = 14;
        break;
      case 47:
        intseed = 215;
        break;
      case 48:
        intseed = 226;
        break;
      case 49:
        intseed = 154;
        break;
      case 50:
        intseed = 116;
        break;
      case 51:
        intseed = 199;
        break;
      case 52:
        intseed = 145;
        break;
      case 53:
        intseed = 39;
        break;
      case 54:
        intseed = 165;
        break;
      case 55:
        intseed = 172;
        break;
      case 56:
        intseed = 109;
        break;
      case 57:
        intseed = 19;
        break;
      case 58:
        intseed = 229;
        break;
      case 59:
        intseed = 26;
        break;
      case 60:
        intseed = 86;
        break;
      case 61:
        intseed = 82;
        break;
      case 62:
        intseed = 136;
        break;
      case 63:
        intseed = 92;
        break;
      case 64:
        intseed = 183;
        break;
      case 65:
        intseed = 24;
        break;
      case 66:
        intseed = 184;
        break;
      case 67:
        intseed = 25;
        break;
      case 68:
        intseed = 221;
        break;
      case 69:
        intseed = 16;
        break;
      case 70:
        intseed = 187;
        break;
      case 71:
        intseed = 111;
        break;
      case 72:
        intseed = 158;
        break;
      case 73:
        intseed = 122;
        break;
      case 74:
        intseed = 238;
        break;
      case 75:
        intseed = 66;
        break;
      case 76:
        intseed = 77;
        break;
      case 77:
        intseed = 3;
        break;
      case 78:
        intseed = 105;
        break;
      case 79:
        intseed = 191;
        break;
      case 80:
        intseed = 8;
        break;
      case 81:
        intseed = 89;
        break;
      case 82:
        intseed = 211;
        break;
      case 83:
        intseed = 74;
        break;
      case 84:
        intseed = 240;
        break;
      case 85:
        intseed = 164;
        break;
      case 86:
        intseed = 160;
        break;
      case 87:
        intseed = 33;
        break;
      case 88:
        intseed = 103;
        break;
      case 89:
        intseed = 47;
        break;
      case 90:
        intseed = 97;
        break;
      case 91:
        intseed = 182;
        break;
      case 92:
        intseed = 178;
        break;
      case 93:
        intseed = 5;
        break;
      case 94:
        intseed = 56;
        break;
      case 95:
        intseed = 124;
        break;
      case 96:
        intseed = 85;
        break;
      case 97:
        intseed = 42;
        break;
      case 98:
        intseed = 255;
        break;
      case 99:
        intseed = 254;
        break;
      case 100:
        intseed = 75;
        break;
      case 101:
        intseed = 185;
        break;
      case 102:
        intseed = 203;
        break;
      case 103:
        intseed = 146;
        break;
      case 104:
        intseed = 45;
        break;
      case 105:
        intseed = 175;
        break;
      case 106:
        intseed = 138;
        break;
      case 107:
        intseed = 104;
        break;
      case 108:
        intseed = 31;
        break;
      case 109:
        intseed = 132;
        break;
      case 110:
        intseed = 242;
        break;
      case 111:
        intseed = 235;
        break;
      case 112:
        intseed = 214;
        break;
      case 113:
        intseed = 22;
        break;
      case 114:
        intseed = 49;
        break;
      case 115:
        intseed = 204;
        break;
      case 116:
        intseed = 209;
        break;
      case 117:
        intseed = 205;
        break;
      case 118:
        intseed = 4;
        break;
      case 119:
        intseed = 134;
        break;
      case 120:
        intseed = 55;
        break;
      case 121:
        intseed = 68;
        break;
      case 122:
        intseed = 60;
        break;
      case 123:
        intseed = 237;
        break;
      case 124:
        intseed = 201;
        break;
      case 125:
        intseed = 148;
        break;
      case 126:
        intseed = 20;
        break;
      case 127:
        intseed = 108;
        break;
      case 128:
        intseed = 18;
        break;
      case 129:
        intseed = 113;
        break;
      case 130:
        intseed = 251;
        break;
      case 131:
        intseed = 15;
        break;
      case 132:
        intseed = 87;
        break;
      case 133:
        intseed = 120;
        break;
      case 134:
        intseed = 173;
        break;
      case 135:
        intseed = 207;
        break;
      case 136:
        intseed = 170;
        break;
      case 137:
        intseed = 248;
        break;
      case 138:
        intseed = 100;
        break;
      case 139:
        intseed = 141;
        break;
      case 140:
        intseed = 230;
        break;
      case 141:
        intseed = 220;
        break;
      case 142:
        intseed = 166;
        break;
      case 143:
        intseed = 62;
        break;
      case 144:
        intseed = 43;
        break;
      case 145:
        intseed = 195;
        break;
      case 146:
        intseed = 241;
        break;
      case 147:
        intseed = 54;
        break;
      case 148:
        intseed = 168;
        break;
      case 149:
        intseed = 99;
        break;
      case 150:
        intseed = 83;
        break;
      case 151:
        intseed = 224;
        break;
      case 152:
        intseed = 144;
        break;
      case 153:
        intseed = 128;
        break;
      case 154:
        intseed = 210;
        break;
      case 155:
        intseed = 202;
        break;
      case 156:
        intseed = 213;
        break;
      case 157:
        intseed = 30;
        break;
      case 158:
        intseed = 193;
        break;
      case 159:
        intseed = 171;
        break;
      case 160:
        intseed = 59;
        break;
      case 161:
        intseed = 231;
        break;
      case 162:
        intseed = 50;
        break;
      case 163:
        intseed = 1;
        break;
      case 164:
        intseed = 110;
        break;
      case 165:
        intseed = 40;
        break;
      case 166:
        intseed = 101;
        break;
      case 167:
        intseed = 130;
        break;
      case 168:
        intseed = 129;
        break;
      case 169:
        intseed = 13;
        break;
      case 170:
        intseed = 88;
        break;
      case 171:
        intseed = 9;
        break;
      case 172:
        intseed = 90;
        break;
      case 173:
        intseed = 149;
        break;
      case 174:
        intseed = 243;
        break;
      case 175:
        intseed = 12;
        break;
      case 176:
        intseed = 232;
        break;
      case 177:
        intseed = 71;
        break;
      case 178:
        intseed = 167;
        break;
      case 179:
        intseed = 126;
        break;
      case 180:
        intseed = 41;
        break;
      case 181:
        intseed = 137;
        break;
      case 182:
        intseed = 218;
        break;
      case 183:
        intseed = 7;
        break;
      case 184:
        intseed = 57;
        break;
      case 185:
        intseed = 161;
        break;
      case 186:
        intseed = 157;
        break;
      case 187:
        intseed = 117;
        break;
      case 188:
        intseed = 234;
        break;
      case 189:
        intseed = 121;
        break;
      case 190:
        intseed = 196;
        break;
      case 191:
        intseed = 217;
        break;
      case 192:
        intseed = 222;
        break;
      case 193:
        intseed = 142;
        break;
      case 194:
        intseed = 200;
        break;
      case 195:
        intseed = 174;
        break;
      case 196:
        intseed = 80;
        break;
      case 197:
        intseed = 177;
        break;
      case 198:
        intseed = 35;
        break;
      case 199:
        intseed = 135;
        break;
      case 200:
        intseed = 155;
        break;
      case 201:
        intseed = 236;
        break;
      case 202:
        intseed = 37;
        break;
      case 203:
        intseed = 180;
        break;
      case 204:
        intseed = 131;
        break;
      case 205:
        intseed = 78;
        break;
      case 206:
        intseed = 11;
        break;
      case 207:
        intseed = 94;
        break;
      case 208:
        intseed = 147;
        break;
      case 209:
        intseed = 206;
        break;
      case 210:
        intseed = 36;
        break;
      case 211:
        intseed = 98;
        break;
      case 212:
        intseed = 29;
        break;
      case 213:
        intseed = 233;
        break;
      case 214:
        intseed = 53;
        break;
      case 215:
        intseed = 0;
        break;
      case 216:
        intseed = 190;
        break;
      case 217:
        intseed = 76;
        break;
      case 218:
        intseed = 188;
        break;
      case 219:
        intseed = 186;
        break;
      case 220:
        intseed = 63;
        break;
      case 221:
        intseed = 91;
        break;
      case 222:
        intseed = 125;
        break;
      case 223:
        intseed = 216;
        break;
      case 224:
        intseed = 28;
        break;
      case 225:
        intseed = 115;
        break;
      case 226:
        intseed = 70;
        break;
      case 227:
        intseed = 65;
        break;
      case 228:
        intseed = 27;
        break;
      case 229:
        intseed = 198;
        break;
      case 230:
        intseed = 48;
        break;
      case 231:
        intseed = 192;
        break;
      case 232:
        intseed = 139;
        break;
      case 233:
        intseed = 46;
        break;
      case 234:
        intseed = 245;
        break;
      case 235:
        intseed = 133;
        break;
      case 236:
        intseed = 81;
        break;
      case 237:
        intseed = 179;
        break;
      case 238:
        intseed = 123;
        break;
      case 239:
        intseed = 159;
        break;
      case 240:
        intseed = 140;
        break;
      case 241:
        intseed = 250;
        break;
      case 242:
        intseed = 102;
        break;
      case 243:
        intseed = 156;
        break;
      case 244:
        intseed = 223;
        break;
      case 245:
        intseed = 127;
        break;
      case 246:
        intseed = 96;
        break;
      case 247:
        intseed = 244;
        break;
      case 248:
        intseed = 2;
        break;
      case 249:
        intseed = 67;
        break;
      case 250:
        intseed = 219;
        break;
      case 251:
        intseed = 239;
        break;
      case 252:
        intseed = 197;
        break;
      case 253:
        intseed = 118;
        break;
      case 254:
        intseed = 73;
        break;
      default:
        intseed = 93;
        break;
    }

    // Two separate running keys are derived from noise combined with the key: one from the low
    // byte for even positions and one from the next byte for odd positions. Each is offset by the
    // seed modulo 256. For example, a low byte of 16 with seed 112 gives 16 - 112 = -96, which
    // wraps to 160.
    int mixed = noise ^ digest;
    int evenOffset = (mixed & 0xFF) - intseed;
    if (evenOffset < 0) evenOffset += 256;
    int oddOffset = ((mixed & 0xFFFF) >>> 8) - intseed;
    if (oddOffset < 0) oddOffset += 256;
    // After each character is decoded, its running key is rotated right by three bits within a
    // byte and mixed with the decoded character. Every later character therefore depends on all
    // earlier ones at the same parity. For example, rotating 160 (binary 10100000) gives 20
    // (00010100) before the mix.
    for (int i = 0; i < byteseed.length; i++) {
      if (i % 2 == 0) {
        byteseed[i] = (char) (byteseed[i] ^ evenOffset);
        evenOffset = ((evenOffset >>> 3 | evenOffset << 5) ^ byteseed[i]) & 0xFF;
        continue;
      }
      byteseed[i] = (char) (byteseed[i] ^ oddOffset);
      oddOffset = ((oddOffset >>> 3 | oddOffset << 5) ^ byteseed[i]) & 0xFF;
    }
    // The decoded text is interned and stored in its slot, so every later call for that slot skips
    // decoding and returns the same instance.
    decodedStrings[slot] = new String(byteseed).intern();
    return decodedStrings[slot];
  }
}
