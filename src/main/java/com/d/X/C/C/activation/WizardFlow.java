/*
 * Runs a license activation wizard: it holds an ordered list of steps headed by a start step, and
 * keeps the current step, login info, errors and context in keyed slots inherited from the base
 * flow. Three actions, proceed, finishFlow and showTrialSurvey, either move the current step or
 * start activation on the navigator. The constructor links step events both ways between the flow
 * and the start step, forwards login and step events from each supplied step, and then sets the
 * context and the first current step. collectSteps turns a step list into button actions that call
 * back into a host. Reads and writes of the shared slots pass a long key built by XOR from a
 * per-call constant.
 */
package com.d.X.C.C.activation;

import com.app.client.model.ActivationResult;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.Messages2;
import com.app.plugin.license.auth.LoginData;
import com.app.plugin.license.auth.LoginStatus;
import com.app.plugin.license.ui.FlowMode;
import com.app.plugin.license.ui.LicenseActivator;
import com.app.plugin.license.ui.VendorInfo;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class WizardFlow extends BaseFlow implements ActionHost {
  private static final Logger LOG;
  /**
   * Owned copy of the steps: the start step comes first, followed by the supplied steps in their
   * given order, so lookups by type find the first match in that order.
   */
  private final List<WizardStep> steps;
  /**
   * Built from the same login data, vendor and context given to the base flow; showTrialSurvey
   * uses it to run activation or start a trial.
   */
  private final LicenseActivator navigator;
  /**
   * Executor on which showTrialSurvey writes activation results back into the flow's slots.
   */
  private final Executor callbackExecutor;
  /**
   * Table of 21 encoded entries filled once by the static block; only decrypt reads it, by slot
   * index.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; decrypt fills a slot on first use and returns the cached string
   * on every later call.
   */
  private static final String[] stringCache;

  // Unpacks the encoded string table.
  static {
    // Fills the 21-slot table from packed data in chunks: each character of a chunk is XORed with
    // the current key XOR a salt chosen by its position modulo 7, and the result is interned and
    // stored in the next slot.
    String[] decoded = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = 27;
    // Starts at -1 because the loop increments it before the first substring, so the first chunk
    // begins at index 0.
    int offset = -1;
    int key = 126;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int salt;
        switch (pos % 7) {
          case 0:
            salt = 119;
            break;
          case 1:
            salt = 45;
            break;
          case 2:
            salt = 3;
            break;
          case 3:
            salt = 70;
            break;
          case 4:
            salt = 60;
            break;
          case 5:
            salt = 49;
            break;
          default:
            salt = 104;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ salt));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      // After a chunk, the character that follows it gives the length of the next chunk; the
      // offset moves past that character at the top of the next pass.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // The second packed source is loaded only once, with its own key and first chunk length, so
      // the loop ends after that source is used up.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = 6;
      offset = -1;
      key = 22;
      lastBlock = true;
    }
    encodedStrings = decoded;
    stringCache = new String[21];
    // The logger is created after both tables exist, so nothing in this class can log before the
    // strings are ready.
    LOG = Logger.getInstance(WizardFlow.class);
  }

  public WizardFlow(@NotNull LicenseContext context,
                    int keyHigh,
                    @NotNull VendorInfo targetVendor,
                    @NotNull LoginData lastLoginData,
                    byte keyTag,
                    @NotNull StartStep lifecycle,
                    @NotNull List<WizardStep> steps,
                    @NotNull Executor callbackExecutor,
                    int keyLow) {
    // The three key parts are packed into one long: keyHigh fills bits 32 to 63, keyTag fills bits
    // 24 to 31 and the low 24 bits of keyLow fill bits 0 to 23. For example, keyHigh=1, keyTag=2
    // and keyLow=3 give 0x102000003. The unsigned shifts keep a negative tag or low part from
    // spreading sign bits into the other fields.
    super(context, targetVendor,
          ((long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x12532a1f0721L,
          lastLoginData,
          FlowMode.WIZARD);
    long key = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    long observeKey = key ^ 0x24aa238666d5L;
    // These three lines undo the packing: the top 32 bits, then bits 24 to 31 as the tag, then the
    // low 24 bits, matching the argument order that observe expects.
    int observeHigh = (int) (observeKey >>> 32);
    int observeTag = (int) (observeKey << 32 >>> 56);
    int observeLow = (int) (observeKey << 40 >>> 40);
    boolean bypass = ControlFlags.bypass();
    this.callbackExecutor = callbackExecutor;
    // The supplied list is checked before anything is copied or any listener is registered, so a
    // bad list fails without leaving a half-wired flow.
    requireAuthStep(steps, key ^ 0x448d60aa76dbL);
    this.steps = new ArrayList<>();

    // Step events are forwarded both ways between this flow and the start step.
    observe(FlowKey.STEP_EVENT, observeHigh, (byte) observeTag, observeLow,
        (Consumer<StepEvent>) event -> lifecycle.set(FlowKey.STEP_EVENT, event, 0x4576b5e631c3L ^ 0x65d6bdd20028L));
    lifecycle.observe(FlowKey.STEP_EVENT, observeHigh, (byte) observeTag, observeLow,
        (Consumer<StepEvent>) event -> set(FlowKey.STEP_EVENT, event, 0x2e0c7b76887fL ^ 0xeac7342b994L));

    // The start step goes in first; wireListeners and the back action look it up in this list.
    this.steps.add(lifecycle);
    this.steps.addAll(steps);
    // Receives the same three inputs as the base flow, so activation works on the vendor and login
    // data the flow was opened with.
    this.navigator = new LicenseActivator(lastLoginData, targetVendor, context);

    // Must run after this.steps is filled, because it looks up the start step there to make it the
    // current step.
    wireListeners(key ^ 0x3c2888c03245L, context);

    // Only the supplied steps get these forwarders; the start step's events are already linked by
    // the two observers above.
    for (WizardStep step : steps) {
      step.observe(FlowKey.LOGIN, observeHigh, (byte) observeTag, observeLow,
          (Consumer<LoginInfo>) info -> set(FlowKey.LOGIN, info, 0xfe20e321398L ^ 0x2f4206062273L));
      step.observe(FlowKey.STEP_EVENT, observeHigh, (byte) observeTag, observeLow,
          (Consumer<StepEvent>) event -> set(FlowKey.STEP_EVENT, event, 0x25dfe601943bL ^ 0x57fee35a5d0L));
      if (bypass) {
        break;
      }
    }
  }

  /**
   * With the bypass flag off, an empty list throws IllegalArgumentException and a list with no
   * LoginStep throws IllegalStateException; both messages come from decrypt, using the key cut
   * down to its low 32 bits.
   */
  private static void requireAuthStep(List<WizardStep> steps, long key) {
    boolean bypass = ControlFlags.bypass();
    boolean result = steps.isEmpty();
    if (!bypass) {
      if (result) {
        throw new IllegalArgumentException(decrypt(820104990 + (char) -26982, -820104990 - 21507, (int) key));
      }
      result = ContainerUtil.exists(steps, step -> step instanceof LoginStep);
    }
    if (!result) {
      throw new IllegalStateException(decrypt(820104990 + (char) -26981, -820104990 - 23303, (int) key));
    }
  }

  /**
   * Binds the back action, then stores the context and sets the start step as current, each write
   * using a key derived from the caller's key.
   */
  private void wireListeners(long key, LicenseContext context) {
    long bindKey = key ^ 0x544141139aecL;
    long setKey = key ^ 0x2e4ad0bc207bL;
    // Every step except the start step leads back to the start step.
    bind(BACK_ACTION, bindKey, CURRENT_STEP, (Function<WizardStep, Runnable>) step -> {
      if (step instanceof StartStep) {
        return null;
      }
      // The start step is looked up again each time the action runs rather than captured once, so
      // it reflects the list's contents at that moment.
      return () -> set(CURRENT_STEP, ContainerUtil.find(this.steps, s -> s instanceof StartStep),
          0x3ce688e5c479L ^ 0x1c4680d1f592L);
    });

    set(FlowKey.CONTEXT, context, setKey);

    set(CURRENT_STEP, ContainerUtil.find(this.steps, s -> s instanceof StartStep), setKey);
  }

  /**
   * Packs the key the same way as the constructor. Each step in the list adds one action per type
   * it matches: FinishStep runs finishFlow, SurveyStep runs showTrialSurvey with separate next and
   * skip labels, and LoginStep runs proceed. Steps that match none add nothing, and the actions
   * keep the order of the list.
   */
  static List<StepAction> collectSteps(int keyHigh, @NotNull ActionHost host, byte feedbackEntityType,
                                       List<WizardStep> subscription, int subscriptionType) {
    long key = (long) keyHigh << 32 | (long) feedbackEntityType << 56 >>> 32 | (long) subscriptionType << 40 >>> 40;
    boolean bypass = ControlFlags.bypass();
    List<StepAction> steps = new ArrayList<>();
    for (WizardStep step : subscription) {
      if (bypass) {
        break;
      }
      if (step instanceof FinishStep) {
        // The decoded string is a message key; Messages2 turns it into the label shown for the
        // action.
        String id = Messages2.message(decrypt(-75627390 + -(char) -26797, 75627390 + (char) -15675, (int) key));
        steps.add(createStep(id, host::finishFlow));
      }
      if (step instanceof SurveyStep) {
        String nextText = Messages2.message(decrypt(-75627390 + -(char) -26796, 75627390 + (char) -23600, (int) key));
        String skipText = Messages2.message(decrypt(-75627390 + -(char) -26791, 75627390 + (char) -11370, (int) key));
        steps.add(createNamedStep(nextText, skipText, host::showTrialSurvey));
      }
      if (step instanceof LoginStep) {
        String id = Messages2.message(decrypt(-75627390 + -(char) -26790, -75627390 + -(char) -21161, (int) key));
        steps.add(createStep(id, host::proceed));
      }
    }
    return steps;
  }

  /**
   * Makes the first LoginStep current and completes it only when its login info reports LOGGED_IN;
   * otherwise the step stays open. The returned stage is always already completed, so callers
   * never wait.
   */
  @Override
  public CompletionStage<Void> proceed() {
    long key = 76242783897838L;
    long navigateKey = key ^ 0x65f7a0393905L;
    long dataKey = key ^ 0x6f6866ed2660L;
    long completeKey = key ^ 0x73917af1b10eL;
    int completeHigh = (int) (completeKey >>> 32);
    int completeTag = (int) (completeKey << 32 >>> 56);
    int completeLow = (int) (completeKey << 40 >>> 40);
    boolean bypass = ControlFlags.bypass();
    // The cast and later dereference rely on requireAuthStep having ensured that a LoginStep
    // exists.
    LoginStep landing = (LoginStep) ContainerUtil.find(this.steps, step -> step instanceof LoginStep);
    set(CURRENT_STEP, landing, navigateKey);
    if (bypass || ((LoginInfo) landing.get(LOGIN_INFO, dataKey)).getStatus() == LoginStatus.LOGGED_IN) {
      landing.complete(completeHigh, (byte) completeTag, completeLow);
    }
    return CompletableFuture.completedFuture(null);
  }

  /**
   * When enabled, a missing FinishStep both reports the error into the ERROR slot and returns a
   * failed stage carrying the same message; otherwise the FinishStep becomes current. When not
   * enabled, nothing changes and a completed stage is returned.
   */
  @Override
  public CompletionStage<Void> finishFlow() {
    long key = 3242477373247L;
    long reportKey = key ^ 0x297fe6b7217bL;
    long navigateKey = key ^ 0x2252fa8276d4L;
    boolean enabled = ControlFlags.enabled();
    WizardStep auth = ContainerUtil.find(this.steps, step -> step instanceof FinishStep);
    if (enabled) {
      if (auth == null) {
        String error = Messages2.message(decrypt(-222950070 - -27205, 222950070 + 312, (int) key));
        reportError(reportKey, FlowKey.ERROR, error, new MessageArg[0]);
        return CompletableFuture.failedFuture(new IllegalArgumentException(error));
      }
      set(CURRENT_STEP, auth, navigateKey);
    }
    return CompletableFuture.completedFuture(null);
  }

  /**
   * When the survey option is on and the mode is WIZARD, this only moves to the SurveyStep.
   * Otherwise the stored login status decides the path: LOGGED_IN runs activate with an empty
   * list, and any other status starts a trial. authState is typed as Object because it holds
   * either a FlowMode or a LoginStatus.
   */
  @Override
  public CompletionStage<Void> showTrialSurvey() {
    long key = 62896364781802L;
    long navigateKey = key ^ 0x19943b4f3101L;
    long dataKey = key ^ 0x130bfd9b2e64L;
    long activateKey = key ^ 0x12adc8a51575L;
    long trialKey = key ^ 0x1f5ef7c12593L;
    boolean bypass = ControlFlags.bypass();
    Object authState;
    if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
      authState = getMode();
      if (!bypass) {
        if (authState == FlowMode.WIZARD) {
          SurveyStep auth = (SurveyStep) ContainerUtil.find(this.steps, step -> step instanceof SurveyStep);
          set(CURRENT_STEP, auth, navigateKey);
          return CompletableFuture.completedFuture(null);
        }
        authState = ((LoginInfo) get(LOGIN_INFO, dataKey)).getStatus();
      }
    } else {
      authState = ((LoginInfo) get(LOGIN_INFO, dataKey)).getStatus();
    }

    boolean loggedIn = authState == LoginStatus.LOGGED_IN;
    CompletableFuture activation;
    if (bypass) {
      activation = this.navigator.startTrial(trialKey);
    } else {
      set(FlowKey.LOGIN, LoginInfoFactory.pending(), navigateKey);
      activation = loggedIn
          ? this.navigator.activate(activateKey, Collections.emptyList())
          : this.navigator.startTrial(trialKey);
    }
    // The handler returns null in both outcomes, so the returned stage completes normally even
    // when activation fails; the failure is only recorded in the ERROR slot. It completes only
    // after the slots are written on callbackExecutor.
    return activation
      .handleAsync((BiFunction<ActivationResult, Throwable, Void>) (result, throwable) -> {
          long callbackKey = 94675055284036L;
          long setKey = callbackKey ^ 0x76bb493e3eafL;
          long clearKey = callbackKey ^ 0x13d20800b782L;
          int clearHigh = (int) (clearKey >>> 32);
          int clearTag = (int) (clearKey << 32 >>> 56);
          int clearLow = (int) (clearKey << 40 >>> 40);
          long errorKey = callbackKey ^ 0x44f7e2bb0cd5L;
          int errorHigh = (int) (errorKey >>> 32);
          int errorTag = (int) (errorKey << 32 >>> 56);
          int errorLow = (int) (errorKey << 40 >>> 40);
          boolean enabled = ControlFlags.enabled();
          // When enabled, success stores login info built from the result and clears any earlier
          // error through update, while failure stores login info built from null before the error
          // is recorded.
          if (enabled) {
            if (throwable == null) {
              set(FlowKey.LOGIN, LoginInfoFactory.of(result), setKey);
              update(clearHigh, FlowKey.ERROR, null, (byte) clearTag, clearLow);
              return null;
            }
            set(FlowKey.LOGIN, LoginInfoFactory.of((Object) null), setKey);
          }
          set(FlowKey.ERROR, ErrorInfo.of(throwable, errorHigh, (byte) errorTag, errorLow), setKey);
          return null;
        }, callbackExecutor);
  }

  @NotNull
  private static StepAction createStep(String text, Supplier<CompletionStage<Void>> action) {
    StepAction step = createNamedStep(text, text, action);
    return step;
  }

  private static StepAction createNamedStep(String nextText, String skipText, Supplier<CompletionStage<Void>> action) {
    // The argument order differs: the action comes first here, then the next and skip texts.
    return new SimpleStepAction(action, nextText, skipText);
  }

  @Override
  public void openUrl(long key) {
    // Opens in the system browser the address that the application's URL builder makes from the
    // context stored by wireListeners.
    BrowserUtil.browse(
        AppContext.getInstance().getUrls().buildUrl(
          (LicenseContext) get(FlowKey.CONTEXT, key ^ 0x4a6cc3c38b58L), false));
  }

  // Decodes the string in the given slot once and caches it.
  private static String decrypt(int selector, int salt, int key) {
    // The low 16 bits of selector XOR key XOR a constant pick the slot; the result must fall in 0
    // to 20, or the array access throws.
    int index = (selector ^ key ^ 0x30b6) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      // The first character's low byte picks a seed from a fixed 256-case table; any value not
      // listed falls to the default case.
      switch (chars[0] & 0xff) {
        case 0: seed = 66; break;
        case 1: seed = 17; break;
        case 2: seed = 253; break;
        case 3: seed = 255; break;
        case 4: seed = 37; break;
        case 5: seed = 21; break;
        case 6: seed = 174; break;
        case 7: seed = 207; break;
        case 8: seed = 91; break;
        case 9: seed = 163; break;
        case 10: seed = 144; break;
        case 11: seed = 184; break;
        case 12: seed = 132; break;
        case 13: seed = 103; break;
        case 14: seed = 33; break;
        case 15: seed = 48; break;
        case 16: seed = 235; break;
        case 17: seed = 115; break;
        case 18: seed = 143; break;
        case 19: seed = 214; break;
        case 20: seed = 195; break;
        case 21: seed = 20; break;
        case 22: seed = 215; break;
        case 23: seed = 243; break;
        case 24: seed = 109; break;
        case 25: seed = 59; break;
        case 26: seed = 23; break;
        case 27: seed = 72; break;
        case 28: seed = 187; break;
        case 29: seed = 117; break;
        case 30: seed = 122; break;
        case 31: seed = 196; break;
        case 32: seed = 229; break;
        case 33: seed = 27; break;
        case 34: seed = 153; break;
        case 35: seed = 0; break;
        case 36: seed = 41; break;
        case 37: seed = 121; break;
        case 38: seed = 171; break;
        case 39: seed = 185; break;
        case 40: seed = 60; break;
        case 41: seed = 204; break;
        case 42: seed = 65; break;
        case 43: seed = 156; break;
        case 44: seed = 26; break;
        case 45: seed = 46; break;
        case 46: seed = 44; break;
        case 47: seed = 249; break;
        case 48: seed = 111; break;
        case 49: seed = 169; break;
        case 50: seed = 158; break;
        case 51: seed = 29; break;
        case 52: seed = 104; break;
        case 53: seed = 93; break;
        case 54: seed = 168; break;
        case 55: seed = 190; break;
        case 56: seed = 101; break;
        case 57: seed = 205; break;
        case 58: seed = 114; break;
        case 59: seed = 160; break;
        case 60: seed = 25; break;
        case 61: seed = 92; break;
        case 62: seed = 84; break;
        case 63: seed = 45; break;
        case 64: seed = 162; break;
        case 65: seed = 231; break;
        case 66: seed = 194; break;
        case 67: seed = 69; break;
        case 68: seed = 35; break;
        case 69: seed = 237; break;
        case 70: seed = 67; break;
        case 71: seed = 30; break;
        case 72: seed = 28; break;
        case 73: seed = 97; break;
        case 74: seed = 177; break;
        case 75: seed = 10; break;
        case 76: seed = 49; break;
        case 77: seed = 164; break;
        case 78: seed = 151; break;
        case 79: seed = 79; break;
        case 80: seed = 141; break;
        case 81: seed = 179; break;
        case 82: seed = 224; break;
        case 83: seed = 250; break;
        case 84: seed = 36; break;
        case 85: seed = 239; break;
        case 86: seed = 216; break;
        case 87: seed = 88; break;
        case 88: seed = 100; break;
        case 89: seed = 226; break;
        case 90: seed = 230; break;
        case 91: seed = 178; break;
        case 92: seed = 148; break;
        case 93: seed = 206; break;
        case 94: seed = 54; break;
        case 95: seed = 9; break;
        case 96: seed = 220; break;
        case 97: seed = 125; break;
        case 98: seed = 167; break;
        case 99: seed = 188; break;
        case 100: seed = 74; break;
        case 101: seed = 73; break;
        case 102: seed = 197; break;
        case 103: seed = 11; break;
        case 104: seed = 76; break;
        case 105: seed = 62; break;
        case 106: seed = 180; break;
        case 107: seed = 222; break;
        case 108: seed = 248; break;
        case 109: seed = 201; break;
        case 110: seed = 90; break;
        case 111: seed = 245; break;
        case 112: seed = 58; break;
        case 113: seed = 221; break;
        case 114: seed = 146; break;
        case 115: seed = 71; break;
        case 116: seed = 182; break;
        case 117: seed = 77; break;
        case 118: seed = 246; break;
        case 119: seed = 228; break;
        case 120: seed = 99; break;
        case 121: seed = 173; break;
        case 122: seed = 3; break;
        case 123: seed = 241; break;
        case 124: seed = 96; break;
        case 125: seed = 150; break;
        case 126: seed = 85; break;
        case 127: seed = 252; break;
        case 128: seed = 55; break;
        case 129: seed = 126; break;
        case 130: seed = 31; break;
        case 131: seed = 140; break;
        case 132: seed = 15; break;
        case 133: seed = 128; break;
        case 134: seed = 131; break;
        case 135: seed = 165; break;
        case 136: seed = 203; break;
        case 137: seed = 136; break;
        case 138: seed = 211; break;
        case 139: seed = 118; break;
        case 140: seed = 105; break;
        case 141: seed = 244; break;
        case 142: seed = 112; break;
        case 143: seed = 232; break;
        case 144: seed = 129; break;
        case 145: seed = 42; break;
        case 146: seed = 94; break;
        case 147: seed = 145; break;
        case 148: seed = 78; break;
        case 149: seed = 159; break;
        case 150: seed = 12; break;
        case 151: seed = 95; break;
        case 152: seed = 198; break;
        case 153: seed = 116; break;
        case 154: seed = 102; break;
        case 155: seed = 64; break;
        case 156: seed = 149; break;
        case 157: seed = 8; break;
        case 158: seed = 81; break;
        case 159: seed = 154; break;
        case 160: seed = 57; break;
        case 161: seed = 170; break;
        case 162: seed = 86; break;
        case 163: seed = 108; break;
        case 164: seed = 183; break;
        case 165: seed = 98; break;
        case 166: seed = 82; break;
        case 167: seed = 16; break;
        case 168: seed = 107; break;
        case 169: seed = 2; break;
        case 170: seed = 147; break;
        case 171: seed = 119; break;
        case 172: seed = 213; break;
        case 173: seed = 133; break;
        case 174: seed = 120; break;
        case 175: seed = 186; break;
        case 176: seed = 176; break;
        case 177: seed = 242; break;
        case 178: seed = 191; break;
        case 179: seed = 152; break;
        case 180: seed = 106; break;
        case 181: seed = 52; break;
        case 182: seed = 193; break;
        case 183: seed = 233; break;
        case 184: seed = 199; break;
        case 185: seed = 166; break;
        case 186: seed = 175; break;
        case 187: seed = 212; break;
        case 188: seed = 210; break;
        case 189: seed = 137; break;
        case 190: seed = 192; break;
        case 191: seed = 208; break;
        case 192: seed = 110; break;
        case 193: seed = 135; break;
        case 194: seed = 127; break;
        case 195: seed = 34; break;
        case 196: seed = 32; break;
        case 197: seed = 87; break;
        case 198: seed = 236; break;
        case 199: seed = 80; break;
        case 200: seed = 240; break;
        case 201: seed = 19; break;
        case 202: seed = 217; break;
        case 203: seed = 225; break;
        case 204: seed = 202; break;
        case 205: seed = 13; break;
        case 206: seed = 254; break;
        case 207: seed = 7; break;
        case 208: seed = 70; break;
        case 209: seed = 6; break;
        case 210: seed = 138; break;
        case 211: seed = 172; break;
        case 212: seed = 4; break;
        case 213: seed = 181; break;
        case 214: seed = 22; break;
        case 215: seed = 134; break;
        case 216: seed = 238; break;
        case 217: seed = 83; break;
        case 218: seed = 200; break;
        case 219: seed = 223; break;
        case 220: seed = 227; break;
        case 221: seed = 53; break;
        case 222: seed = 47; break;
        case 223: seed = 89; break;
        case 224: seed = 130; break;
        case 225: seed = 142; break;
        case 226: seed = 209; break;
        case 227: seed = 50; break;
        case 228: seed = 124; break;
        case 229: seed = 18; break;
        case 230: seed = 39; break;
        case 231: seed = 247; break;
        case 232: seed = 1; break;
        case 233: seed = 43; break;
        case 234: seed = 251; break;
        case 235: seed = 75; break;
        case 236: seed = 56; break;
        case 237: seed = 51; break;
        case 238: seed = 61; break;
        case 239: seed = 68; break;
        case 240: seed = 139; break;
        case 241: seed = 63; break;
        case 242: seed = 161; break;
        case 243: seed = 40; break;
        case 244: seed = 234; break;
        case 245: seed = 123; break;
        case 246: seed = 218; break;
        case 247: seed = 38; break;
        case 248: seed = 113; break;
        case 249: seed = 5; break;
        case 250: seed = 189; break;
        case 251: seed = 157; break;
        case 252: seed = 219; break;
        case 253: seed = 155; break;
        case 254: seed = 14; break;
        default: seed = 24; break;
      }
      // Both running keys come from salt XOR key minus the seed, modulo 256: the low byte gives
      // the even key and the second byte gives the odd key. For example, mixed=0x1234 and
      // seed=0x40 give evenKey 0x34-0x40+256=244 and oddKey 0x12-0x40+256=210.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each character is decoded, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded character; for example, a key
      // of 0x01 becomes 0x20 before the XOR. So every character depends on all earlier characters
      // at positions of the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded string is interned and cached, so later calls for this slot skip decoding and
      // return the same instance.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }
}
