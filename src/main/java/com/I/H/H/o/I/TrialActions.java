package com.I.H.H.o.I;

import com.app.common.model.Item;
import com.app.plugin.core.Entry;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.I.Handler;
import com.I.H.H.I.LoginEventAction;
import com.I.H.H.I.Payload;
import com.I.H.H.I.StatisticsLogger;
import com.app.auth.client.login.EventImpl;
import com.app.auth.client.login.EventSink;
import com.d.X.C.C.activation.TrialNotSupportedException;
import com.app.auth.client.login.SessionState;
import com.I.H.H.notify.ApplicationRef;
import com.I.H.H.notify.ItemKind;
import com.I.H.H.notify.ItemProvider;
import com.I.H.H.resolve.AssetCache;
import com.I.H.H.resolve.EncodedLicense;
import com.I.H.H.resolve.LicenseRequest;
import com.app.ide.account.resolve.LicenseSource;
import com.I.H.H.resolve.ProductLicense;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.resolve.RequestType;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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

public class TrialActions {
   private static final Logger LOG;
   private final List<Consumer<String>> listeners = new ArrayList<>();
   @NotNull
   private final ItemProvider productContext;
   @NotNull
   private final EventSink licenseContext;
   @NotNull
   final StatisticsLogger tracker;
   private static final String[] strings;
   private static final String[] cache;
   @Nullable
   ItemKind trial;
   @NotNull
   final Runnable onSuccess;

   static {
      // Builds the encrypted string table from two passes of length-prefixed chunks
      long seed = 99157622075034L;
      String[] decoded = new String[20];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = '\u0018';
      int position = -1;
      int xorKey = 6;
      boolean lastPass = false;
      while (true) {
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         // each char is xored with the pass key and a mask rotating over seven values
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 61;
                  break;
               case 1:
                  mask = 94;
                  break;
               case 2:
                  mask = 21;
                  break;
               case 3:
                  mask = 20;
                  break;
               case 4:
                  mask = 86;
                  break;
               case 5:
                  mask = 78;
                  break;
               default:
                  mask = 44;
            }

            chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }

         if (lastPass) {
            break;
         }

