package com.I.H.H.resolve;

import com.app.ide.account.resolve.Dispatcher;
import com.app.ide.account.resolve.StartupContext;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.Coroutines;
import com.app.plugin.core.Context;
import com.app.plugin.core.Context2;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Listener;
import com.app.plugin.core.PluginId;
import com.app.plugin.core.ProductInfo;
import com.I.H.H.notify.Callback;
import com.I.H.H.notify.ErrorDialogs;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceHub extends AccountService {
  public static final Key<String> KEY;
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  static {
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 5;
    int index = -1;
    int key = 49;
    boolean secondPart = false;
    // Each chunk is prefixed by its length; the second packed string uses another key
    while (true) {
      String chunk = packed.substring(++index, index + chunkLength);
      char[] chars = chunk.toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 78;
            break;
          case 1:
            mask = 122;
            break;
          case 2:
            mask = 5;
            break;
          case 3:
            mask = 14;
            break;
          case 4:
            mask = 84;
            break;
          case 5:
            mask = 108;
            break;
          default:
            mask = 114;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) < packedLength) {
        chunkLength = packed.charAt(index);
        continue;
      }
      if (secondPart) {
        break;
      }
      secondPart = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = 7;
      index = -1;
      key = 80;
    }
    encodedStrings = strings;
    decodedCache = new String[13];
    KEY = Key.create(decodeString(-329772120 - -17443, -329772120 - -10387, (int) 32250579676979L));
  }

  private ErrorDialogs handle;
  private Context fallback;
  private StartupContext executor;
  private LicenseHandle root;
  final ConcurrentMap<String, PluginStartupLoader> cache;

  public ServiceHub() {
    String unused = RuntimeMode.current();
    cache = new ConcurrentHashMap<>();
    com.product.common.registry.RegistryHolder.registry = new GlobalRegistry();
    PluginId pluginId = PluginId.forProduct(ApplicationNamesInfo.getInstance().getLowercaseProductName());
    if (unused == null) {
      return;
    }
    if (pluginId == null) {
      pluginId = PluginId.DEFAULT;
    }
    fallback = new LicenseDataStore(pluginId);
    root = new LicenseHandle(pluginId);
    handle = new ErrorDialogs(new ProductInfo(0x12dd21f5a062L ^ 0x11cbe54482b3L, pluginId.getName()));
    executor = new StartupContext(new Dispatcher());
    ready = true;
  }

  public StartupContext getExecutor() {
    return executor;
  }

  @Override
  public boolean isAuthorized(long key) {
    return executor != null && executor.hasState();
  }

  public static synchronized ServiceHub getInstance() {
    String unused = RuntimeMode.current();
    AccountService service;
    if (AccountService.hasInstance()) {
      service = AccountService.current();
    } else {
      service = AccountService.install(new ServiceHub());
    }
    AccountService service2 = service;
    if (unused != null && !(service2 instanceof ServiceHub)) {
      return null;
    }
    return (ServiceHub) service2;
  }

  public PluginStartupLoader computeEntry(
      String identity, Function<? super String, ? extends PluginStartupLoader> fn) {
    return cache.computeIfAbsent(identity, fn);
  }

  public PluginStartupLoader lookup(String token) {
    return cache.get(token);
  }

  public PluginStartupLoader findEntry(String s) {
    String unused = RuntimeMode.current();
    PluginStartupLoader tmpl = cache.remove(s);
    if (unused != null && tmpl != null) {
      tmpl.stop();
    }
    return tmpl;
  }

  @Override
  @NotNull
  public Iterable<LicenseHandle> getRootScopes() {
    List<LicenseHandle> scopes = Collections.emptyList();
    return scopes;
  }

  @Override
  public boolean isEmpty() {
    String unused = RuntimeMode.current();
    boolean bl = cache.isEmpty();
    if (unused != null) {
      bl = !bl;
    }
    return bl;
  }

  @Override
  public void notifyChanged(@Nullable String param1, @Nullable String param2, boolean param3) {}

  @Override
  public void attach(@NotNull Listener listener) {}

  @Override
  public Context2 createContext() {
    return newContext(handle);
  }

  private Context2 newContext(ErrorDialogs handle) {
    return new ServiceContext(this, handle);
  }

  @Override
  @NotNull
  public LicenseHandle getRootScope() {
    String unused = RuntimeMode.current();
    Iterator<PluginStartupLoader> models = cache.values().iterator();
    Object model = models;
    if (unused != null) {
      if (!models.hasNext()) {
        LicenseHandle root2 = root;
        return root2;
      }
      model = models.next();
    }
    // with no runtime mode the iterator itself reaches this cast
    LicenseHandle binds = ((PluginStartupLoader) model).getRootScope();
    return binds;
  }

  @Override
  public String getDisplayName() {
    return this.getActiveModel().getPluginId().getName()
        + decodeString(
            2027390760 - 10099, 2027390760 - 5385, (int) 99095512835916L);
  }

  @Override
  @NotNull
  public Context getActiveModel() {
    String unused = RuntimeMode.current();
    Iterator<PluginStartupLoader> tests = cache.values().iterator();
    Object model = tests;
    if (unused != null) {
      if (!tests.hasNext()) {
        Context oldModel = fallback;
        return oldModel;
      }
      model = tests.next();
    }
    // with no runtime mode the iterator itself reaches this cast
    Context data = ((PluginStartupLoader) model).getActiveModel();
    return data;
  }

  @Override
  public boolean isTransient() {
    return false;
  }

  @Override
  @NotNull
  public Deferred<?> loadAllAsync() {
    long j = 0x18a873f0fa09L ^ 0x25e8e27c4ccbL;
    Deferred<?> result = Coroutines.async(GlobalScope.INSTANCE,
        () -> {
          long j2 = 32853233348438L ^ 0x6aa7dd3fd472L;
          String unused = RuntimeMode.current();
          SmartList<Object> list = new SmartList<>();
          Iterator<PluginStartupLoader> it = cache.values().iterator();
          while (true) {
            if (!it.hasNext()) {
              break;
            }
            PluginStartupLoader job2 = it.next();
            Deferred<?> future2 = job2.loadAllAsync();
            Coroutines.await(future2, j2);
            if (unused == null) {
              return list;
            }
            list.add(future2.getCompleted());
          }
          return list;
        }
    , j);
    return result;
  }

  public static void runOnEdt(Future<?> future, @NotNull Callback onComplete) {
    SwingUtilities.invokeLater(new ProgressTask(future, onComplete));
  }

  private static String decodeString(int seed, int rawLo, int rawHi) {
    int hash = seed ^ rawHi ^ 0x38f9;
    int offset = hash & 65535;
    if (decodedCache[offset] == null) {
      char[] chars = encodedStrings[offset].toCharArray();
      int salt;
      switch (chars[0] & 255) {
        case 0:
          salt = 56;
          break;
        case 1:
          salt = 108;
          break;
        case 2:
          salt = 134;
          break;
        case 3:
          salt = 158;
          break;
        case 4:
          salt = 234;
          break;
        case 5:
          salt = 86;
          break;
        case 6:
          salt = 93;
          break;
        case 7:
          salt = 42;
          break;
        case 8:
          salt = 205;
          break;
        case 9:
          salt = 84;
          break;
        case 10:
          salt = 143;
          break;
        case 11:
          salt = 21;
          break;
        case 12:
          salt = 73;
          break;
        case 13:
          salt = 24;
          break;
        case 14:
          salt = 246;
          break;
        case 15:
          salt = 16;
          break;
        case 16:
          salt = 109;
          break;
        case 17:
          salt = 141;
          break;
        case 18:
          salt = 12;
          break;
        case 19:
          salt = 122;
          break;
        case 20:
          salt = 119;
          break;
        case 21:
          salt = 66;
          break;
        case 22:
          salt = 4;
          break;
        case 23:
          salt = 130;
          break;
        case 24:
          salt = 116;
          break;
        case 25:
          salt = 173;
          break;
        case 26:
          salt = 37;
          break;
        case 27:
          salt = 133;
          break;
        case 28:
          salt = 104;
          break;
        case 29:
          salt = 11;
          break;
        case 30:
          salt = 223;
          break;
        case 31:
          salt = 181;
          break;
        case 32:
          salt = 48;
          break;
        case 33:
          salt = 96;
          break;
        case 34:
          salt = 178;
          break;
        case 35:
          salt = 102;
          break;
        case 36:
          salt = 39;
          break;
        case 37:
          salt = 240;
          break;
        case 38:
          salt = 105;
          break;
        case 39:
          salt = 115;
          break;
        case 40:
          salt = 76;
          break;
        case 41:
          salt = 60;
          break;
        case 42:
          salt = 121;
          break;
        case 43:
          salt = 189;
          break;
        case 44:
          salt = 145;
          break;
        case 45:
          salt = 152;
          break;
        case 46:
          salt = 45;
          break;
        case 47:
          salt = 236;
          break;
        case 48:
          salt = 67;
          break;
        case 49:
          salt = 196;
          break;
        case 50:
          salt = 201;
          break;
        case 51:
          salt = 23;
          break;
        case 52:
          salt = 202;
          break;
        case 53:
          salt = 10;
          break;
        case 54:
          salt = 61;
          break;
        case 55:
          salt = 117;
          break;
        case 56:
          salt = 174;
          break;
        case 57:
          salt = 160;
          break;
        case 58:
          salt = 2;
          break;
        case 59:
          salt = 166;
          break;
        case 60:
          salt = 38;
          break;
        case 61:
          salt = 26;
          break;
        case 62:
          salt = 183;
          break;
        case 63:
          salt = 53;
          break;
        case 64:
          salt = 175;
          break;
        case 65:
          salt = 28;
          break;
        case 66:
          salt = 227;
          break;
        case 67:
          salt = 149;
          break;
        case 68:
          salt = 195;
          break;
        case 69:
          salt = 192;
          break;
        case 70:
          salt = 15;
          break;
        case 71:
          salt = 139;
          break;
        case 72:
          salt = 233;
          break;
        case 73:
          salt = 172;
          break;
        case 74:
          salt = 208;
          break;
        case 75:
          salt = 83;
          break;
        case 76:
          salt = 138;
          break;
        case 77:
          salt = 54;
          break;
        case 78:
          salt = 146;
          break;
        case 79:
          salt = 203;
          break;
        case 80:
          salt = 63;
          break;
        case 81:
          salt = 44;
          break;
        case 82:
          salt = 235;
          break;
        case 83:
          salt = 106;
          break;
        case 84:
          salt = 155;
          break;
        case 85:
          salt = 194;
          break;
        case 86:
          salt = 170;
          break;
        case 87:
          salt = 193;
          break;
        case 88:
          salt = 32;
          break;
        case 89:
          salt = 249;
          break;
        case 90:
          salt = 98;
          break;
        case 91:
          salt = 213;
          break;
        case 92:
          salt = 248;
          break;
        case 93:
          salt = 210;
          break;
        case 94:
          salt = 204;
          break;
        case 95:
          salt = 74;
          break;
        case 96:
          salt = 3;
          break;
        case 97:
          salt = 69;
          break;
        case 98:
          salt = 18;
          break;
        case 99:
          salt = 186;
          break;
        case 100:
          salt = 129;
          break;
        case 101:
          salt = 241;
          break;
        case 102:
          salt = 25;
          break;
        case 103:
          salt = 167;
          break;
        case 104:
          salt = 71;
          break;
        case 105:
          salt = 68;
          break;
        case 106:
          salt = 52;
          break;
        case 107:
          salt = 150;
          break;
        case 108:
          salt = 237;
          break;
        case 109:
          salt = 251;
          break;
        case 110:
          salt = 46;
          break;
        case 111:
          salt = 179;
          break;
        case 112:
          salt = 36;
          break;
        case 113:
          salt = 215;
          break;
        case 114:
          salt = 209;
          break;
        case 115:
          salt = 47;
          break;
        case 116:
          salt = 59;
          break;
        case 117:
          salt = 89;
          break;
        case 118:
          salt = 197;
          break;
        case 119:
          salt = 228;
          break;
        case 120:
          salt = 127;
          break;
        case 121:
          salt = 95;
          break;
        case 122:
          salt = 254;
          break;
        case 123:
          salt = 124;
          break;
        case 124:
          salt = 123;
          break;
        case 125:
          salt = 232;
          break;
        case 126:
          salt = 190;
          break;
        case 127:
          salt = 118;
          break;
        case 128:
          salt = 97;
          break;
        case 129:
          salt = 154;
          break;
        case 130:
          salt = 245;
          break;
        case 131:
          salt = 7;
          break;
        case 132:
          salt = 62;
          break;
        case 133:
          salt = 79;
          break;
        case 134:
          salt = 221;
          break;
        case 135:
          salt = 161;
          break;
        case 136:
          salt = 90;
          break;
        case 137:
          salt = 77;
          break;
        case 138:
          salt = 188;
          break;
        case 139:
          salt = 142;
          break;
        case 140:
          salt = 226;
          break;
        case 141:
          salt = 169;
          break;
        case 142:
          salt = 35;
          break;
        case 143:
          salt = 80;
          break;
        case 144:
          salt = 164;
          break;
        case 145:
          salt = 151;
          break;
        case 146:
          salt = 65;
          break;
        case 147:
          salt = 22;
          break;
        case 148:
          salt = 40;
          break;
        case 149:
          salt = 137;
          break;
        case 150:
          salt = 252;
          break;
        case 151:
          salt = 200;
          break;
        case 152:
          salt = 128;
          break;
        case 153:
          salt = 29;
          break;
        case 154:
          salt = 126;
          break;
        case 155:
          salt = 49;
          break;
        case 156:
          salt = 82;
          break;
        case 157:
          salt = 162;
          break;
        case 158:
          salt = 144;
          break;
        case 159:
          salt = 13;
          break;
        case 160:
          salt = 50;
          break;
        case 161:
          salt = 244;
          break;
        case 162:
          salt = 81;
          break;
        case 163:
          salt = 17;
          break;
        case 164:
          salt = 88;
          break;
        case 165:
          salt = 180;
          break;
        case 166:
          salt = 19;
          break;
        case 167:
          salt = 101;
          break;
        case 168:
          salt = 220;
          break;
        case 169:
          salt = 112;
          break;
        case 170:
          salt = 92;
          break;
        case 171:
          salt = 211;
          break;
        case 172:
          salt = 165;
          break;
        case 173:
          salt = 34;
          break;
        case 174:
          salt = 94;
          break;
        case 175:
          salt = 206;
          break;
        case 176:
          salt = 27;
          break;
        case 177:
          salt = 147;
          break;
        case 178:
          salt = 114;
          break;
        case 179:
          salt = 253;
          break;
        case 180:
          salt = 72;
          break;
        case 181:
          salt = 157;
          break;
        case 182:
          salt = 191;
          break;
        case 183:
          salt = 107;
          break;
        case 184:
          salt = 238;
          break;
        case 185:
          salt = 31;
          break;
        case 186:
          salt = 187;
          break;
        case 187:
          salt = 87;
          break;
        case 188:
          salt = 6;
          break;
        case 189:
          salt = 217;
          break;
        case 190:
          salt = 255;
          break;
        case 191:
          salt = 70;
          break;
        case 192:
          salt = 131;
          break;
        case 193:
          salt = 85;
          break;
        case 194:
          salt = 111;
          break;
        case 195:
          salt = 212;
          break;
        case 196:
          salt = 64;
          break;
        case 197:
          salt = 231;
          break;
        case 198:
          salt = 207;
          break;
        case 199:
          salt = 239;
          break;
        case 200:
          salt = 198;
          break;
        case 201:
          salt = 243;
          break;
        case 202:
          salt = 185;
          break;
        case 203:
          salt = 250;
          break;
        case 204:
          salt = 153;
          break;
        case 205:
          salt = 216;
          break;
        case 206:
          salt = 99;
          break;
        case 207:
          salt = 184;
          break;
        case 208:
          salt = 176;
          break;
        case 209:
          salt = 5;
          break;
        case 210:
          salt = 132;
          break;
        case 211:
          salt = 168;
          break;
        case 212:
          salt = 247;
          break;
        case 213:
          salt = 230;
          break;
        case 214:
          salt = 78;
          break;
        case 215:
          salt = 41;
          break;
        case 216:
          salt = 219;
          break;
        case 217:
          salt = 1;
          break;
        case 218:
          salt = 135;
          break;
        case 219:
          salt = 182;
          break;
        case 220:
          salt = 120;
          break;
        case 221:
          salt = 14;
          break;
        case 222:
          salt = 156;
          break;
        case 223:
          salt = 30;
          break;
        case 224:
          salt = 113;
          break;
        case 225:
          salt = 0;
          break;
        case 226:
          salt = 222;
          break;
        case 227:
          salt = 43;
          break;
        case 228:
          salt = 177;
          break;
        case 229:
          salt = 140;
          break;
        case 230:
          salt = 33;
          break;
        case 231:
          salt = 8;
          break;
        case 232:
          salt = 55;
          break;
        case 233:
          salt = 91;
          break;
        case 234:
          salt = 100;
          break;
        case 235:
          salt = 136;
          break;
        case 236:
          salt = 51;
          break;
        case 237:
          salt = 242;
          break;
        case 238:
          salt = 214;
          break;
        case 239:
          salt = 75;
          break;
        case 240:
          salt = 171;
          break;
        case 241:
          salt = 58;
          break;
        case 242:
          salt = 125;
          break;
        case 243:
          salt = 199;
          break;
        case 244:
          salt = 229;
          break;
        case 245:
          salt = 110;
          break;
        case 246:
          salt = 225;
          break;
        case 247:
          salt = 163;
          break;
        case 248:
          salt = 224;
          break;
        case 249:
          salt = 57;
          break;
        case 250:
          salt = 159;
          break;
        case 251:
          salt = 20;
          break;
        case 252:
          salt = 9;
          break;
        case 253:
          salt = 218;
          break;
        case 254:
          salt = 103;
          break;
        default:
          salt = 148;
      }

      salt &= 255;
      int key1 = (rawLo ^ rawHi) & 255;
      key1 -= salt;
      if (key1 < 0) {
        key1 += 256;
      }

      int key2 = (rawLo ^ rawHi) & '\uffff';
      key2 >>>= 8;
      key2 -= salt;
      if (key2 < 0) {
        key2 += 256;
      }

      for (int i2 = 0; i2 < chars.length; ++i2) {
        if (i2 % 2 == 0) {
          chars[i2] ^= key1;
          key1 = (key1 << 5 | key1 >>> 3);
          key1 ^= chars[i2];
          key1 &= 255;
        } else {
          chars[i2] ^= key2;
          key2 = (key2 << 5 | key2 >>> 3);
          key2 ^= chars[i2];
          key2 &= 255;
        }
      }

      decodedCache[offset] = (new String(chars)).intern();
    }

    return decodedCache[offset];
  }

}
