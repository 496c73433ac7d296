package com.I.H.H.resolve;

import com.app.plugin.core.reflect.ReflectionLookup;
import com.app.ide.account.resolve.StartupContext;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.app.plugin.core.Context;
import com.app.plugin.core.Context2;
import com.app.plugin.core.Coroutines;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Listener;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.plugin.licensing.core.model.SettingsLoader;
import com.plugin.licensing.core.model.TaskItem;
import com.I.H.H.notify.ErrorDialogs;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class LicenseCheckTask extends PluginStartupLoader {
  private final BiConsumer<? super Project, Boolean> onResult;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  private final File pluginFile;
  private final Collection<TaskItem> listeners;
  private final Future<? extends Project> projectFuture;
  private final PluginId owner;
  private final LicenseHandle licensingHost;
  private final String tag;
  private final Context settingsHolder;
  private final Context2 store;
  private final String projectName;
  private volatile boolean running = true;
  private static final String[] strings2;
  private static final String[] stringCache2;

  public LicenseCheckTask(PluginId owner, int index, String projectName, Collection<TaskItem> listeners, StartupContext sessionStore, String tag, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onResult, BiConsumer<? super Project, ? super LicensingFacade> onLicensed, @NotNull File pluginFile) {
    super(new TaskRunnable(() -> null), sessionStore);
    long seed = 67498160815487L;
    long settingsSeed = seed ^ 0x3e756754dfaeL;

    this.owner = owner;
    this.tag = tag;
    this.listeners = (Collection) invokeReflective(null, ReflectionLookup.args(listeners), -205539046086966047L, seed);
    this.projectFuture = projectFuture;
    this.projectName = projectName;
    this.pluginFile = pluginFile;
    this.settingsHolder = new LicenseDataStore(owner, projectName, index);
    this.licensingHost = new LicenseHandle(owner);
    this.store = new ErrorDialogs(new SettingsLoader(settingsSeed, owner.getDescriptor()));
    this.onResult = onResult;
    this.onLicensed = onLicensed;
  }

  @Override
  protected boolean shouldLoadByDefault() {
    return this.running;
  }

  @Override
  public Context2 getStore2() {
    return this.store;
  }

  @Override
  @NotNull
  public LicenseHandle getLicensingHost() {
    return this.licensingHost;
  }

  @Override
  public String getDisplayName() {
    long seed = 99095512835916L;
    return Messages2.get(decodeString(2027390760 - 6829, -2027390760 - -9630, (int) seed), this.projectName + decodeString(2027390760 - 6830, 2027390760 - (char) -32393, (int) seed));
  }

  @Override
  @NotNull
  public Context getSettingsHolder() {
    return this.settingsHolder;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void load(@NotNull Listener callback) {
    long seed = 58161988874249L;
    // the marker decides which of the alternate paths below is taken
    String marker = FlowState.marker();

    Iterator iterator = (Iterator) invokeReflective(this.listeners, ReflectionLookup.noArgs(), -5747158994880439532L, seed);
    boolean listed = true;

    while ((Boolean) invokeReflective(iterator, ReflectionLookup.noArgs(), -5747787971302273225L, seed)) {
      TaskItem item = (TaskItem) invokeReflective(iterator, ReflectionLookup.noArgs(), -5748274798074440781L, seed);
      invokeReflective(this.entries, ReflectionLookup.args(new ProjectCallbackHolder(this, item, this.tag, this.pluginFile)), -5743025356458318194L, seed);
      if (marker == null) {
        listed = false;
        break;
      }
    }

    try {
      if (listed) {
        callback.call();
      }
    } finally {
      if (listed) {
        this.buildEntries((List) invokeReflective(null, ReflectionLookup.noArgs(), -5743099991967850290L, seed));
      }
      Collection pending = this.getPendingEntries(true, null);
      this.loaded = true;
      Object first = pending;

      if (marker != null && (Boolean) invokeReflective(pending, ReflectionLookup.noArgs(), -5742964449711484923L, seed)) {
        this.runLoad(Listener.NOOP);
      } else {
        if (marker != null) {
          // retry delay is kept between 5 seconds and 15 minutes
          this.scheduler.schedule(Math.min(Math.max(5000L, this.getTimeout()), 900000L), this);
          first = invokeReflective(invokeReflective(pending, ReflectionLookup.noArgs(), -5747158994880439532L, seed), ReflectionLookup.noArgs(), -5748274798074440781L, seed);
        }
        PluginId pluginId = ((ProjectCallbackHolder) first).getPluginId();
        ServiceHub.runOnEdt(this.projectFuture, (project) -> {
          this.scheduleStart(project, pluginId, null);
        });
      }
    }
  }

  @Override
  protected final void start() {
    this.checkProject(false);
  }

  @Override
  protected final void startAsync() {
    this.checkProject(true);
  }

  private void checkProject(boolean performInstrumentation) {
    long seed = 134382601708920L;
    String marker = FlowState.marker();

    try {
      Project project = (Project) invokeReflective(this.projectFuture, ReflectionLookup.args(10L, TimeUnit.MILLISECONDS), 2684321882531130585L, seed);
      if (marker != null && project == null) {
        return;
      }

      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (marker != null && application == null) {
          return;
        }

        invokeReflective(application, ReflectionLookup.args((Runnable) () -> {
          long callbackSeed = 96814572606726L;
          if (!project.isDisposed()) {
            invokeReflective(this.onResult, ReflectionLookup.args(project, Boolean.valueOf(performInstrumentation)), -7689568035063949816L, callbackSeed);
          }
        }, ModalityState.nonModal()), 2685660316531347745L, seed);
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred<?> getDeferredResult() {
    long seed = 27111778744841L;
    long mapSeed = seed ^ 0x77e9f6f0945bL;
    String marker = FlowState.marker();
    Deferred deferred = super.getDeferredResult();

    boolean done = (Boolean) invokeReflective(this.projectFuture, ReflectionLookup.noArgs(), -418663685948714495L, seed);
    if (marker != null) {
      if (!done) {
        return deferred;
      }
      done = (Boolean) invokeReflective(this.projectFuture, ReflectionLookup.noArgs(), -418743582580915317L, seed);
    }

    if (done) {
      return deferred;
    }

    return Coroutines.map(GlobalScope.INSTANCE, deferred, (result) -> {
      long resultSeed = 70641567006812L;
      String resultMarker = FlowState.marker();
      if (resultMarker == null) {
        return result;
      }

      if (result instanceof LicensingFacade) {
        try {
          Project project = (Project) invokeReflective(this.projectFuture, ReflectionLookup.noArgs(), 28163971533920344L, resultSeed);
          Application application = ApplicationManager.getApplication();
          invokeReflective(application, ReflectionLookup.args((Runnable) () -> {
            long licensedSeed = 130396154751269L;
            invokeReflective(this.onLicensed, ReflectionLookup.args(project, (LicensingFacade) result), -1627483875827586517L, licensedSeed);
          }, ModalityState.any()), 27404037834535941L, resultSeed);
        } catch (Throwable ignored) {
        }
      }

      return result;
    }, mapSeed);
  }

  @Override
  protected void stop() {
    long seed = 104874869029327L;
    String marker = FlowState.marker();

    try {
      this.running = false;
      Iterator iterator = (Iterator) invokeReflective(this.entries, ReflectionLookup.noArgs(), 8788027316896982320L, seed);

      while ((Boolean) invokeReflective(iterator, ReflectionLookup.noArgs(), 8790369845137639153L, seed)) {
        EntryResolver resolver = (EntryResolver) invokeReflective(iterator, ReflectionLookup.noArgs(), 8790020424530303605L, seed);
        if (marker == null) {
          return;
        }
        Iterator entryIterator = (Iterator) invokeReflective(resolver.getEntries(), ReflectionLookup.noArgs(), 8789784986485658322L, seed);

        while ((Boolean) invokeReflective(entryIterator, ReflectionLookup.noArgs(), 8790369845137639153L, seed)) {
          ((Entry) invokeReflective(entryIterator, ReflectionLookup.noArgs(), 8790020424530303605L, seed)).cancel();
        }
      }
    } catch (Throwable e) {
      super.stop();
      throw rethrow(e);
    }

    super.stop();
  }

  // Resolves the method behind the key and calls it, passing on what the call throws.
  private static Object invokeReflective(Object target, Object[] args, long key, long seed) {
    Method method = ReflectionLookup.method(key, seed);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the length-prefixed string blocks into the encoded string table.
  static {
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0015';
    int position = -1;
    int key = 10;
    boolean secondBlock = false;

    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;

      do {
        int mask;
        switch (index % 7) {
        case 0:
          mask = 80;
          break;
        case 1:
          mask = 36;
          break;
        case 2:
          mask = 41;
          break;
        case 3:
          mask = 53;
          break;
        case 4:
          mask = 86;
          break;
        case 5:
          mask = 110;
          break;
        default:
          mask = 17;
          break;
        }

        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);

      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }

      if (secondBlock) {
        break;
      }

      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 106;
      secondBlock = true;
    }

    strings2 = decoded;
    stringCache2 = new String[13];
  }

  // Decodes the table entry chosen by id and seed once and caches the result.
  private static String decodeString(int id, int mix, int seed) {
    int index = (id ^ seed ^ 0xb37) & 0xffff;
    if (stringCache2[index] == null) {
      char[] chars = strings2[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
      case 0:
        shift = 103;
        break;
      case 1:
        shift = 247;
        break;
      case 2:
        shift = 45;
        break;
      case 3:
        shift = 126;
        break;
      case 4:
        shift = 133;
        break;
      case 5:
        shift = 206;
        break;
      case 6:
        shift = 0;
        break;
      case 7:
        shift = 207;
        break;
      case 8:
        shift = 76;
        break;
      case 9:
        shift = 173;
        break;
      case 10:
        shift = 143;
        break;
      case 11:
        shift = 8;
        break;
      case 12:
        shift = 115;
        break;
      case 13:
        shift = 73;
        break;
      case 14:
        shift = 117;
        break;
      case 15:
        shift = 250;
        break;
      case 16:
        shift = 147;
        break;
      case 17:
        shift = 209;
        break;
      case 18:
        shift = 83;
        break;
      case 19:
        shift = 201;
        break;
      case 20:
        shift = 213;
        break;
      case 21:
        shift = 226;
        break;
      case 22:
        shift = 157;
        break;
      case 23:
        shift = 249;
        break;
      case 24:
        shift = 185;
        break;
      case 25:
        shift = 86;
        break;
      case 26:
        shift = 203;
        break;
      case 27:
        shift = 178;
        break;
      case 28:
        shift = 94;
        break;
      case 29:
        shift = 215;
        break;
      case 30:
        shift = 135;
        break;
      case 31:
        shift = 172;
        break;
      case 32:
        shift = 194;
        break;
      case 33:
        shift = 2;
        break;
      case 34:
        shift = 199;
        break;
      case 35:
        shift = 24;
        break;
      case 36:
        shift = 96;
        break;
      case 37:
        shift = 246;
        break;
      case 38:
        shift = 204;
        break;
      case 39:
        shift = 139;
        break;
      case 40:
        shift = 192;
        break;
      case 41:
        shift = 23;
        break;
      case 42:
        shift = 75;
        break;
      case 43:
        shift = 98;
        break;
      case 44:
        shift = 158;
        break;
      case 45:
        shift = 122;
        break;
      case 46:
        shift = 186;
        break;
      case 47:
        shift = 39;
        break;
      case 48:
        shift = 41;
        break;
      case 49:
        shift = 21;
        break;
      case 50:
        shift = 13;
        break;
      case 51:
        shift = 222;
        break;
      case 52:
        shift = 165;
        break;
      case 53:
        shift = 183;
        break;
      case 54:
        shift = 218;
        break;
      case 55:
        shift = 84;
        break;
      case 56:
        shift = 15;
        break;
      case 57:
        shift = 136;
        break;
      case 58:
        shift = 72;
        break;
      case 59:
        shift = 208;
        break;
      case 60:
        shift = 155;
        break;
      case 61:
        shift = 150;
        break;
      case 62:
        shift = 142;
        break;
      case 63:
        shift = 228;
        break;
      case 64:
        shift = 58;
        break;
      case 65:
        shift = 112;
        break;
      case 66:
        shift = 144;
        break;
      case 67:
        shift = 56;
        break;
      case 68:
        shift = 156;
        break;
      case 69:
        shift = 224;
        break;
      case 70:
        shift = 229;
        break;
      case 71:
        shift = 167;
        break;
      case 72:
        shift = 233;
        break;
      case 73:
        shift = 238;
        break;
      case 74:
        shift = 25;
        break;
      case 75:
        shift = 176;
        break;
      case 76:
        shift = 43;
        break;
      case 77:
        shift = 102;
        break;
      case 78:
        shift = 149;
        break;
      case 79:
        shift = 101;
        break;
      case 80:
        shift = 59;
        break;
      case 81:
        shift = 182;
        break;
      case 82:
        shift = 121;
        break;
      case 83:
        shift = 245;
        break;
      case 84:
        shift = 3;
        break;
      case 85:
        shift = 138;
        break;
      case 86:
        shift = 175;
        break;
      case 87:
        shift = 200;
        break;
      case 88:
        shift = 151;
        break;
      case 89:
        shift = 48;
        break;
      case 90:
        shift = 113;
        break;
      case 91:
        shift = 130;
        break;
      case 92:
        shift = 1;
        break;
      case 93:
        shift = 124;
        break;
      case 94:
        shift = 163;
        break;
      case 95:
        shift = 137;
        break;
      case 96:
        shift = 164;
        break;
      case 97:
        shift = 29;
        break;
      case 98:
        shift = 35;
        break;
      case 99:
        shift = 131;
        break;
      case 100:
        shift = 168;
        break;
      case 101:
        shift = 10;
        break;
      case 102:
        shift = 181;
        break;
      case 103:
        shift = 232;
        break;
      case 104:
        shift = 251;
        break;
      case 105:
        shift = 227;
        break;
      case 106:
        shift = 47;
        break;
      case 107:
        shift = 92;
        break;
      case 108:
        shift = 61;
        break;
      case 109:
        shift = 26;
        break;
      case 110:
        shift = 82;
        break;
      case 111:
        shift = 49;
        break;
      case 112:
        shift = 188;
        break;
      case 113:
        shift = 87;
        break;
      case 114:
        shift = 85;
        break;
      case 115:
        shift = 191;
        break;
      case 116:
        shift = 128;
        break;
      case 117:
        shift = 80;
        break;
      case 118:
        shift = 140;
        break;
      case 119:
        shift = 125;
        break;
      case 120:
        shift = 18;
        break;
      case 121:
        shift = 141;
        break;
      case 122:
        shift = 64;
        break;
      case 123:
        shift = 55;
        break;
      case 124:
        shift = 81;
        break;
      case 125:
        shift = 248;
        break;
      case 126:
        shift = 42;
        break;
      case 127:
        shift = 70;
        break;
      case 128:
        shift = 77;
        break;
      case 129:
        shift = 190;
        break;
      case 130:
        shift = 106;
        break;
      case 131:
        shift = 17;
        break;
      case 132:
        shift = 38;
        break;
      case 133:
        shift = 231;
        break;
      case 134:
        shift = 50;
        break;
      case 135:
        shift = 51;
        break;
      case 136:
        shift = 237;
        break;
      case 137:
        shift = 31;
        break;
      case 138:
        shift = 62;
        break;
      case 139:
        shift = 253;
        break;
      case 140:
        shift = 219;
        break;
      case 141:
        shift = 4;
        break;
      case 142:
        shift = 205;
        break;
      case 143:
        shift = 9;
        break;
      case 144:
        shift = 119;
        break;
      case 145:
        shift = 68;
        break;
      case 146:
        shift = 6;
        break;
      case 147:
        shift = 16;
        break;
      case 148:
        shift = 132;
        break;
      case 149:
        shift = 254;
        break;
      case 150:
        shift = 166;
        break;
      case 151:
        shift = 223;
        break;
      case 152:
        shift = 234;
        break;
      case 153:
        shift = 111;
        break;
      case 154:
        shift = 148;
        break;
      case 155:
        shift = 171;
        break;
      case 156:
        shift = 95;
        break;
      case 157:
        shift = 145;
        break;
      case 158:
        shift = 99;
        break;
      case 159:
        shift = 14;
        break;
      case 160:
        shift = 53;
        break;
      case 161:
        shift = 28;
        break;
      case 162:
        shift = 93;
        break;
      case 163:
        shift = 127;
        break;
      case 164:
        shift = 212;
        break;
      case 165:
        shift = 74;
        break;
      case 166:
        shift = 69;
        break;
      case 167:
        shift = 220;
        break;
      case 168:
        shift = 5;
        break;
      case 169:
        shift = 241;
        break;
      case 170:
        shift = 216;
        break;
      case 171:
        shift = 79;
        break;
      case 172:
        shift = 154;
        break;
      case 173:
        shift = 118;
        break;
      case 174:
        shift = 27;
        break;
      case 175:
        shift = 187;
        break;
      case 176:
        shift = 217;
        break;
      case 177:
        shift = 110;
        break;
      case 178:
        shift = 34;
        break;
      case 179:
        shift = 244;
        break;
      case 180:
        shift = 196;
        break;
      case 181:
        shift = 108;
        break;
      case 182:
        shift = 177;
        break;
      case 183:
        shift = 170;
        break;
      case 184:
        shift = 123;
        break;
      case 185:
        shift = 221;
        break;
      case 186:
        shift = 114;
        break;
      case 187:
        shift = 243;
        break;
      case 188:
        shift = 255;
        break;
      case 189:
        shift = 40;
        break;
      case 190:
        shift = 63;
        break;
      case 191:
        shift = 197;
        break;
      case 192:
        shift = 214;
        break;
      case 193:
        shift = 146;
        break;
      case 194:
        shift = 160;
        break;
      case 195:
        shift = 179;
        break;
      case 196:
        shift = 210;
        break;
      case 197:
        shift = 120;
        break;
      case 198:
        shift = 88;
        break;
      case 199:
        shift = 57;
        break;
      case 200:
        shift = 91;
        break;
      case 201:
        shift = 129;
        break;
      case 202:
        shift = 184;
        break;
      case 203:
        shift = 20;
        break;
      case 204:
        shift = 109;
        break;
      case 205:
        shift = 11;
        break;
      case 206:
        shift = 30;
        break;
      case 207:
        shift = 236;
        break;
      case 208:
        shift = 153;
        break;
      case 209:
        shift = 33;
        break;
      case 210:
        shift = 78;
        break;
      case 211:
        shift = 211;
        break;
      case 212:
        shift = 225;
        break;
      case 213:
        shift = 44;
        break;
      case 214:
        shift = 12;
        break;
      case 215:
        shift = 37;
        break;
      case 216:
        shift = 32;
        break;
      case 217:
        shift = 67;
        break;
      case 218:
        shift = 189;
        break;
      case 219:
        shift = 105;
        break;
      case 220:
        shift = 195;
        break;
      case 221:
        shift = 198;
        break;
      case 222:
        shift = 116;
        break;
      case 223:
        shift = 169;
        break;
      case 224:
        shift = 71;
        break;
      case 225:
        shift = 239;
        break;
      case 226:
        shift = 152;
        break;
      case 227:
        shift = 202;
        break;
      case 228:
        shift = 162;
        break;
      case 229:
        shift = 134;
        break;
      case 230:
        shift = 36;
        break;
      case 231:
        shift = 22;
        break;
      case 232:
        shift = 90;
        break;
      case 233:
        shift = 97;
        break;
      case 234:
        shift = 180;
        break;
      case 235:
        shift = 235;
        break;
      case 236:
        shift = 60;
        break;
      case 237:
        shift = 240;
        break;
      case 238:
        shift = 52;
        break;
      case 239:
        shift = 46;
        break;
      case 240:
        shift = 89;
        break;
      case 241:
        shift = 159;
        break;
      case 242:
        shift = 65;
        break;
      case 243:
        shift = 174;
        break;
      case 244:
        shift = 161;
        break;
      case 245:
        shift = 242;
        break;
      case 246:
        shift = 104;
        break;
      case 247:
        shift = 100;
        break;
      case 248:
        shift = 193;
        break;
      case 249:
        shift = 66;
        break;
      case 250:
        shift = 252;
        break;
      case 251:
        shift = 230;
        break;
      case 252:
        shift = 107;
        break;
      case 253:
        shift = 19;
        break;
      case 254:
        shift = 54;
        break;
      default:
        shift = 7;
        break;
      }

      int mixed = mix ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      stringCache2[index] = new String(chars).intern();
    }

    return stringCache2[index];
  }
}