         data = "";
         dataLength = data.length();
         chunkLength = '\u000f';
         position = -1;
         xorKey = 34;
         lastPass = true;
      }

      strings = decoded;
      cache = new String[20];
      LOG = Logger.getInstance(decodeString(-287960790 - -(char) -3610, 287829720 + (char) -7465, (int) seed));
   }

   // Decrypts an entry of the string table on first use and caches it
   private static String decodeString(int key, int salt, int seed) {
      int cacheIndex = (key ^ seed ^ 11651) & '\uffff';
      if (cache[cacheIndex] == null) {
         char[] data = strings[cacheIndex].toCharArray();
         int b;
         switch (data[0] & 255) {
            case 0:
               b = 186;
               break;
            case 1:
               b = 136;
               break;
            case 2:
               b = 225;
               break;
            case 3:
               b = 75;
               break;
            case 4:
               b = 219;
               break;
            case 5:
               b = 108;
               break;
            case 6:
               b = 189;
               break;
            case 7:
               b = 193;
               break;
            case 8:
               b = 55;
               break;
            case 9:
               b = 104;
               break;
            case 10:
               b = 221;
               break;
            case 11:
               b = 253;
               break;
            case 12:
               b = 241;
               break;
            case 13:
               b = 251;
               break;
            case 14:
               b = 152;
               break;
            case 15:
               b = 42;
               break;
            case 16:
               b = 83;
               break;
            case 17:
               b = 146;
               break;
            case 18:
               b = 194;
               break;
            case 19:
               b = 195;
               break;
            case 20:
               b = 58;
               break;
            case 21:
               b = 208;
               break;
            case 22:
               b = 34;
               break;
            case 23:
               b = 165;
               break;
            case 24:
               b = 17;
               break;
            case 25:
               b = 250;
               break;
            case 26:
               b = 28;
               break;
            case 27:
               b = 79;
               break;
            case 28:
               b = 150;
               break;
            case 29:
               b = 222;
               break;
            case 30:
               b = 13;
               break;
            case 31:
               b = 153;
               break;
            case 32:
               b = 182;
               break;
            case 33:
               b = 74;
               break;
            case 34:
               b = 96;
               break;
            case 35:
               b = 54;
               break;
            case 36:
               b = 167;
               break;
            case 37:
               b = 100;
               break;
            case 38:
               b = 15;
               break;
            case 39:
               b = 22;
               break;
            case 40:
               b = 112;
               break;
            case 41:
               b = 44;
               break;
            case 42:
               b = 72;
               break;
            case 43:
               b = 179;
               break;
            case 44:
               b = 197;
               break;
            case 45:
               b = 45;
               break;
            case 46:
               b = 161;
               break;
            case 47:
               b = 168;
               break;
            case 48:
               b = 117;
               break;
            case 49:
               b = 128;
               break;
            case 50:
               b = 155;
               break;
            case 51:
               b = 5;
               break;
            case 52:
               b = 16;
               break;
            case 53:
               b = 46;
               break;
            case 54:
               b = 8;
               break;
            case 55:
               b = 187;
               break;
            case 56:
               b = 139;
               break;
            case 57:
               b = 37;
               break;
            case 58:
               b = 69;
               break;
            case 59:
               b = 77;
               break;
            case 60:
               b = 237;
               break;
            case 61:
               b = 209;
               break;
            case 62:
               b = 148;
               break;
            case 63:
               b = 63;
               break;
            case 64:
               b = 1;
               break;
            case 65:
               b = 166;
               break;
            case 66:
               b = 106;
               break;
            case 67:
               b = 129;
               break;
            case 68:
               b = 71;
               break;
            case 69:
               b = 160;
               break;
            case 70:
               b = 130;
               break;
            case 71:
               b = 227;
               break;
            case 72:
               b = 145;
               break;
            case 73:
               b = 138;
               break;
            case 74:
               b = 211;
               break;
            case 75:
               b = 180;
               break;
            case 76:
               b = 19;
               break;
            case 77:
               b = 101;
               break;
            case 78:
               b = 177;
               break;
            case 79:
               b = 84;
               break;
            case 80:
               b = 163;
               break;
            case 81:
               b = 73;
               break;
            case 82:
               b = 233;
               break;
            case 83:
               b = 212;
               break;
            case 84:
               b = 115;
               break;
            case 85:
               b = 162;
               break;
            case 86:
               b = 164;
               break;
            case 87:
               b = 132;
               break;
            case 88:
               b = 240;
               break;
            case 89:
               b = 125;
               break;
            case 90:
               b = 23;
               break;
            case 91:
               b = 131;
               break;
            case 92:
               b = 114;
               break;
            case 93:
               b = 206;
               break;
            case 94:
               b = 53;
               break;
            case 95:
               b = 60;
               break;
            case 96:
               b = 121;
               break;
            case 97:
               b = 6;
               break;
            case 98:
               b = 95;
               break;
            case 99:
               b = 174;
               break;
            case 100:
               b = 33;
               break;
            case 101:
               b = 243;
               break;
            case 102:
               b = 11;
               break;
            case 103:
               b = 123;
               break;
            case 104:
               b = 105;
               break;
            case 105:
               b = 0;
               break;
            case 106:
               b = 140;
               break;
            case 107:
               b = 40;
               break;
            case 108:
               b = 39;
               break;
            case 109:
               b = 157;
               break;
            case 110:
               b = 235;
               break;
            case 111:
               b = 196;
               break;
            case 112:
               b = 232;
               break;
            case 113:
               b = 242;
               break;
            case 114:
               b = 236;
               break;
            case 115:
               b = 185;
               break;
            case 116:
               b = 190;
               break;
            case 117:
               b = 202;
               break;
            case 118:
               b = 98;
               break;
            case 119:
               b = 91;
               break;
            case 120:
               b = 65;
               break;
            case 121:
               b = 170;
               break;
            case 122:
               b = 214;
               break;
            case 123:
               b = 215;
               break;
            case 124:
               b = 254;
               break;
            case 125:
               b = 107;
               break;
            case 126:
               b = 31;
               break;
            case 127:
               b = 159;
               break;
            case 128:
               b = 151;
               break;
            case 129:
               b = 27;
               break;
            case 130:
               b = 3;
               break;
            case 131:
               b = 64;
               break;
            case 132:
               b = 82;
               break;
            case 133:
               b = 41;
               break;
            case 134:
               b = 88;
               break;
            case 135:
               b = 228;
               break;
            case 136:
               b = 99;
               break;
            case 137:
               b = 154;
               break;
            case 138:
               b = 36;
               break;
            case 139:
               b = 178;
               break;
            case 140:
               b = 12;
               break;
            case 141:
               b = 57;
               break;
            case 142:
               b = 90;
               break;
            case 143:
               b = 184;
               break;
            case 144:
               b = 89;
               break;
            case 145:
               b = 137;
               break;
            case 146:
               b = 201;
               break;
            case 147:
               b = 230;
               break;
            case 148:
               b = 142;
               break;
            case 149:
               b = 216;
               break;
            case 150:
               b = 238;
               break;
            case 151:
               b = 97;
               break;
            case 152:
               b = 20;
               break;
            case 153:
               b = 10;
               break;
            case 154:
               b = 231;
               break;
            case 155:
               b = 247;
               break;
            case 156:
               b = 59;
               break;
            case 157:
               b = 188;
               break;
            case 158:
               b = 18;
               break;
            case 159:
               b = 14;
               break;
            case 160:
               b = 141;
               break;
            case 161:
               b = 51;
               break;
            case 162:
               b = 113;
               break;
            case 163:
               b = 229;
               break;
            case 164:
               b = 175;
               break;
            case 165:
               b = 85;
               break;
            case 166:
               b = 181;
               break;
            case 167:
               b = 198;
               break;
            case 168:
               b = 24;
               break;
            case 169:
               b = 103;
               break;
            case 170:
               b = 4;
               break;
            case 171:
               b = 30;
               break;
            case 172:
               b = 49;
               break;
            case 173:
               b = 143;
               break;
            case 174:
               b = 94;
               break;
            case 175:
               b = 169;
               break;
            case 176:
               b = 173;
               break;
            case 177:
               b = 249;
               break;
            case 178:
               b = 78;
               break;
            case 179:
               b = 224;
               break;
            case 180:
               b = 52;
               break;
            case 181:
               b = 9;
               break;
            case 182:
               b = 220;
               break;
            case 183:
               b = 56;
               break;
            case 184:
               b = 62;
               break;
            case 185:
               b = 199;
               break;
            case 186:
               b = 135;
               break;
            case 187:
               b = 110;
               break;
            case 188:
               b = 210;
               break;
            case 189:
               b = 226;
               break;
            case 190:
               b = 205;
               break;
            case 191:
               b = 80;
               break;
            case 192:
               b = 122;
               break;
            case 193:
               b = 87;
               break;
            case 194:
               b = 183;
               break;
            case 195:
               b = 38;
               break;
            case 196:
               b = 21;
               break;
            case 197:
               b = 144;
               break;
            case 198:
               b = 81;
               break;
            case 199:
               b = 158;
               break;
            case 200:
               b = 29;
               break;
            case 201:
               b = 248;
               break;
            case 202:
               b = 35;
               break;
            case 203:
               b = 93;
               break;
            case 204:
               b = 92;
               break;
            case 205:
               b = 120;
               break;
            case 206:
               b = 43;
               break;
            case 207:
               b = 50;
               break;
            case 208:
               b = 86;
               break;
            case 209:
               b = 66;
               break;
            case 210:
               b = 147;
               break;
            case 211:
               b = 244;
               break;
            case 212:
               b = 61;
               break;
            case 213:
               b = 204;
               break;
            case 214:
               b = 102;
               break;
            case 215:
               b = 255;
               break;
            case 216:
               b = 245;
               break;
            case 217:
               b = 119;
               break;
            case 218:
               b = 70;
               break;
            case 219:
               b = 48;
               break;
            case 220:
               b = 47;
               break;
            case 221:
               b = 176;
               break;
            case 222:
               b = 2;
               break;
            case 223:
               b = 126;
               break;
            case 224:
               b = 127;
               break;
            case 225:
               b = 76;
               break;
            case 226:
               b = 149;
               break;
            case 227:
               b = 25;
               break;
            case 228:
               b = 207;
               break;
            case 229:
               b = 234;
               break;
            case 230:
               b = 239;
               break;
            case 231:
               b = 223;
               break;
            case 232:
               b = 124;
               break;
            case 233:
               b = 156;
               break;
            case 234:
               b = 133;
               break;
            case 235:
               b = 118;
               break;
            case 236:
               b = 217;
               break;
            case 237:
               b = 26;
               break;
            case 238:
               b = 200;
               break;
            case 239:
               b = 68;
               break;
            case 240:
               b = 109;
               break;
            case 241:
               b = 213;
               break;
            case 242:
               b = 203;
               break;
            case 243:
               b = 218;
               break;
            case 244:
               b = 192;
               break;
            case 245:
               b = 116;
               break;
            case 246:
               b = 191;
               break;
            case 247:
               b = 32;
               break;
            case 248:
               b = 172;
               break;
            case 249:
               b = 111;
               break;
            case 250:
               b = 246;
               break;
            case 251:
               b = 252;
               break;
            case 252:
               b = 7;
               break;
            case 253:
               b = 134;
               break;
            case 254:
               b = 67;
               break;
            default:
               b = 171;
         }

         int mixed = salt ^ seed;
         int evenKey = (mixed & 255) - b;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & '\uffff') >>> 8) - b;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int shift = 0; shift < data.length; shift++) {
            if (shift % 2 == 0) {
               data[shift] = (char) (data[shift] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[shift]) & 255;
            } else {
               data[shift] = (char) (data[shift] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[shift]) & 255;
            }
         }

         cache[cacheIndex] = new String(data).intern();
      }

      return cache[cacheIndex];
   }

   public TrialActions(@NotNull ItemProvider productContext, @NotNull StatisticsLogger tracker, @NotNull Runnable onSuccess) {
      this.productContext = productContext;
      this.licenseContext = new EventImpl(productContext.getModel(), LicenseSource.OTHER);
      this.onSuccess = onSuccess;
      this.tracker = tracker;
   }

   @Nullable
   public ItemKind getTrial() {
      return this.trial;
   }

   @NlsSafe
   @NotNull
   public String getFullProductName() {
      return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
   }

   @NotNull
   public String getVersion() {
      return ApplicationInfoImpl.getShadowInstance().getVersionName();
   }

   public List createActions(long key) {
      int[] hookStack = HookRegistry.getHookStack();
      AbstractAction purchaseAction = new PurchaseAction(this, Messages2.get(decodeString(-1275835380 + -(char) -15727, 1275835380 + (char) -19238, (int) key)));
      ProxyAction proxyAction = new ProxyAction(this, Messages2.get(decodeString(-1275835380 + -(char) -15726, 1275835380 + 20062, (int) key)));
      AbstractAction versionAction = new VersionAction(this, Messages2.get(decodeString(-1275835380 + -(char) -15725, -1275835380 - 32292, (int) key), this.getVersion()));
      PluginId selected = this.productContext.getSelectedItem();
      if (hookStack == null && selected != null && selected.isValid()) {
         versionAction.putValue(decodeString(-1275835380 + -(char) -15724, -1275835380 + -(char) -31127, (int) key), true);
         Object[] args = ReflectionLookup.packArgs(new Action[]{versionAction, purchaseAction, proxyAction});
         return (List) invoke(ReflectionLookup.resolveMethod(-6584007242661254828L, key), null, args);
      }

      if (hookStack == null) {
         purchaseAction.putValue(decodeString(-1275835380 + -(char) -15731, 1275835380 + 30920, (int) key), true);
      }

      Object[] args = ReflectionLookup.packArgs(new Action[]{purchaseAction, proxyAction});
      return (List) invoke(ReflectionLookup.resolveMethod(-6584007242661254828L, key), null, args);
   }

   public void openTrialPurchasePage(long key, byte keyTail) {
      long packed = key << 8 | (long) keyTail << 56 >>> 56;
      packed ^= 0x5837a233d913L;
      long targetKey = packed >>> 8;
      int targetKeyTail = (int) (packed << 56 >>> 56);
      this.tracker.logTarget(targetKey, Handler.StartTrialDialog, LoginEventAction.TrialWizard, (byte) targetKeyTail);
      BrowserUtil.browse(
         AccountService.current().getSubscriptionService().getPurchaseUrl(this.productContext.getSelectedItem(), false)
      );
   }

   public void startTrial(Runnable onStart, Runnable onFinish, long key, byte keyTail) {
      long packed = key << 8 | (long) keyTail << 56 >>> 56;
      long snapshotKey = packed ^ 0x3280f9332cb7L;
      long backgroundKey = packed ^ 0x26678700409aL;
      this.tracker.logSnapshot(snapshotKey);
      onStart.run();
      runInBackground(
         () -> this.findOrCreateLicense(0x28305ce03339L ^ 0x5935841c3d07L), backgroundKey, (Consumer<LicenseBinding>) binding -> {
            long seed = 124775223198275L;
            long notifyKey = seed ^ 0x4b9479c2df0aL;
            long pageKey = seed ^ 0x289ed4cf2e2dL;
            int[] hookStack = HookRegistry.getHookStack();
            if (hookStack != null) {
               return;
            }

            if (binding.first == null) {
               LOG.error(decodeString(2128314660 - 20829, -2128314660 - -874, (int) seed));
               this.notifyListeners(notifyKey, Messages2.get(decodeString(2128314660 - 20828, 2128314660 - 31967, (int) seed)), Payload.Other);
               return;
            }

            try {
               this.productContext.loadPresentation(this.productContext.getSelectedItem(), binding.second);
               this.onSuccess.run();
               this.openAccountPage(pageKey);
               this.productContext.setEditable(false);
            } catch (Exception e) {
               LOG.error(e);
               this.notifyListeners(notifyKey, e.getMessage(), Payload.Other);
               return;
            } finally {
               onFinish.run();
            }
         }, (Consumer<Exception>) e -> {
            long notifyKey = 0x60c3d0a87f10L ^ 0x5a2cd7b1a259L;
            int[] hookStack = HookRegistry.getHookStack();
            LOG.error(e);
            String message = e.getMessage();
            boolean notSupported;
            if (hookStack != null) {
               notSupported = e instanceof LicenseException;
            } else {
               if (e instanceof LicenseException && !StringUtil.isEmpty(((LicenseException) e).getDescription())) {
                  message = ((LicenseException) e).getDescription();
               }

               notSupported = e instanceof TrialNotSupportedException;
            }

            Payload payload = notSupported ? Payload.TrialNotSupported : Payload.Other;
            this.notifyListeners(notifyKey, message, payload);
            onFinish.run();
         }
      );
   }

   private void openAccountPage(long key) {
      long packed = key ^ 0x224a281cdbc6L;
      long linkKey = packed >>> 8;
      int linkKeyTail = (int) (packed << 56 >>> 56);
      AccountService accountService = AccountService.current();
      int[] hookStack = HookRegistry.getHookStack();
      String buildNumber = Integer.toString(accountService.getCatalog().getBuildNumber());
      PluginId selected = this.productContext.getSelectedItem();
      String productId = hookStack != null || selected != null ? selected.getId() : null;
      String productCode = this.licenseContext.getApplication().getProductCode();
      String url = accountService.getSubscriptionService().getLinkBuilder().buildUrl(productId, linkKey, buildNumber, (byte) linkKeyTail, productCode);
      if (hookStack != null
         || url != null) {
         BrowserUtil.browse(url);
      }
   }

   public void editProxySettings(long key, JComponent component) {
      long handlerKey = key ^ 0x4b77ba882b52L;
      this.tracker.logHandler(handlerKey, Handler.StartTrialDialog);
      HttpConfigurable.editConfigurable(component);
   }

   public void addListener(Consumer listener, long key) {
      Object[] args = ReflectionLookup.packArgs(listener);
      invoke(ReflectionLookup.resolveMethod(6292281946378092944L, key), this.listeners, args);
   }

   private LicenseBinding findOrCreateLicense(long key) throws LicenseException {
      long entryKey = key ^ 0x409c844f7f6bL;
      long packed = key ^ 0x5c612f52c91dL;
      long trialKey = packed >>> 8;
      int trialKeyTail = (int) (packed << 56 >>> 56);
      int[] hookStack = HookRegistry.getHookStack();
      if (hookStack == null
         && this.licenseContext.getState() == SessionState.LOGGED_IN) {
         AssetCache assetCache = findLicenseEntry(entryKey, this.productContext);
         if (assetCache == null) {
            throw new TrialNotSupportedException(Messages2.get(decodeString(-654563580 - 844, 654563580 + 1150, (int) key)));
         }

         ApplicationRef application = this.licenseContext.getApplication();
         RequestType requestType = RequestType.TRIAL;
         Object[] args = ReflectionLookup.emptyArgs();
         List requested = (List) invoke(ReflectionLookup.resolveMethod(1043477338851286777L, key), null, args);
         assetCache.update(new LicenseRequest(application, requestType, requested));
         EncodedLicense agreement = assetCache.getCurrent();
         return new LicenseBinding(assetCache, agreement);
      }

      ProductLicense productLicense = findTrialEntry(trialKey, (byte) trialKeyTail, this.productContext);
      if (hookStack == null) {
         if (productLicense == null) {
            throw new TrialNotSupportedException(Messages2.get(decodeString(-654563580 - 841, -654563580 - -15964, (int) key)));
         }

         productLicense.applyDefaults(productLicense.getDefaults());
      }

      Item item = productLicense.getItem();
      return new LicenseBinding(productLicense, item);
   }

   private void notifyListeners(long key, String message, Payload payload) {
      this.tracker.logResult(payload, key ^ 0x7c911b8e650aL);
      this.listeners.forEach(listener -> {
         long listenerKey = 78612000433422L;
         Object[] args = ReflectionLookup.packArgs(message);
         invoke(ReflectionLookup.resolveMethod(7296543257523811139L, listenerKey), listener, args);
      });
   }

   private static AssetCache findLicenseEntry(long key, ItemProvider provider) {
      Collection properties = provider.getProperties(provider.getSelectedItem());
      Object[] streamArgs = ReflectionLookup.emptyArgs();
      Object stream = invoke(ReflectionLookup.resolveMethod(8146051024932257063L, key), properties, streamArgs);
      Object[] filterArgs = ReflectionLookup.packArgs((Predicate<Entry>) entry -> entry instanceof AssetCache);
      Object filtered = invoke(ReflectionLookup.resolveMethod(8146162281693956447L, key), stream, filterArgs);
      Object[] mapArgs = ReflectionLookup.packArgs((Function<Entry, AssetCache>) entry -> (AssetCache) entry);
      Object mapped = invoke(ReflectionLookup.resolveMethod(8146762140544000862L, key), filtered, mapArgs);
      Object[] findArgs = ReflectionLookup.emptyArgs();
      Object found = invoke(ReflectionLookup.resolveMethod(8146845480977252219L, key), mapped, findArgs);
      Object[] fallbackArgs = ReflectionLookup.packArgs(null);
      Object result = invoke(ReflectionLookup.resolveMethod(8150128346069717492L, key), found, fallbackArgs);
      return (AssetCache) result;
   }

   private static ProductLicense findTrialEntry(long key, byte keyTail, ItemProvider provider) {
      long packed = key << 8 | (long) keyTail << 56 >>> 56;
      Collection properties = provider.getProperties(provider.getSelectedItem());
      Object[] streamArgs = ReflectionLookup.emptyArgs();
      Object stream = invoke(ReflectionLookup.resolveMethod(-4072790343075591343L, packed), properties, streamArgs);
      Object[] filterArgs = ReflectionLookup.packArgs((Predicate<Entry>) entry -> entry instanceof ProductLicense);
      Object filtered = invoke(ReflectionLookup.resolveMethod(-4072688294724337879L, packed), stream, filterArgs);
      Object[] mapArgs = ReflectionLookup.packArgs((Function<Entry, ProductLicense>) entry -> (ProductLicense) entry);
      Object mapped = invoke(ReflectionLookup.resolveMethod(-4073222200572488408L, packed), filtered, mapArgs);
      Object[] findArgs = ReflectionLookup.emptyArgs();
      Object found = invoke(ReflectionLookup.resolveMethod(-4073096635272886003L, packed), mapped, findArgs);
      Object[] fallbackArgs = ReflectionLookup.packArgs(null);
      Object result = invoke(ReflectionLookup.resolveMethod(-4076586209100535934L, packed), found, fallbackArgs);
      return (ProductLicense) result;
   }

   private static void runInBackground(Callable task, long key, Consumer onResult, Consumer onError) {
      Application application = ApplicationManager.getApplication();
      Object[] args = ReflectionLookup.packArgs((Runnable) () -> {
         long callKey = 11335175243016L;
         try {
            Object[] callArgs = ReflectionLookup.emptyArgs();
            Object result = invoke(ReflectionLookup.resolveMethod(383579165510878049L, callKey), task, callArgs);
            SwingUtilities.invokeLater(() -> {
               long resultKey = 75908433856163L;
               Object[] resultArgs = ReflectionLookup.packArgs(result);
               invoke(ReflectionLookup.resolveMethod(5111450447187169518L, resultKey), onResult, resultArgs);
            });
         } catch (Exception e) {
            SwingUtilities.invokeLater(() -> {
               long errorKey = 14726689364560L;
               Object[] errorArgs = ReflectionLookup.packArgs(e);
               invoke(ReflectionLookup.resolveMethod(-7341767392211465187L, errorKey), onError, errorArgs);
            });
         }
      });
      invoke(ReflectionLookup.resolveMethod(3784254801058123789L, key), application, args);
   }

   // Calls a reflectively resolved method and rethrows the exception of the called method unwrapped
   private static Object invoke(Method method, Object target, Object[] args) {
      try {
         return method.invoke(target, args);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (IllegalAccessException e) {
         throw sneakyThrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
