/*
 * Builds and opens the startup dialogs: an EAP dialog, an EAP feedback consent dialog and a manual
 * login dialog. Public entry points take a long session value, sometimes split into high bits plus
 * one low byte, and XOR it with fixed constants at each hop before passing it to
 * ReflectionLookup.resolveMethod, which picks the Method invoked on factories, iterators or
 * futures. Dialog creation goes through createWrapper or createConsentDialog into configureDialog,
 * which builds the dialog from a Supplier, sizes it, titles it and attaches a WindowCloseListener.
 * openFutureDialog returns a CompletableFuture at once and wires it into an EventImpl sink on the
 * Swing thread before the login dialog opens.
 */
package com.app.auth.client.login;

import com.I.H.H.notify.ApplicationRef;
import com.app.ide.account.resolve.LicenseSource;
import com.app.ide.account.resolve.PluginMouseListener;
import com.app.ide.account.resolve.TaskState;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.app.ide.account.resolve.StartupContext;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EapDialogs {
  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int index, int keyByte, int salt) {
    // The caller's index is scrambled: it is XORed with the salt and a constant and masked to 16
    // bits, and the result must land inside the 15-entry table, or the array access throws.
    index = (index ^ salt ^ 23314) & 0xFFFF;
    // Each entry is decoded at most once; later calls with the same effective index return the
    // cached interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the first character picks a per-entry key from a fixed substitution, where
      // values 0 to 254 each have a case and 255 falls to the default.
      int key = switch (chars[0] & 0xFF) {
        case 0 -> 61;
        case 1 -> 246;
        case 2 -> 81;
        case 3 -> 158;
        case 4 -> 23;
        case 5 -> 250;
        case 6 -> 14;
        case 7 -> 33;
        case 8 -> 167;
        case 9 -> 212;
        case 10 -> 17;
        case 11 -> 204;
        case 12 -> 113;
        case 13 -> 200;
        case 14 -> 155;
        case 15 -> 205;
        case 16 -> 16;
        case 17 -> 236;
        case 18 -> 142;
        case 19 -> 120;
        case 20 -> 58;
        case 21 -> 169;
        case 22 -> 5;
        case 23 -> 160;
        case 24 -> 104;
        case 25 -> 139;
        case 26 -> 20;
        case 27 -> 144;
        case 28 -> 242;
        case 29 -> 25;
        case 30 -> 45;
        case 31 -> 137;
        case 32 -> 124;
        case 33 -> 32;
        case 34 -> 126;
        case 35 -> 30;
        case 36 -> 176;
        case 37 -> 48;
        case 38 -> 27;
        case 39 -> 98;
        case 40 -> 76;
        case 41 -> 59;
        case 42 -> 100;
        case 43 -> 193;
        case 44 -> 54;
        case 45 -> 129;
        case 46 -> 53;
        case 47 -> 196;
        case 48 -> 114;
        case 49 -> 7;
        case 50 -> 172;
        case 51 -> 72;
        case 52 -> 168;
        case 53 -> 9;
        case 54 -> 222;
        case 55 -> 43;
        case 56 -> 194;
        case 57 -> 244;
        case 58 -> 83;
        case 59 -> 161;
        case 60 -> 237;
        case 61 -> 134;
        case 62 -> 173;
        case 63 -> 141;
        case 64 -> 201;
        case 65 -> 116;
        case 66 -> 145;
        case 67 -> 75;
        case 68 -> 163;
        case 69 -> 240;
        case 70 -> 42;
        case 71 -> 165;
        case 72 -> 253;
        case 73 -> 150;
        case 74 -> 202;
        case 75 -> 157;
        case 76 -> 230;
        case 77 -> 35;
        case 78 -> 123;
        case 79 -> 115;
        case 80 -> 84;
        case 81 -> 68;
        case 82 -> 63;
        case 83 -> 57;
        case 84 -> 12;
        case 85 -> 249;
        case 86 -> 198;
        case 87 -> 44;
        case 88 -> 135;
        case 89 -> 40;
        case 90 -> 190;
        case 91 -> 245;
        case 92 -> 178;
        case 93 -> 80;
        case 94 -> 227;
        case 95 -> 70;
        case 96 -> 67;
        case 97 -> 1;
        case 98 -> 188;
        case 99 -> 93;
        case 100 -> 221;
        case 101 -> 52;
        case 102 -> 26;
        case 103 -> 3;
        case 104 -> 183;
        case 105 -> 187;
        case 106 -> 185;
        case 107 -> 29;
        case 108 -> 107;
        case 109 -> 55;
        case 110 -> 238;
        case 111 -> 136;
        case 112 -> 234;
        case 113 -> 247;
        case 114 -> 210;
        case 115 -> 102;
        case 116 -> 148;
        case 117 -> 147;
        case 118 -> 231;
        case 119 -> 112;
        case 120 -> 90;
        case 121 -> 18;
        case 122 -> 243;
        case 123 -> 175;
        case 124 -> 219;
        case 125 -> 199;
        case 126 -> 233;
        case 127 -> 119;
        case 128 -> 248;
        case 129 -> 239;
        case 130 -> 128;
        case 131 -> 213;
        case 132 -> 251;
        case 133 -> 10;
        case 134 -> 79;
        case 135 -> 89;
        case 136 -> 127;
        case 137 -> 131;
        case 138 -> 252;
        case 139 -> 49;
        case 140 -> 64;
        case 141 -> 66;
        case 142 -> 19;
        case 143 -> 214;
        case 144 -> 174;
        case 145 -> 73;
        case 146 -> 11;
        case 147 -> 36;
        case 148 -> 197;
        case 149 -> 56;
        case 150 -> 46;
        case 151 -> 211;
        case 152 -> 15;
        case 153 -> 2;
        case 154 -> 77;
        case 155 -> 207;
        case 156 -> 117;
        case 157 -> 209;
        case 158 -> 186;
        case 159 -> 86;
        case 160 -> 149;
        case 161 -> 164;
        case 162 -> 229;
        case 163 -> 31;
        case 164 -> 85;
        case 165 -> 92;
        case 166 -> 224;
        case 167 -> 91;
        case 168 -> 235;
        case 169 -> 179;
        case 170 -> 38;
        case 171 -> 87;
        case 172 -> 97;
        case 173 -> 108;
        case 174 -> 154;
        case 175 -> 110;
        case 176 -> 39;
        case 177 -> 88;
        case 178 -> 166;
        case 179 -> 22;
        case 180 -> 121;
        case 181 -> 78;
        case 182 -> 215;
        case 183 -> 208;
        case 184 -> 159;
        case 185 -> 106;
        case 186 -> 255;
        case 187 -> 189;
        case 188 -> 94;
        case 189 -> 206;
        case 190 -> 151;
        case 191 -> 184;
        case 192 -> 60;
        case 193 -> 180;
        case 194 -> 8;
        case 195 -> 254;
        case 196 -> 101;
        case 197 -> 50;
        case 198 -> 170;
        case 199 -> 133;
        case 200 -> 191;
        case 201 -> 182;
        case 202 -> 122;
        case 203 -> 195;
        case 204 -> 217;
        case 205 -> 103;
        case 206 -> 65;
        case 207 -> 171;
        case 208 -> 225;
        case 209 -> 74;
        case 210 -> 13;
        case 211 -> 232;
        case 212 -> 4;
        case 213 -> 47;
        case 214 -> 28;
        case 215 -> 130;
        case 216 -> 152;
        case 217 -> 226;
        case 218 -> 140;
        case 219 -> 95;
        case 220 -> 125;
        case 221 -> 132;
        case 222 -> 223;
        case 223 -> 156;
        case 224 -> 138;
        case 225 -> 143;
        case 226 -> 109;
        case 227 -> 37;
        case 228 -> 105;
        case 229 -> 181;
        case 230 -> 82;
        case 231 -> 220;
        case 232 -> 146;
        case 233 -> 0;
        case 234 -> 228;
        case 235 -> 153;
        case 236 -> 41;
        case 237 -> 24;
        case 238 -> 69;
        case 239 -> 96;
        case 240 -> 21;
        case 241 -> 162;
        case 242 -> 51;
        case 243 -> 34;
        case 244 -> 241;
        case 245 -> 218;
        case 246 -> 177;
        case 247 -> 192;
        case 248 -> 118;
        case 249 -> 111;
        case 250 -> 71;
        case 251 -> 216;
        case 252 -> 62;
        case 253 -> 6;
        case 254 -> 99;
        default -> 203;
      };
      // Two key bytes come from keyByte XOR salt: bits 0 to 7 and bits 8 to 15, each minus the
      // table key and wrapped into 0 to 255. For example, a low byte of 10 with a key of 61 gives
      // 10 - 61 = -51, and adding 256 gives 205.
      int keyLo = ((keyByte ^ salt) & 0xFF) - key;
      if (keyLo < 0) keyLo += 256;
      int keyHi = ((((keyByte ^ salt) & 0xFFFF) >>> 8) - key);
      if (keyHi < 0) keyHi += 256;
      // Even positions use keyLo and odd positions use keyHi. After each XOR the key is rotated
      // right by 3 within a byte and mixed with the char just decoded, so every char depends on
      // the earlier chars of the same parity, and decoding must run in order from index 0.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= keyLo;
          keyLo = (((keyLo >>> 3) | (keyLo << 5)) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= keyHi;
          keyHi = (((keyHi >>> 3) | (keyHi << 5)) ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  public static void showEapDialog(long session, 
                                   @NlsSafe @NotNull StartupContext context,
                                   @NlsSafe @NotNull String username) { 
    // The session is XORed here and XORed again in openDialog and createDialog, so the value
    // reaching configureDialog is the product of the whole chain of constants.
    session ^= 0x50c3945fbfc0L;
    openDialog(context, LoginContext.EAPContext, session, username);
  }

  public static void showConsentDialog(
      @NlsSafe @NotNull String username,
      long packedKey,
      byte lowByte) {
    // Rebuilds one 64-bit value from the shifted high part and an unsigned low byte. The << 56 >>>
    // 56 keeps a negative byte from sign-extending: a lowByte of -1 becomes 255, not -1, which
    // would set every bit in the OR.
    long state = packedKey << 8 | (long) lowByte << 56 >>> 56;
    // Both derived values come from the same state with different constants: one drives the
    // reflective lookups in findConsent and the other drives dialog configuration.
    long consentId = state ^ 0x40ef0579e5a7L;
    long contextKey = state ^ 0x4f9b7489722bL;

    Consent consent = findConsent(consentId);
    // When no consent is found the method returns before touching the splash, so the splash stays
    // up.
    if (consent == null) {
      return;
    }

    DialogWrapper dialog = createConsentDialog(username, consent, contextKey);
    SplashManagerKt.hideSplash();
    dialog.show();
  }

  public static void showEapContextDialog(long packed, 
                                          byte lowByte, 
                                          StartupContext context,
                                          LoginContext loginContext) { 
    // Uses the same high-bits-plus-unsigned-byte rebuild as showConsentDialog, and the application
    // version name is passed in the username position.
    long token = (packed << 8 | (long) lowByte << 56 >>> 56);
    String username = getAppVersionName();
    openDialog(
        context,
        loginContext,
        token ^ 0x1c35048067c0L,
        username);
  }

  public static void openDialog(
      StartupContext context,
      LoginContext loginContext,
      @NlsSafe @NotNull long session,
      @NlsSafe @NotNull String username) {
    // The dialog is built fully before the splash is hidden and show is called.
    session ^= 0x49a0e75355bcL;
    DialogWrapper dialog = createDialog(session, context, loginContext, username);
    SplashManagerKt.hideSplash();
    dialog.show();
  }

  public static void showManualLoginDialog(
      EventSink eventSink,
      long session,
      @Nullable boolean useBackground,
      @Nullable String presetLogin) {
    // The application version name fills the version parameter, which configureDialog later uses
    // as the title argument.
    openLoginDialog(eventSink, useBackground,
        session ^ 0x1ff91fcd2beL,
        presetLogin,
        getAppVersionName());
  }

  public static void openLoginDialog(
      EventSink eventSink,
      boolean useBackground,
      @Nullable long session,
      @Nullable @NotNull @NlsSafe String presetLogin,
      @NotNull @NlsSafe String version) {
    // Two values come from one session: loginSession configures the dialog and configSession goes
    // to setLoginOptions. The options are set after the dialog is created and before it is shown.
    long loginSession = session ^ 0x4a19fad900f2L;
    long configSession = session ^ 0x44c63259f041L;
    DialogWrapper dialog = createWrapper(eventSink, LoginContext.ManualLoginContext, version, loginSession);
    eventSink.setLoginOptions(useBackground, presetLogin, configSession);
    dialog.show();
  }

  /**
   * Signs in through the context with a null first argument, wraps the blocking get of the
   * returned object in a Supplier, and passes it with the application executor to a method
   * resolved by id. The null receiver in invoke means that method must be static.
   */
  public static CompletableFuture invokeRemoteAsync(StartupContext context, 
                                                    LicenseSource options, 
                                                    long session, 
                                                    byte controlFlag) {
    try {
      // The session is rebuilt from its shifted high part and the unsigned control byte, in the
      // same way as the other packed entry points.
      long fullSession = session << 8 | (long) controlFlag << 56 >>> 56;
      PluginMouseListener future = context.signIn(null, options);
      Object[] args = ReflectionLookup.packArgs(
          (Supplier<TaskState>) () -> (TaskState) future.get(),
          AppExecutorUtil.getAppExecutorService());
      Method method = ReflectionLookup.resolveMethod(5348537777833872097L, fullSession);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // InvocationTargetException is unwrapped so callers see the exception the target method
        // threw.
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      // Any Throwable, checked or not, is rethrown as is without being wrapped.
      throw sneakyThrow(throwable);
    }
  }

  public static CompletableFuture<TaskState<ApplicationRef>> requestAsync(
      StartupContext context,
      LicenseSource authOptions,
      @NlsSafe @NotNull String version) {
    // Opens the dialog with titleFlag true and no error message, and the version string travels
    // down as openFutureDialog's last parameter.
    return openFutureDialog(context, authOptions, true, null, version);
  }

  private static CompletableFuture<TaskState<ApplicationRef>> openFutureDialog(
      StartupContext context,
      LicenseSource authOptions,
      boolean titleFlag,
      @Nullable String errorMessage,
      @NotNull @NlsSafe String loginSession) {
    // The future is returned to the caller at once, while the sink and dialog are set up later on
    // the Swing event thread.
    CompletableFuture<TaskState<ApplicationRef>> future = new CompletableFuture<>();
    SwingUtilities.invokeLater(
        () -> {
          // Both ids come from one fixed seed. uiSessionId is split into its high bits (>>> 8) and
          // low byte for sink.start, the same split the packed entry points rebuild, and
          // callbackId is XORed again in openLoginDialog.
          long seed = 125426518939426L;
          long uiSessionId = seed ^ 0x360f77147a89L;
          long callbackId = seed ^ 0x98fc66a0c08L;
          // Each call gets a fresh sink and a callback holding the future, and start runs before
          // openLoginDialog, so the callback is in place before the dialog shows.
          EventSink sink = new EventImpl(context, authOptions);
          FutureCallback callback = new FutureCallback(future);
          sink.start(uiSessionId >>> 8, (byte) (uiSessionId << 56 >>> 56), callback);
          openLoginDialog(sink, titleFlag, callbackId, errorMessage, loginSession);
        });
    return future;
  }

  @NlsSafe
  private static String getAppVersionName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Returns true when there is no attempt, no value, no user id, or the attempt succeeded. In
   * chainFuture, true reopens the login dialog and false hands the attempt to a reflectively
   * resolved method.
   */
  private static boolean isReady(TaskState<ApplicationRef> attempt) {
    return attempt == null
        || attempt.getValue() == null
        || attempt.getValue().getUserId() == null
        || attempt.isSuccess();
  }

  // Returns the first EAP feedback consent, or null if there is none.
  @Nullable
  public static Consent findConsent(long session) {
    // Takes the first half of the pair from getConsents as a List and steps into it through three
    // methods resolved by id with the same session. Their results are cast to Iterator, Boolean
    // and Consent, so the ids must resolve to methods with those return types, and only the first
    // element is ever read.
    try {
      List consents = (List) ConsentOptions.getInstance()
          .getConsents(ConsentOptions.condEAPFeedbackConsent())
          .getFirst();
      Object[] iteratorArgs = ReflectionLookup.emptyArgs();
      Method iteratorMethod = ReflectionLookup.resolveMethod(-7276954792219047994L, session);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(consents, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hasNextArgs = ReflectionLookup.emptyArgs();
      Method hasNextMethod = ReflectionLookup.resolveMethod(-7274471528742525945L, session);
      boolean accepted;
      try {
        accepted = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An empty list yields null, which showConsentDialog treats as "show nothing".
      if (!accepted) {
        return null;
      }
      Object[] nextArgs = ReflectionLookup.emptyArgs();
      Method nextMethod = ReflectionLookup.resolveMethod(-7274961143420323709L, session);
      Object result;
      try {
        result = nextMethod.invoke(iterator, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) result;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static DialogWrapper createDialog(
      long session,
      StartupContext context,
      @NotNull @NlsSafe LoginContext loginContext,
      @NotNull @NlsSafe String version) {
    // One more XOR in the chain, and the sink built here is always tied to LicenseSource.EAP.
    session ^= 0x8146147fb8cL;
    EventSink sink = new EventImpl(context, LicenseSource.EAP);
    return createWrapper(sink, loginContext, version, session);
  }

  private static DialogWrapper createWrapper(
      EventSink sink, LoginContext loginContext, @NotNull @NlsSafe String version, long session) {
    // The Supplier is not called here. configureDialog calls it through a reflectively resolved
    // method, and the constant passed to ContextDialog is computed from two literals.
    long dialogSession = session ^ 0x472d0e43e90dL;
    return configureDialog(
        dialogSession,
        version,
        () ->
            new ContextDialog(
                0x19eb33d16df2L ^ 0x2b731dcd9f8fL, sink, loginContext, version));
  }

  private static DialogWrapper createConsentDialog(
      @NotNull @NlsSafe String username, Consent consent, long contextKey) {
    // Follows the same pattern as createWrapper: an XORed key goes to configureDialog and a
    // Supplier builds the ConsentDialog with its own literal-derived constant.
    long dialogKey = contextKey ^ 0x6edd326cbe60L;
    return configureDialog(
        dialogKey,
        username,
        () ->
            new ConsentDialog(
                0x52c936bfed47L ^ 0x2574de21a8deL, 
                username, 
                consent));
  }

  private static DialogWrapper configureDialog(
      @NotNull @NlsSafe long sessionToken,
      @NotNull @NlsSafe String version,
      @NotNull Supplier factory) {
    try {
      // The factory method is resolved by id and called reflectively.
      Object[] args = ReflectionLookup.emptyArgs();
      // The resolved method is invoked on the Supplier with no arguments and its result is cast to
      // DialogWrapper, so the id must name a no-argument method of the factory.
      Method method = ReflectionLookup.resolveMethod(-5555213931160145870L, sessionToken);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(factory, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Every dialog built here is a fixed 600 by 500 and not resizable, with the theme background
      // set on both the content panel and the root pane.
      dialog.setSize(600, 500);
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The message key comes from the string table, with sessionToken narrowed to its low 32 bits
      // as the salt, and version is the single message argument.
      dialog.setTitle(
          IdeBundle.message(
              decodeString(300674580 - 1101, -300674580 - -10618, (int) sessionToken),
              version));
      // A WindowCloseListener is attached to the window of every dialog this method returns.
      dialog.getWindow().addWindowListener(new WindowCloseListener(dialog));
      return dialog;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static TaskState<ApplicationRef> awaitResult(PluginMouseListener futureRef) {
    // Blocks on the given object with a 30000 ms timeout and casts the result to the attempt type.
    return (TaskState<ApplicationRef>) futureRef.get(30000L, TimeUnit.MILLISECONDS);
  }

  private static CompletionStage<TaskState<ApplicationRef>> chainFuture(
      StartupContext context,
      LicenseSource options,
      @NotNull @NlsSafe String version,
      TaskState<ApplicationRef> attempt) {
    try {
      // The lookup token is a fixed literal and does not come from the caller.
      long sessionToken = 134895189694951L;
      if (isReady(attempt)) {
        // When isReady holds, the attempt's hint becomes the preset login text, and the dialog
        // reopens with titleFlag false.
        String presetLogin = attempt.getHint();
        return openFutureDialog(context, options, false, presetLogin, version);
      }
      // Otherwise the attempt is the only argument to a static method resolved by id, and its
      // result is returned as the next stage.
      Object[] args = ReflectionLookup.packArgs(attempt);
      Method method = ReflectionLookup.resolveMethod(1863680509227362250L, sessionToken);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Holds the encoded entries that the static block assembles.
   */
  private static final String[] encodedStrings;
  /**
   * A cache parallel to encodedStrings with the same length of 15, filled entry by entry by
   * decodeString.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table; entries are decoded lazily by decodeString.
  static {
    // The table is filled from chunks, where each chunk's length is the character just before it
    // and position steps past that length char.
    String[] strings = new String[15];
    int stringIndex = 0;
    String currentString = "";
    int offset = "".length();
    // The first chunk length is 18, and every later length is read from the source string itself.
    char chunkLength = '\u0012';
    int position = -1;
    outer:
    while (true) {
      // The first source is decoded with key 9 and the default branch, while the second source
      // uses key 91 and phase 0.
      int key = 9;
      String data = currentString.substring(++position, position + chunkLength);
      int phase = -1;
      while (true) {
        char[] array = data.toCharArray();
        int j = 0;
        do {
          int mask;
          // The mask cycles through seven values by index mod 7, and each char is XORed with key
          // XOR mask.
          switch (j % 7) {
            case 0:
              mask = 43;
              break;
            case 1:
              mask = 116;
              break;
            case 2:
              mask = 11;
              break;
            case 3:
              mask = 115;
              break;
            case 4:
              mask = 86;
              break;
            case 5:
              mask = 95;
              break;
            default:
              mask = 69;
              break;
          }
          array[j] = (char) (array[j] ^ (key ^ mask));
          j++;
        } while (j < array.length);
        String decoded = new String(array).intern();
        switch (phase) {
          case 0:
            strings[stringIndex++] = decoded;
            // While chunks remain, the next length char is read. Once position passes the source
            // length, phase 0 publishes both arrays and ends the loop.
            if ((position += chunkLength) < offset) {
              chunkLength = currentString.charAt(position);
              break;
            }
            encodedStrings = strings;
            decodedStrings = new String[15];
            break outer;
          default:
            strings[stringIndex++] = decoded;
            // In the first pass, a remaining chunk restarts the outer loop with key 9. When the
            // source is exhausted, the state is reset for the second source with an initial length
            // of 20.
            if ((position += chunkLength) < offset) {
              chunkLength = currentString.charAt(position);
              continue outer;
            }
            currentString = "";
            offset = "".length();
            chunkLength = '\u0014';
            position = -1;
            break;
        }
        key = 91;
        data = currentString.substring(++position, position + chunkLength);
        phase = 0;
      }
    }
  }

  /**
   * The unchecked cast to an inferred T lets a checked Throwable escape without a throws clause.
   * The RuntimeException return type is never produced; it only lets callers write throw
   * sneakyThrow(e) so the compiler's flow analysis accepts the method's end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    T typed = (T) throwable;
    throw typed;
  }
}
