package com.d.X.C.C.activation;

import com.app.common.model.License2;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.LicenseEntry;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.ProductInfo;
import com.galmeza.consent.Client;
import com.galmeza.consent.ConsentDialogModel;
import com.galmeza.consent.LoginState;
import com.d.X.C.license.ComponentHolder;
import com.d.X.C.license.ConsentData;
import com.app.plugin.core.LicenseContext;
import com.app.reflect.Cart;
import com.app.reflect.CartFeature;
import com.app.reflect.ConsentMode;
import com.app.reflect.LicenseType;
import com.app.reflect.PrefsAssetCache;
import com.app.reflect.PurchaseRequest;
import com.usage.events.EventData;
import com.usage.events.EventPayload;
import com.usage.events.UsageEventLogger;
import com.app.core.plugin.usage.UsagePlace;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialDialogController {
   private static final Logger LOG;
   private final List<Consumer<String>> listeners = new ArrayList<>();
   @NotNull
   private final LicenseContext context;
   @NotNull
   private final Client account;
   @NotNull
   final UsageEventLogger tracker;
   @NotNull
   final Runnable onSuccess;
   @Nullable
   ComponentHolder trialState;
   private static final String[] ENCRYPTED_STRINGS;
   private static final String[] DECRYPTED_STRINGS;

   static {
      long seedKey = 38674038309067L;
      String[] decoded = new String[20];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '\u0018';
      int position = -1;
      outer:
      while (true) {
         int xorKey = 80;
         position++;
         String chunk = blob.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            char[] chars = chunk.toCharArray();
            int total = chars.length;
            int index = 0;
            int limit = total;
            char[] buffer = chars;
            int key = xorKey;
            int ready;
            if (total <= 1) {
               ready = 0;
            } else {
               ready = 1;
            }
            while (true) {
               if (ready != 0) {
                  if (limit <= index) {
                     String value = new String(buffer).intern();
                     switch (currentStage) {
                        case 0:
                           decoded[count++] = value;
                           if ((position += chunkLength) < blobLength) {
                              chunkLength = blob.charAt(position);
                              break;
                           }
                           ENCRYPTED_STRINGS = decoded;
                           DECRYPTED_STRINGS = new String[20];
                           LOG = Logger.getInstance(decrypt(2142208080 - 4652, -2142208080 - -32157, (int) seedKey));
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((position += chunkLength) < blobLength) {
                              chunkLength = blob.charAt(position);
                              continue outer;
                           }
                           blob = "";
                           blobLength = "".length();
                           chunkLength = '\u000f';
                           position = -1;
                           break;
                     }
                     xorKey = 57;
                     position++;
                     chunk = blob.substring(position, position + chunkLength);
                     stage = 0;
                     break;
                  }
                  ready = 0;
                  continue;
               }
               int mask = key;
               char[] target = buffer;
               int targetIndex = index;
               while (true) {
                  char original = target[targetIndex];
                  int salt;
                  switch (index % 7) {
                     case 0:
                        salt = 126;
                        break;
                     case 1:
                        salt = 123;
                        break;
                     case 2:
                        salt = 84;
                        break;
                     case 3:
                        salt = 54;
                        break;
                     case 4:
                        salt = 38;
                        break;
                     case 5:
                        salt = 93;
                        break;
                     default:
                        salt = 9;
                        break;
                  }
                  target[targetIndex] = (char) (original ^ (mask ^ salt));
                  index++;
                  if (key != 0) {
                     ready = 1;
                     break;
                  }
                  mask = key;
                  target = buffer;
                  targetIndex = key;
               }
            }
         }
      }
   }

   public TrialDialogController(@NotNull LicenseContext context, @NotNull UsageEventLogger tracker, @NotNull Runnable onSuccess) {
      this.context = context;
      this.account = new ConsentDialogModel(context.getConsentSource(), ConsentMode.OTHER);
      this.onSuccess = onSuccess;
      this.tracker = tracker;
   }

   @Nullable
   public ComponentHolder getState() {
      return this.trialState;
   }

   @NlsSafe
   @NotNull
   public String getAppName() {
      return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
   }

   @NotNull
   public String getVersion() {
      return ApplicationInfoImpl.getShadowInstance().getVersionName();
   }

   public List createActions(long key) {
      boolean shortcut = ControlFlags.secondary();
      AbstractAction trialAction = new StartTrialAction(this, Messages2.message(decrypt(1658952990 + 21137, 1658952990 - 3798, (int) key)));
      SecondaryAction secondaryAction = new SecondaryAction(this, Messages2.message(decrypt(1658952990 + 21136, 1658952990 + 14739, (int) key)));
      AbstractAction versionAction = new VersionedAction(this, Messages2.message(decrypt(1658952990 + 21135, -1658952990 - 22049, (int) key), this.getVersion()));
      ProductInfo product = this.context.getProduct();
      if (!shortcut && product != null && product.isPurchased()) {
         versionAction.putValue(decrypt(1658952990 + 21134, -1658952990 - 6063, (int) key), true);
         return CollectionsKt.listOf(new Action[]{versionAction, trialAction, secondaryAction});
      }

      if (!shortcut) {
         trialAction.putValue(decrypt(1658952990 + 21133, -1658952990 - 14621, (int) key), true);
      }

      return CollectionsKt.listOf(new Action[]{trialAction, secondaryAction});
   }

   public void openPurchasePage(long key) {
      this.tracker.logContext(key ^ 0x3e80d1bfd0aaL, UsagePlace.StartTrialDialog, EventData.TrialWizard);
      BrowserUtil.browse(AppContext.getInstance().getUrls().purchaseUrl(this.context.getProduct(), false));
   }

   public void runTrialRequest(int keyHigh, Runnable beforeRequest, byte keyMid, Runnable afterRequest, int keyLow) {
      // the three parts are packed back into one key
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long quickKey = key ^ 0x253bc13354cL;
      long backgroundKey = key ^ 0x25d042efaf64L;
      this.tracker.logQuick(quickKey);
      beforeRequest.run();
      runInBackground(() -> {
         long trialKey = 0x3d415f8def7bL ^ 0x7705cff74eL;
         return this.obtainTrial((int) (trialKey >>> 32), (byte) (int) (trialKey << 32 >>> 56), (int) (trialKey << 40 >>> 40));
      }, (Consumer<TrialResult>) result -> {
         long lambdaKey = 50534598482571L;
         long notifyKey = lambdaKey ^ 0x47bb4e48c5faL;
         long pageKey = lambdaKey ^ 0x67c64f30efb0L;
         int pageHigh = (int) (pageKey >>> 32);
         int pageMid = (int) (pageKey << 32 >>> 56);
         int pageLow = (int) (pageKey << 40 >>> 40);
         if (!ControlFlags.primary()) {
            return;
         }

         if (result.entry == null) {
            LOG.error(decrypt(-13238070 + -(char) -13216, -13238070 + -(char) -16812, (int) lambdaKey));
            this.notifyListeners(Messages2.message(decrypt(-13238070 + -(char) -13211, -13238070 + -(char) -10379, (int) lambdaKey)), notifyKey, EventPayload.Other);
            return;
         }

         try {
            this.context.applyLicense(this.context.getProduct(), result.content);
            this.onSuccess.run();
            this.openTrialPage(pageHigh, (byte) pageMid, pageLow);
            this.context.setActive(false);
         } catch (Exception e) {
            LOG.error(e);
            this.notifyListeners(e.getMessage(), notifyKey, EventPayload.Other);
         } finally {
            afterRequest.run();
         }
      }, backgroundKey, (Consumer<Exception>) error -> {
         long notifyKey = 0x64ca2a193bf0L ^ 0xe87649b6481L;
         boolean shortcut = ControlFlags.secondary();
         LOG.error(error);
         String message = error.getMessage();
         boolean notSupported;
         if (shortcut) {
            notSupported = error instanceof LicenseException;
         } else {
            if (error instanceof LicenseException && !StringUtil.isEmpty(((LicenseException) error).getDescription())) {
               message = ((LicenseException) error).getDescription();
            }

            notSupported = error instanceof TrialNotSupportedException;
         }

         EventPayload payload;
         if (notSupported) {
            payload = EventPayload.TrialNotSupported;
         } else {
            payload = EventPayload.Other;
         }

         this.notifyListeners(message, notifyKey, payload);
         afterRequest.run();
      });
   }

   private void openTrialPage(int keyHigh, byte keyMid, int keyLow) {
      long key = ((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x458354eb976eL;
      int urlHigh = (int) (key >>> 32);
      int urlMid = (int) (key << 32 >>> 56);
      int urlLow = (int) (key << 40 >>> 40);
      AppContext appContext = AppContext.getInstance();
      boolean active = ControlFlags.primary();
      String buildNumber = Integer.toString(appContext.getBuildInfo().getBuildNumber());
      ProductInfo product = this.context.getProduct();
      String productCode;
      if (!active || product != null) {
         productCode = product.getCode();
      } else {
         productCode = null;
      }

      String userId = this.account.getConsentData().getUserId();
      String url = appContext.getUrls().trialUrls().build(urlHigh, productCode, (byte) urlMid, buildNumber, urlLow, userId);
      if (active && url == null) {
         return;
      }

      BrowserUtil.browse(url);
   }

   public void openSettings(int keyHigh, byte keyMid, int keyLow, JComponent component) {
      this.tracker.logSessionEvent(UsagePlace.StartTrialDialog, ((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x13439bace2d8L);
      HttpConfigurable.editConfigurable(component);
   }

   public void addListener(long key, Consumer listener) {
      this.listeners.add(listener);
   }

   private TrialResult obtainTrial(int keyHigh, byte keyMid, int keyLow) throws Exception {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long trialKey = key ^ 0x1eac9fe0d74eL;
      long licenseKey = key ^ 0x9a0edda55cL;
      boolean active = ControlFlags.primary();
      if (active && this.account.getLoginState() == LoginState.LOGGED_IN) {
         PrefsAssetCache trial = findTrialLicense(trialKey, this.context);
         if (trial == null) {
            throw new TrialNotSupportedException(Messages2.message(decrypt(-1514251710 + -(char) -23700, 1514251710 + (char) -29022, (int) key)));
         }

         ConsentData consentData = this.account.getConsentData();
         trial.loadAssetState(new PurchaseRequest(consentData.getUserId(), LicenseType.TRIAL, CollectionsKt.emptyList()));
         Cart cart = trial.getCurrentAsset();
         return new TrialResult(trial, cart);
      }

      CartFeature feature = findLicense(this.context, licenseKey);
      if (active) {
         if (feature == null) {
            throw new TrialNotSupportedException(Messages2.message(decrypt(-1514251710 + -(char) -23699, -1514251710 + -(char) -30842, (int) key)));
         }

         feature.add(feature.getDefaultOption());
      }

      License2 license = feature.getLicense();
      return new TrialResult(feature, license);
   }

   private void notifyListeners(String message, long key, EventPayload payload) {
      this.tracker.logPayload(key ^ 0x114bf457f629L, payload);
      this.listeners.forEach(listener -> listener.accept(message));
   }

   private static PrefsAssetCache findTrialLicense(long key, LicenseContext context) {
      Collection entries = context.getEntries(context.getProduct());
      Object found = entries.stream()
            .filter((Predicate<LicenseEntry>) entry -> entry instanceof PrefsAssetCache)
            .map((Function<LicenseEntry, PrefsAssetCache>) entry -> (PrefsAssetCache) entry)
            .findFirst()
            .orElse(null);
      return (PrefsAssetCache) found;
   }

   private static CartFeature findLicense(LicenseContext context, long key) {
      Collection entries = context.getEntries(context.getProduct());
      Object found = entries.stream()
            .filter((Predicate<LicenseEntry>) entry -> entry instanceof CartFeature)
            .map((Function<LicenseEntry, CartFeature>) entry -> (CartFeature) entry)
            .findFirst()
            .orElse(null);
      return (CartFeature) found;
   }

   // runs the task on a pooled thread and reports the outcome on the Swing thread
   private static void runInBackground(Callable task, Consumer onResult, long key, Consumer onError) {
      Application application = ApplicationManager.getApplication();
      application.executeOnPooledThread((Runnable) () -> {
         try {
            Object result = task.call();
            SwingUtilities.invokeLater(() -> onResult.accept(result));
         } catch (Exception e) {
            SwingUtilities.invokeLater(() -> onError.accept(e));
         }
      });
   }

   // decodes an entry of the encrypted string table and caches it
   private static String decrypt(int index, int salt, int key) {
      int slot = (index ^ key ^ 0xffffaee6) & 0xffff;
      if (DECRYPTED_STRINGS[slot] == null) {
         char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
         int seed;
         switch (chars[0] & 255) {
         case 0:
            seed = 146;
            break;
         case 1:
            seed = 73;
            break;
         case 2:
            seed = 45;
            break;
         case 3:
            seed = 150;
            break;
         case 4:
            seed = 103;
            break;
         case 5:
            seed = 14;
            break;
         case 6:
            seed = 16;
            break;
         case 7:
            seed = 178;
            break;
         case 8:
            seed = 4;
            break;
         case 9:
            seed = 245;
            break;
         case 10:
            seed = 55;
            break;
         case 11:
            seed = 134;
            break;
         case 12:
            seed = 250;
            break;
         case 13:
            seed = 7;
            break;
         case 14:
            seed = 11;
            break;
         case 15:
            seed = 183;
            break;
         case 16:
            seed = 241;
            break;
         case 17:
            seed = 185;
            break;
         case 18:
            seed = 47;
            break;
         case 19:
            seed = 160;
            break;
         case 20:
            seed = 225;
            break;
         case 21:
            seed = 5;
            break;
         case 22:
            seed = 199;
            break;
         case 23:
            seed = 181;
            break;
         case 24:
            seed = 153;
            break;
         case 25:
            seed = 180;
            break;
         case 26:
            seed = 159;
            break;
         case 27:
            seed = 228;
            break;
         case 28:
            seed = 56;
            break;
         case 29:
            seed = 251;
            break;
         case 30:
            seed = 27;
            break;
         case 31:
            seed = 81;
            break;
         case 32:
            seed = 68;
            break;
         case 33:
            seed = 189;
            break;
         case 34:
            seed = 223;
            break;
         case 35:
            seed = 62;
            break;
         case 36:
            seed = 239;
            break;
         case 37:
            seed = 0;
            break;
         case 38:
            seed = 147;
            break;
         case 39:
            seed = 97;
            break;
         case 40:
            seed = 43;
            break;
         case 41:
            seed = 148;
            break;
         case 42:
            seed = 120;
            break;
         case 43:
            seed = 30;
            break;
         case 44:
            seed = 112;
            break;
         case 45:
            seed = 99;
            break;
         case 46:
            seed = 209;
            break;
         case 47:
            seed = 157;
            break;
         case 48:
            seed = 28;
            break;
         case 49:
            seed = 126;
            break;
         case 50:
            seed = 125;
            break;
         case 51:
            seed = 155;
            break;
         case 52:
            seed = 65;
            break;
         case 53:
            seed = 133;
            break;
         case 54:
            seed = 188;
            break;
         case 55:
            seed = 87;
            break;
         case 56:
            seed = 238;
            break;
         case 57:
            seed = 128;
            break;
         case 58:
            seed = 25;
            break;
         case 59:
            seed = 242;
            break;
         case 60:
            seed = 215;
            break;
         case 61:
            seed = 91;
            break;
         case 62:
            seed = 38;
            break;
         case 63:
            seed = 58;
            break;
         case 64:
            seed = 85;
            break;
         case 65:
            seed = 8;
            break;
         case 66:
            seed = 84;
            break;
         case 67:
            seed = 244;
            break;
         case 68:
            seed = 142;
            break;
         case 69:
            seed = 77;
            break;
         case 70:
            seed = 71;
            break;
         case 71:
            seed = 141;
            break;
         case 72:
            seed = 50;
            break;
         case 73:
            seed = 70;
            break;
         case 74:
            seed = 198;
            break;
         case 75:
            seed = 101;
            break;
         case 76:
            seed = 227;
            break;
         case 77:
            seed = 114;
            break;
         case 78:
            seed = 152;
            break;
         case 79:
            seed = 64;
            break;
         case 80:
            seed = 200;
            break;
         case 81:
            seed = 22;
            break;
         case 82:
            seed = 67;
            break;
         case 83:
            seed = 109;
            break;
         case 84:
            seed = 132;
            break;
         case 85:
            seed = 213;
            break;
         case 86:
            seed = 76;
            break;
         case 87:
            seed = 165;
            break;
         case 88:
            seed = 10;
            break;
         case 89:
            seed = 210;
            break;
         case 90:
            seed = 216;
            break;
         case 91:
            seed = 176;
            break;
         case 92:
            seed = 255;
            break;
         case 93:
            seed = 193;
            break;
         case 94:
            seed = 92;
            break;
         case 95:
            seed = 135;
            break;
         case 96:
            seed = 104;
            break;
         case 97:
            seed = 39;
            break;
         case 98:
            seed = 108;
            break;
         case 99:
            seed = 177;
            break;
         case 100:
            seed = 123;
            break;
         case 101:
            seed = 158;
            break;
         case 102:
            seed = 95;
            break;
         case 103:
            seed = 143;
            break;
         case 104:
            seed = 86;
            break;
         case 105:
            seed = 139;
            break;
         case 106:
            seed = 40;
            break;
         case 107:
            seed = 240;
            break;
         case 108:
            seed = 2;
            break;
         case 109:
            seed = 149;
            break;
         case 110:
            seed = 106;
            break;
         case 111:
            seed = 196;
            break;
         case 112:
            seed = 144;
            break;
         case 113:
            seed = 111;
            break;
         case 114:
            seed = 19;
            break;
         case 115:
            seed = 234;
            break;
         case 116:
            seed = 42;
            break;
         case 117:
            seed = 115;
            break;
         case 118:
            seed = 140;
            break;
         case 119:
            seed = 96;
            break;
         case 120:
            seed = 168;
            break;
         case 121:
            seed = 72;
            break;
         case 122:
            seed = 206;
            break;
         case 123:
            seed = 249;
            break;
         case 124:
            seed = 173;
            break;
         case 125:
            seed = 94;
            break;
         case 126:
            seed = 217;
            break;
         case 127:
            seed = 237;
            break;
         case 128:
            seed = 130;
            break;
         case 129:
            seed = 192;
            break;
         case 130:
            seed = 203;
            break;
         case 131:
            seed = 226;
            break;
         case 132:
            seed = 169;
            break;
         case 133:
            seed = 49;
            break;
         case 134:
            seed = 246;
            break;
         case 135:
            seed = 162;
            break;
         case 136:
            seed = 166;
            break;
         case 137:
            seed = 118;
            break;
         case 138:
            seed = 190;
            break;
         case 139:
            seed = 60;
            break;
         case 140:
            seed = 105;
            break;
         case 141:
            seed = 232;
            break;
         case 142:
            seed = 127;
            break;
         case 143:
            seed = 12;
            break;
         case 144:
            seed = 17;
            break;
         case 145:
            seed = 122;
            break;
         case 146:
            seed = 179;
            break;
         case 147:
            seed = 214;
            break;
         case 148:
            seed = 161;
            break;
         case 149:
            seed = 222;
            break;
         case 150:
            seed = 89;
            break;
         case 151:
            seed = 82;
            break;
         case 152:
            seed = 253;
            break;
         case 153:
            seed = 154;
            break;
         case 154:
            seed = 36;
            break;
         case 155:
            seed = 187;
            break;
         case 156:
            seed = 33;
            break;
         case 157:
            seed = 220;
            break;
         case 158:
            seed = 243;
            break;
         case 159:
            seed = 167;
            break;
         case 160:
            seed = 194;
            break;
         case 161:
            seed = 202;
            break;
         case 162:
            seed = 26;
            break;
         case 163:
            seed = 93;
            break;
         case 164:
            seed = 35;
            break;
         case 165:
            seed = 9;
            break;
         case 166:
            seed = 145;
            break;
         case 167:
            seed = 129;
            break;
         case 168:
            seed = 205;
            break;
         case 169:
            seed = 52;
            break;
         case 170:
            seed = 15;
            break;
         case 171:
            seed = 218;
            break;
         case 172:
            seed = 195;
            break;
         case 173:
            seed = 171;
            break;
         case 174:
            seed = 24;
            break;
         case 175:
            seed = 204;
            break;
         case 176:
            seed = 230;
            break;
         case 177:
            seed = 20;
            break;
         case 178:
            seed = 13;
            break;
         case 179:
            seed = 131;
            break;
         case 180:
            seed = 117;
            break;
         case 181:
            seed = 6;
            break;
         case 182:
            seed = 252;
            break;
         case 183:
            seed = 61;
            break;
         case 184:
            seed = 236;
            break;
         case 185:
            seed = 201;
            break;
         case 186:
            seed = 208;
            break;
         case 187:
            seed = 174;
            break;
         case 188:
            seed = 219;
            break;
         case 189:
            seed = 18;
            break;
         case 190:
            seed = 1;
            break;
         case 191:
            seed = 113;
            break;
         case 192:
            seed = 119;
            break;
         case 193:
            seed = 136;
            break;
         case 194:
            seed = 137;
            break;
         case 195:
            seed = 163;
            break;
         case 196:
            seed = 88;
            break;
         case 197:
            seed = 172;
            break;
         case 198:
            seed = 156;
            break;
         case 199:
            seed = 46;
            break;
         case 200:
            seed = 212;
            break;
         case 201:
            seed = 23;
            break;
         case 202:
            seed = 182;
            break;
         case 203:
            seed = 248;
            break;
         case 204:
            seed = 57;
            break;
         case 205:
            seed = 164;
            break;
         case 206:
            seed = 3;
            break;
         case 207:
            seed = 170;
            break;
         case 208:
            seed = 116;
            break;
         case 209:
            seed = 224;
            break;
         case 210:
            seed = 186;
            break;
         case 211:
            seed = 41;
            break;
         case 212:
            seed = 79;
            break;
         case 213:
            seed = 53;
            break;
         case 214:
            seed = 138;
            break;
         case 215:
            seed = 107;
            break;
         case 216:
            seed = 66;
            break;
         case 217:
            seed = 34;
            break;
         case 218:
            seed = 32;
            break;
         case 219:
            seed = 59;
            break;
         case 220:
            seed = 102;
            break;
         case 221:
            seed = 233;
            break;
         case 222:
            seed = 80;
            break;
         case 223:
            seed = 100;
            break;
         case 224:
            seed = 221;
            break;
         case 225:
            seed = 211;
            break;
         case 226:
            seed = 78;
            break;
         case 227:
            seed = 207;
            break;
         case 228:
            seed = 175;
            break;
         case 229:
            seed = 74;
            break;
         case 230:
            seed = 83;
            break;
         case 231:
            seed = 44;
            break;
         case 232:
            seed = 235;
            break;
         case 233:
            seed = 151;
            break;
         case 234:
            seed = 191;
            break;
         case 235:
            seed = 69;
            break;
         case 236:
            seed = 48;
            break;
         case 237:
            seed = 63;
            break;
         case 238:
            seed = 37;
            break;
         case 239:
            seed = 29;
            break;
         case 240:
            seed = 184;
            break;
         case 241:
            seed = 21;
            break;
         case 242:
            seed = 197;
            break;
         case 243:
            seed = 90;
            break;
         case 244:
            seed = 229;
            break;
         case 245:
            seed = 124;
            break;
         case 246:
            seed = 254;
            break;
         case 247:
            seed = 121;
            break;
         case 248:
            seed = 54;
            break;
         case 249:
            seed = 98;
            break;
         case 250:
            seed = 231;
            break;
         case 251:
            seed = 247;
            break;
         case 252:
            seed = 51;
            break;
         case 253:
            seed = 75;
            break;
         case 254:
            seed = 31;
            break;
         case 255:
         default:
            seed = 110;
         }

         int base = seed;
         int mixed;
         int evenKey = ((mixed = salt ^ key) & 0xff) - base;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            int parity = i % 2;
            char c = chars[i];
            if (parity == 0) {
               chars[i] = (char) (c ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (c ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         DECRYPTED_STRINGS[slot] = new String(chars).intern();
      }

      return DECRYPTED_STRINGS[slot];
   }
}
