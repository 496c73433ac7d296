/*
 * Runs a license check for one channel and reports the outcome to a project that may still be
 * loading. The constructor stores its collaborators, turns the notifier items into a collection
 * through a static method found by id, and builds a prompt-backed settings store. runChecks builds
 * the state holder and one Entry per notifier, then validates the base context. After that, even
 * if validation throws, it resolves the result and either finishes the task, with optional
 * feedback, or schedules a re-check and notifies the project. Project callbacks wait on
 * projectFuture and run on the application's UI thread through invokeLater, while clearState marks
 * the task inactive and disposes the state and entries.
 */
package com.app.reflect;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.app.common.model.License2;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.Context;
import com.app.plugin.core.DelayedScheduler;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.SettingsStore;
import com.app.plugin.license.model.LicenseItem;
import com.app.plugin.license.model.LicenseSource;
import com.d.X.C.license.ComponentHolder;
import com.app.plugin.license.prompt.ConnectionHandler;
import com.d.X.C.license.LicensePromptHandler;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseFeedbackTask extends BaseTask {
  /**
   * Set once in the static initializer from a decoded table entry followed by the default product
   * code, so LicenseContext.defaults must be usable by the time this class is initialized.
   */
  static final String sourceLabel;

  private final SettingsStore store;
  /**
   * Called on the UI thread with the project and true from onActivate or false from onDeactivate,
   * and only while the project is not disposed.
   */
  private final BiConsumer<? super Project, Boolean> projectHandler;
  /**
   * Receives the project and the value produced by the async start, but only when that value is a
   * LicensingFacade.
   */
  private final BiConsumer<? super Project, ? super LicensingFacade> licenseHandler;
  /**
   * The project the outcome is shown in; callbacks wait for it to complete rather than requiring
   * it up front.
   */
  private final Future<? extends Project> projectFuture;
  private final LicenseContext context;
  /**
   * Never null: the constructor substitutes the construction time when no timestamp is passed.
   */
  final Date timestamp;
  /**
   * Passed to the runner both as an int and as its decimal string.
   */
  private final int slot;
  private final String channelName;
  /**
   * Holds what the looked-up static method returned for the constructor argument; runChecks
   * creates one Entry per element.
   */
  private final Collection<LicenseItem> notifiers;
  private final String sessionKey;
  final String label;
  /**
   * Volatile so that a false written by clearState is seen by any thread that later calls
   * isActive; nothing in this class sets it back to true.
   */
  private volatile boolean active = true;
  /**
   * Handed to the runner and to every Entry; it must not be null.
   */
  @NotNull private File outputFile;

  /**
   * Undecoded table entries built by the static initializer, indexed the same way as decodedCache.
   */
  private static final String[] stringCache;
  /**
   * Filled on demand by decodeString; a null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedCache;

  // Decrypts the string table.
  static {
    // Thirteen slots, matching decodedCache; count is the next free slot and advances once per
    // chunk.
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk length is fixed. After that, each chunk is preceded by one char whose value
    // gives the next chunk's length.
    int chunkLength = 26;
    int pos = -1;
    int seed = 86;
    boolean lastPart = false;
    while (true) {
      // pos sits on the length char, or at -1 before the first chunk, so stepping by one reaches
      // the chunk's first char.
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // Seven masks repeat by position, and each is XORed with the segment's seed. For example,
        // with seed 86 the char at i = 8 has i % 7 = 1, mask 5 and key 86 ^ 5 = 83.
        switch (i % 7) {
          case 0:
            mask = 24;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 31;
            break;
          case 3:
            mask = 35;
            break;
          case 4:
            mask = 46;
            break;
          case 5:
            mask = 29;
            break;
          default:
            mask = 85;
            break;
        }
        chars[i] = (char) (chars[i] ^ (seed ^ mask));
        i++;
      } while (i < chars.length);
      // Each decoded chunk is stored interned, in the order chunks appear across both segments.
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      // More data remains in this segment, so the next length char is read and the loop goes on.
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // The second segment is finished, so decoding stops here.
      if (lastPart) {
        break;
      }
      // Switches to the second segment with its own first chunk length and seed; pos restarts at
      // -1 for the same reason as at the start.
      data = "";
      dataLength = "".length();
      chunkLength = 25;
      pos = -1;
      seed = 58;
      lastPart = true;
    }
    stringCache = decoded;
    decodedCache = new String[13];
    String productCode = LicenseContext.defaults.productCode();
    // The three int arguments are reduced inside decodeString to a table index and key bytes; the
    // product code is appended after decoding.
    sourceLabel = decodeString(1814664150 - (char) -32175, 1814664150 - (char) -29422, (int) 108174860964281L) + productCode + "";
  }

  public LicenseFeedbackTask(LicenseContext context, Date timestamp, int slot, String channelName, String label, Collection<LicenseItem> notifiers, AuthManager reporter, String sessionKey, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> projectHandler, BiConsumer<? super Project, ? super LicensingFacade> licenseHandler, @NotNull File outputFile) {
    super(new ConnectionInfo(channelName, context), reporter);
    this.context = context;
    // A null timestamp falls back to the moment of construction.
    this.timestamp = timestamp != null ? timestamp : new Date();
    this.slot = slot;
    this.channelName = channelName;
    this.label = label;
    this.sessionKey = sessionKey;
    // The notifier collection goes through a static method found by id and key; any exception that
    // method throws reaches the caller unchanged through invokeStatic.
    this.notifiers = (Collection<LicenseItem>) invokeStatic(8294701535968907406L, 137861777093410L, ReflectionLookup.args(notifiers));
    this.projectFuture = projectFuture;
    // The store wraps a LicenseSource over the context's connection; the second argument is the
    // XOR of two long constants.
    this.store = new LicensePromptHandler(new LicenseSource(context.connection(), 137861777093410L ^ 0x7688b3a5dfe7L));
    this.projectHandler = projectHandler;
    this.licenseHandler = licenseHandler;
    this.outputFile = outputFile;
  }

  @Override
  protected boolean isActive() {
    return active;
  }

  @Override
  public SettingsStore getStore() {
    return store;
  }

  @Override
  @NotNull
  protected Catalog createRunner() {    return new CatalogImpl(this, context, slot, String.valueOf(slot), sessionKey, this, outputFile);
  }

  @Override
  @NotNull
  protected ConnectionHandler createConnection(LicenseContext context, @NotNull ComponentHolder componentHolder, Context context1, @Nullable String channelName1) {
    // Hands the handler both this task's channelName and the channel name given by the caller.
    return new TaskConnectionHandler(this, channelName, context, componentHolder, context1, channelName1);
  }

  @Override
  public void runChecks(@NotNull Context baseContext) {
    // state is set first because the finally block below reads it even when validate throws.
    state = new TaskStateHolder(this, stateOwner());
    for (LicenseItem notifier : notifiers) {
      // One Entry per notifier is appended to the inherited entries list, sharing the session key
      // and output file.
      entries.add(new Entry(this, notifier, sessionKey, outputFile));
    }
    // The try/finally makes the result handling run even when validate throws; that exception
    // still propagates once the finally block completes.
    try {
      baseContext.validate();
    } finally {
      // A looked-up static call with no arguments supplies the list that resolveResult turns into
      // the overall Result.
      List<?> list = (List<?>) invokeStatic(-3361575335704143414L, 81715342659940L, ReflectionLookup.noArgs());
      Result result = resolveResult(list);
      // These are the entries still outstanding; whether this is empty decides which branch runs
      // below.
      Collection<?> pending = pendingEntries(true, null);
      // checked is set before any callback is queued, so code that runs later sees the check as
      // done.
      checked = true;
      License2 license = state.getCurrentPayload();
      // Only an ACCEPTED result that has a payload is recorded, stamped with the current time
      // rather than with timestamp.
      if (result == Result.ACCEPTED && license != null) {
        tracker.record(state.getInfo(), license, new Date());
      }
      // A failure with nothing pending ends the task at once. Any other outcome schedules a
      // re-check and reports to the project.
      if (result.isFailure() && pending.isEmpty()) {
        finish(Context.DONE);
        // Runs once projectFuture completes. startAsync sits in a finally block, so it starts even
        // if the feedback checks throw.
        TreeRoot.invokeWhenDone(projectFuture, application -> {
          try {
            // Feedback is sent only when the evaluation check passes, settings allow feedback and
            // the EAP feedback consent is granted. It is then sent on the UI thread in the
            // non-modal state.
            if (isEvaluation(63641186863877L ^ 0x7edc41171ed4L) && settings().isFeedbackEnabled()) {
              if (ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                application.invokeLater(() -> {
                  sendFeedback(true);
                }, ModalityState.nonModal());
              }
            }
          } finally {
            startAsync();
          }
        });
      } else {
        // The delay is checkInterval clamped to 5000 to 900000 ms: 2000 becomes 5000, 60000 stays,
        // and 3600000 becomes 900000.
        tracker.schedule(Math.min(Math.max(5000L, checkInterval()), 900000L), this);
        TreeRoot.invokeWhenDone(projectFuture, application -> {
          // A DENIED result is reported and nothing else happens.
          if (result == Result.DENIED) {
            notifyDenied(application);
            return;
          }
          // If isResolved accepts the result and pending set, the task finishes without any
          // notice.
          if (isResolved(result, pending)) {
            finish(Context.DONE);
            return;
          }
          LicenseContext license2 = null;
          // On a failure with a usable PluginLicense, the context of the first pending Entry that
          // has no failure is offered. If no entry qualifies, license2 stays null.
          if (result.isFailure() && license instanceof PluginLicense && ((PluginLicense) license).isUsable()) {
            for (Object item : pending) {
              Entry entry = (Entry) item;
              if (entry.failure() != null) {
                continue;
              }
              license2 = entry.context();
              break;
            }
          }
          com.jetbrains.escape.I<?> message = null;
          // A success that passes the evaluation check adds a message built from a decoded key and
          // the channel name; otherwise message stays null.
          if (!result.isFailure() && isEvaluation(77334650376058L ^ 0x1683f1c5aabL)) {
            message = new com.jetbrains.escape.I<>(null
                , Messages2.message(decodeString(-530833500 - -(char) -4189, -530702430 + -(char) -22767, (int) 77334650376058L), channelName));
          }
          // notifyResult is called with license2 and message, and either may be null.
          notifyResult(application, license2, message);
        });
      }
    }
  }

  @Override
  protected final void onDeactivate() {
    // Tells the project handler the task went inactive, by the same best-effort path as
    // activation.
    notifyProject(false);
  }

  @Override
  protected final void onActivate() {
    notifyProject(true);
  }

  private void notifyProject(boolean newState) {
    try {
      // Waits at most 10 ms for the project. A project that is not ready, a timeout or any other
      // Throwable drops the notice silently.
      Project project1 = projectFuture.get(10L, TimeUnit.MILLISECONDS);
      if (project1 == null) return;
      // Disposal is checked again inside the UI callback because the project can be disposed
      // between queueing and running.
      if (!project1.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        // Without an application instance there is nowhere to queue the callback, so no notice is
        // sent.
        if (application == null) return;
        application.invokeLater(() -> {
          if (!project1.isDisposed()) {
            projectHandler.accept(project1, newState);
          }
        }, ModalityState.nonModal());
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred<?> startAsync() {
    Deferred<?> deferred = super.startAsync();
    // The handler is chained only when the project has already resolved without cancellation;
    // otherwise the base deferred is returned as is.
    if (projectFuture.isDone() && !projectFuture.isCancelled()) {
      // The chained function returns value unchanged, so callers see the same result either way.
      // The numeric arguments go to DelayedScheduler.chain as they stand.
      return DelayedScheduler.chain(GlobalScope.INSTANCE, 31616, deferred, (byte) 187, value -> {
        if (value instanceof LicensingFacade) {
          try {
            // The future is already done here, so get() returns without waiting. Its failures are
            // swallowed by the catch below.
            Project project = projectFuture.get();
            Application application = ApplicationManager.getApplication();
            // ModalityState.any() lets the handler run even while a modal dialog is open, unlike
            // the non-modal calls elsewhere.
            application.invokeLater(() -> {
              licenseHandler.accept(project, (LicensingFacade) value);
            }, ModalityState.any());
          } catch (Throwable ignored) {
          }
        }
        return value;
      }, 469699);
    }
    return deferred;
  }

  @Override
  protected void clearState() {
    try {
      // active goes false first, so isActive already reports inactive while disposal is under way.
      active = false;
      statusRef.update(null);
      SmartList<Object> closeables = new SmartList<>();
      // state stays null until runChecks runs, so it is added only when present.
      if (state != null) closeables.add(state);
      closeables.addAll(entries);
      // The state and every Entry are disposed together. The finally block makes super.clearState
      // run even if disposal throws.
      disposeAll((Iterable<?>) closeables);
    } finally {
      super.clearState();
    }
  }

  // Calls a static method resolved through the lookup table.
  private static Object invokeStatic(long methodId, long key, Object[] args) {
    // find maps the id and key to a Method; the null receiver in invoke means the method must be
    // static.
    Method method = ReflectionLookup.find(methodId, key);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      // The target's own exception is rethrown instead of the InvocationTargetException wrapper,
      // so callers see its original type.
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      // The access failure is rethrown as is, even though IllegalAccessException is a checked
      // exception.
      throw sneakyThrow(e);
    }
  }

  /**
   * The unchecked cast to T lets a checked Throwable leave without a throws clause. It always
   * throws; the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
   * compiler treats that path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int base, int guard1, int guard2) {
    // XORing base with guard2 and then with a fixed mask, keeping the low 16 bits, gives the table
    // index. The decoded string is cached, so later calls with the same index return the stored
    // string.
    int key = base ^ guard2;
    int index = (key ^ 0x0000403d) & 0x0000FFFF;
    if (decodedCache[index] == null) {
      char[] deobfChars = stringCache[index].toCharArray();
      int oddF, evenRot;
      // The low byte of the entry's first char picks oddF from a fixed table, and a byte of 255
      // falls to the default. The first char is itself decoded along with the rest below.
      switch (deobfChars[0] & 0x000000FF) {
        case 0: oddF = 0x000000CD; break;
        case 1: oddF = 0x00000074; break;
        case 2: oddF = 0x0000001B; break;
        case 3: oddF = 0x00000077; break;
        case 4: oddF = 0x000000AE; break;
        case 5: oddF = 0x0000003D; break;
        case 6: oddF = 0x00000047; break;
        case 7: oddF = 0x000000FB; break;
        case 8: oddF = 0x000000BB; break;
        case 9: oddF = 0x000000A7; break;
        case 10: oddF = 0x0000002D; break;
        case 11: oddF = 0x00000031; break;
        case 12: oddF = 0x000000C2; break;
        case 13: oddF = 0x0000009C; break;
        case 14: oddF = 0x00000095; break;
        case 15: oddF = 0x000000AD; break;
        case 16: oddF = 0x00000026; break;
        case 17: oddF = 0x000000F5; break;
        case 18: oddF = 0x0000008B; break;
        case 19: oddF = 0x000000A6; break;
        case 20: oddF = 0x00000057; break;
        case 21: oddF = 0x000000D2; break;
        case 22: oddF = 0x00000017; break;
        case 23: oddF = 0x000000FF; break;
        case 24: oddF = 0x000000DF; break;
        case 25: oddF = 0x0000000D; break;
        case 26: oddF = 0x00000052; break;
        case 27: oddF = 0x000000CA; break;
        case 28: oddF = 0x000000E4; break;
        case 29: oddF = 0x00000062; break;
        case 30: oddF = 0x00000098; break;
        case 31: oddF = 0x0000009E; break;
        case 32: oddF = 0x00000041; break;
        case 33: oddF = 0x0000003C; break;
        case 34: oddF = 0x0000005F; break;
        case 35: oddF = 0x00000032; break;
        case 36: oddF = 0x0000008A; break;
        case 37: oddF = 0x0000005D; break;
        case 38: oddF = 0x000000CB; break;
        case 39: oddF = 0x0000007C; break;
        case 40: oddF = 0x00000048; break;
        case 41: oddF = 0x000000DE; break;
        case 42: oddF = 0x000000B7; break;
        case 43: oddF = 0x000000C7; break;
        case 44: oddF = 0x000000A5; break;
        case 45: oddF = 0x00000053; break;
        case 46: oddF = 0x0000009F; break;
        case 47: oddF = 0x000000D8; break;
        case 48: oddF = 0x000000D4; break;
        case 49: oddF = 0x00000060; break;
        case 50: oddF = 0x00000079; break;
        case 51: oddF = 0x000000EB; break;
        case 52: oddF = 0x00000087; break;
        case 53: oddF = 0x000000BF; break;
        case 54: oddF = 0x00000012; break;
        case 55: oddF = 0x000000D9; break;
        case 56: oddF = 0x00000099; break;
        case 57: oddF = 0x00000069; break;
        case 58: oddF = 0x000000C8; break;
        case 59: oddF = 0x0000001C; break;
        case 60: oddF = 0x000000ED; break;
        case 61: oddF = 0x00000067; break;
        case 62: oddF = 0x0000006E; break;
        case 63: oddF = 0x000000D5; break;
        case 64: oddF = 0x000000CC; break;
        case 65: oddF = 0x000000C6; break;
        case 66: oddF = 0x0000002F; break;
        case 67: oddF = 0x000000A0; break;
        case 68: oddF = 0x000000F4; break;
        case 69: oddF = 0x00000046; break;
        case 70: oddF = 0x000000AB; break;
        case 71: oddF = 0x000000C5; break;
        case 72: oddF = 0x00000080; break;
        case 73: oddF = 0x000000E1; break;
        case 74: oddF = 0x00000094; break;
        case 75: oddF = 0x000000AA; break;
        case 76: oddF = 0x0000004A; break;
        case 77: oddF = 0x00000010; break;
        case 78: oddF = 0x000000E3; break;
        case 79: oddF = 0x000000EE; break;
        case 80: oddF = 0x00000006; break;
        case 81: oddF = 0x00000008; break;
        case 82: oddF = 0x000000FA; break;
        case 83: oddF = 0x000000FD; break;
        case 84: oddF = 0x000000E0; break;
        case 85: oddF = 0x00000039; break;
        case 86: oddF = 0x000000C9; break;
        case 87: oddF = 0x00000092; break;
        case 88: oddF = 0x000000A2; break;
        case 89: oddF = 0x00000037; break;
        case 90: oddF = 0x00000086; break;
        case 91: oddF = 0x00000093; break;
        case 92: oddF = 0x000000F1; break;
        case 93: oddF = 0x000000EA; break;
        case 94: oddF = 0x00000085; break;
        case 95: oddF = 0x00000089; break;
        case 96: oddF = 0x000000C3; break;
        case 97: oddF = 0x0000007D; break;
        case 98: oddF = 0x00000019; break;
        case 99: oddF = 0x000000BD; break;
        case 100: oddF = 0x000000E5; break;
        case 101: oddF = 0x000000DC; break;
        case 102: oddF = 0x000000D7; break;
        case 103: oddF = 0x000000EF; break;
        case 104: oddF = 0x00000025; break;
        case 105: oddF = 0x0000006B; break;
        case 106: oddF = 0x00000020; break;
        case 107: oddF = 0x000000D6; break;
        case 108: oddF = 0x000000F9; break;
        case 109: oddF = 0x00000070; break;
        case 110: oddF = 0x00000063; break;
        case 111: oddF = 0x00000014; break;
        case 112: oddF = 0x00000024; break;
        case 113: oddF = 0x000000B4; break;
        case 114: oddF = 0x00000049; break;
        case 115: oddF = 0x0000008F; break;
        case 116: oddF = 0x00000004; break;
        case 117: oddF = 0x00000056; break;
        case 118: oddF = 0x00000023; break;
        case 119: oddF = 0x000000A4; break;
        case 120: oddF = 0x00000034; break;
        case 121: oddF = 0x000000A8; break;
        case 122: oddF = 0x000000C1; break;
        case 123: oddF = 0x0000006C; break;
        case 124: oddF = 0x0000005E; break;
        case 125: oddF = 0x00000051; break;
        case 126: oddF = 0x00000002; break;
        case 127: oddF = 0x0000005A; break;
        case 128: oddF = 0x0000003E; break;
        case 129: oddF = 0x00000009; break;
        case 130: oddF = 0x00000033; break;
        case 131: oddF = 0x0000003B; break;
        case 132: oddF = 0x00000097; break;
        case 133: oddF = 0x00000054; break;
        case 134: oddF = 0x00000003; break;
        case 135: oddF = 0x00000030; break;
        case 136: oddF = 0x00000038; break;
        case 137: oddF = 0x0000001E; break;
        case 138: oddF = 0x00000021; break;
        case 139: oddF = 0x00000066; break;
        case 140: oddF = 0x0000008C; break;
        case 141: oddF = 0x0000002A; break;
        case 142: oddF = 0x0000001A; break;
        case 143: oddF = 0x00000061; break;
        case 144: oddF = 0x0000006A; break;
        case 145: oddF = 0x000000F0; break;
        case 146: oddF = 0x000000CE; break;
        case 147: oddF = 0x00000043; break;
        case 148: oddF = 0x000000BC; break;
        case 149: oddF = 0x000000E9; break;
        case 150: oddF = 0x0000001F; break;
        case 151: oddF = 0x0000005B; break;
        case 152: oddF = 0x000000CF; break;
        case 153: oddF = 0x000000B2; break;
        case 154: oddF = 0x00000028; break;
        case 155: oddF = 0x00000084; break;
        case 156: oddF = 0x000000E2; break;
        case 157: oddF = 0x000000B6; break;
        case 158: oddF = 0x00000022; break;
        case 159: oddF = 0x00000036; break;
        case 160: oddF = 0x000000F2; break;
        case 161: oddF = 0x000000B8; break;
        case 162: oddF = 0x000000DD; break;
        case 163: oddF = 0x0000000F; break;
        case 164: oddF = 0x000000BA; break;
        case 165: oddF = 0x00000072; break;
        case 166: oddF = 0x00000090; break;
        case 167: oddF = 0x000000C4; break;
        case 168: oddF = 0x00000064; break;
        case 169: oddF = 0x00000027; break;
        case 170: oddF = 0x00000011; break;
        case 171: oddF = 0x00000073; break;
        case 172: oddF = 0x000000B1; break;
        case 173: oddF = 0x0000000B; break;
        case 174: oddF = 0x00000042; break;
        case 175: oddF = 0x00000015; break;
        case 176: oddF = 0x000000D3; break;
        case 177: oddF = 0x0000006F; break;
        case 178: oddF = 0x0000004B; break;
        case 179: oddF = 0x00000055; break;
        case 180: oddF = 0x0000004C; break;
        case 181: oddF = 0x000000EC; break;
        case 182: oddF = 0x000000E6; break;
        case 183: oddF = 0x00000029; break;
        case 184: oddF = 0x000000F3; break;
        case 185: oddF = 0x000000DA; break;
        case 186: oddF = 0x0000007B; break;
        case 187: oddF = 0x00000081; break;
        case 188: oddF = 0x00000035; break;
        case 189: oddF = 0x00000083; break;
        case 190: oddF = 0x000000B9; break;
        case 191: oddF = 0x000000C0; break;
        case 192: oddF = 0x0000004D; break;
        case 193: oddF = 0x0000004F; break;
        case 194: oddF = 0x000000F8; break;
        case 195: oddF = 0x000000F7; break;
        case 196: oddF = 0x000000A3; break;
        case 197: oddF = 0x00000001; break;
        case 198: oddF = 0x0000002C; break;
        case 199: oddF = 0x000000FC; break;
        case 200: oddF = 0x000000AC; break;
        case 201: oddF = 0x0000009A; break;
        case 202: oddF = 0x0000007A; break;
        case 203: oddF = 0x00000091; break;
        case 204: oddF = 0x00000050; break;
        case 205: oddF = 0x000000D0; break;
        case 206: oddF = 0x00000088; break;
        case 207: oddF = 0x0000006D; break;
        case 208: oddF = 0x00000082; break;
        case 209: oddF = 0x00000000; break;
        case 210: oddF = 0x000000F6; break;
        case 211: oddF = 0x00000096; break;
        case 212: oddF = 0x0000008D; break;
        case 213: oddF = 0x0000007E; break;
        case 214: oddF = 0x0000001D; break;
        case 215: oddF = 0x00000059; break;
        case 216: oddF = 0x0000004E; break;
        case 217: oddF = 0x00000013; break;
        case 218: oddF = 0x000000A1; break;
        case 219: oddF = 0x000000FE; break;
        case 220: oddF = 0x00000018; break;
        case 221: oddF = 0x00000076; break;
        case 222: oddF = 0x00000044; break;
        case 223: oddF = 0x00000045; break;
        case 224: oddF = 0x000000AF; break;
        case 225: oddF = 0x000000B0; break;
        case 226: oddF = 0x00000040; break;
        case 227: oddF = 0x0000005C; break;
        case 228: oddF = 0x00000071; break;
        case 229: oddF = 0x000000A9; break;
        case 230: oddF = 0x0000002B; break;
        case 231: oddF = 0x0000009B; break;
        case 232: oddF = 0x00000005; break;
        case 233: oddF = 0x0000000C; break;
        case 234: oddF = 0x00000007; break;
        case 235: oddF = 0x00000016; break;
        case 236: oddF = 0x000000DB; break;
        case 237: oddF = 0x000000E7; break;
        case 238: oddF = 0x0000007F; break;
        case 239: oddF = 0x000000B5; break;
        case 240: oddF = 0x00000058; break;
        case 241: oddF = 0x0000003F; break;
        case 242: oddF = 0x0000000E; break;
        case 243: oddF = 0x000000BE; break;
        case 244: oddF = 0x000000D1; break;
        case 245: oddF = 0x00000078; break;
        case 246: oddF = 0x0000009D; break;
        case 247: oddF = 0x000000E8; break;
        case 248: oddF = 0x0000008E; break;
        case 249: oddF = 0x0000002E; break;
        case 250: oddF = 0x0000000A; break;
        case 251: oddF = 0x00000068; break;
        case 252: oddF = 0x000000B3; break;
        case 253: oddF = 0x0000003A; break;
        case 254: oddF = 0x00000075; break;
        default:
          oddF = 0x00000065;
      }    int cycler = guard1 ^ guard2;
      // Subtracting oddF and wrapping keeps the key in 0 to 255. For example, a low byte of 16
      // with oddF 32 gives 16 - 32 + 256 = 240.
      int leftOdd = (cycler & 0x000000FF) - oddF;
      if (leftOdd < 0) {
        leftOdd += 256;
      }
      evenRot = (cycler & 0x0000FFFF);
      // The second byte of cycler, minus oddF and wrapped the same way, seeds the odd positions.
      int rightEven = (evenRot >>> 8) - oddF;
      if (rightEven < 0) {
        rightEven += 256;
      }      for (int i = 0; i < deobfChars.length; i++) {

        // Even and odd positions keep separate running keys. After each char is decoded, its key
        // is rotated right by 3 within 8 bits and XORed with that char, so each char depends on
        // the earlier ones of the same parity: a key of 240 rotates to 30 before the XOR.
        switch (i % 2) {
          case 0:
            deobfChars[i] ^= leftOdd;
            leftOdd = (leftOdd >>> 3 | leftOdd << 5) ^ deobfChars[i];
            leftOdd = (leftOdd & 0x000000FF);
            break;
          default:
            deobfChars[i] ^= rightEven;
            rightEven = (rightEven >>> 3 | rightEven << 5) ^ deobfChars[i];
            rightEven = (rightEven & 0x000000FF);
            break;
        }
      }
      // Stored interned in the cache slot so later calls for this index skip decoding.
      decodedCache[index] = new String(deobfChars).intern();
    }
    return decodedCache[index];
  }

}
