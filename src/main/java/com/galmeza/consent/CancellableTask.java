/*
 * Wraps work supplied by a TaskSource so it can be started, restarted, cancelled and described in
 * progress text. submit asks the provider to create the work for an input, hands it to startTask
 * and keeps the returned Future. A TaskException from create is routed to execute with a failure
 * state instead. execute and cancel both lead into doExecute, which notifies waiters and listeners
 * and sets the finished flag that isDone reports. Progress-text message keys come from a string
 * cache that the static initializer builds and decodeString fills on demand, and calls on the
 * stored Future go through methods resolved by ReflectionLookup.
 */
package com.galmeza.consent;

import com.I.H.H.notify.ApplicationRef;
import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.TaskException;
import com.app.ide.account.resolve.TaskSource;
import com.app.ide.account.resolve.TaskState;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.ide.IdeBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Relies on BaseTask for the listeners and waiters collections and for startTask. Each instance
 * tracks one Future at a time, the one most recently returned by startTask in submit.
 */
public class CancellableTask extends BaseTask {
  @NotNull
  private final TaskSource<ApplicationRef> provider;
  private final boolean cancelable;
  /**
   * Used as the title only in getProgressText's no-title branch, where it takes precedence over
   * the default title message.
   */
  @Nullable private final String titleKey;

  /**
   * Set to true only in doExecute, and only when the completion passed in is not finished; nothing
   * in this class sets it back to false.
   */
  private boolean finished;
  /**
   * Stays null until the first successful submit; a TaskException from create leaves the earlier
   * value in place.
   */
  private Future<?> future;

  /**
   * Filled once by the static block; slots are chosen by decodeString's keyOfs.
   */
  private static final String[] encodedStrings;
  /**
   * Has the same length as encodedStrings, so any slot valid in one is valid in the other; a slot
   * stays null until decodeString first fills it.
   */
  private static final String[] decodedStrings;

  static {
    // Reads chunks from two blobs in turn, one string per chunk. Each char is XORed with the blob
    // key combined with chunkMask of the char's position within the chunk.
    String[] strings = new String[18];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first chunk's length is set here rather than read from the blob, because pos starts at
    // -1 and the increment at the top of the loop brings it to 0.
    int chunkLength = '$';
    int pos = -1;
    int blobKey = 43;
    boolean lastBlob = false;
    while (true) {
      // For later chunks this steps past the length char, so pos points at the chunk's first char.
      pos++;
      char[] chunk = blob.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        chunk[i] = (char) (chunk[i] ^ (blobKey ^ chunkMask(i)));
        i++;
      } while (i < chunk.length);
      strings[count++] = new String(chunk).intern();
      // each following chunk is prefixed by its length
      if ((pos += chunkLength) < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      // When the current blob is used up, the loop switches to the second blob, with its own key
      // and first-chunk length; after the second blob it stops.
      if (lastBlob) {
        break;
      }
      lastBlob = true;
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0011';
      pos = -1;
      blobKey = 85;
    }
    encodedStrings = strings;
    decodedStrings = new String[18];
  }

  public CancellableTask(EventImpl model,
                  @NotNull TaskSource<ApplicationRef> provider,
                  boolean cancelable,
                  @Nullable String titleKey) {
    super(model);
    this.provider = provider;
    this.cancelable = cancelable;
    this.titleKey = titleKey;
  }

  @Nullable
  public String getTitle() {
    // A null name sends getProgressText to its fallback branch built from titleKey or a default
    // message.
    return this.provider.getName();
  }

  @Override
  protected void execute(@NotNull TaskState<ApplicationRef> completion) {
    // This is the non-cancel path, so the cancel flag that listeners receive in onFinish is false
    // here; cancel passes true.
    doExecute(completion, false);
  }

  /**
   * Waiters hear the current interrupt only while the completion is unfinished, and listeners
   * always get onExecute. Only an unfinished completion goes on to set finished and fire onFinish.
   * For example, cancel passes TaskState.empty(): if that state reports unfinished, waiters get
   * onInterrupt, finished becomes true, and listeners get onFinish(true, ...).
   */
  private void doExecute(@NotNull TaskState<ApplicationRef> completion, boolean cancel) {
    if (!completion.isFinished()) {
      waiters.forEach((w) -> w.onInterrupt(Interrupts.current()));
    }
    // The long passed to listeners here, and the one passed to onFinish below, are each the XOR of
    // two fixed literals.
    listeners.forEach((l) -> l.onExecute(0x437b9c1cd78dL ^ 0x6435d7dcc9b6L, completion));
    if (completion.isFinished()) {
      return;
    }
    this.finished = true;
    listeners.forEach((l) -> l.onFinish(cancel, 0x4f3f2d033ef5L ^ 0x748fee4ce5c0L));
  }

  @NotNull
  @Nls
  public String getProgressText(long key) {
    // Picks one of three message templates. With no title, a template gets the title (from
    // titleKey or a default message) plus two more decoded strings. With a title, the cancelable
    // flag chooses between two templates that take only the title. The key is truncated to int and
    // passed to every decodeString call, where it helps choose both the cache slot and the
    // decoding bytes.
    String title = getTitle();
    String text;
    if (title == null) {
      String taskTitle = (this.titleKey != null) ? this.titleKey : IdeBundle.message(decodeString(-1249097100 - -31497, -1249097100 - -(char) -30749, (int) key), new Object[0]);
      text = IdeBundle.message(decodeString(-1249097100 - -31496, -1249097100 - -23365, (int) key), new Object[] { taskTitle, decodeString(-1249097100 - -31499, -1249097100 - -17608, (int) key), decodeString(-1249097100 - -31498, -1249097100 - -18320, (int) key) });
    } else if (isCancelable()) {
      text = IdeBundle.message(decodeString(-1249097100 - -31493, 1249097100 - 27693, (int) key), new Object[] { title });
    } else {
      text = IdeBundle.message(decodeString(-1249097100 - -31492, 1249097100 - 22809, (int) key), new Object[] { title });
    }
    return text;
  }

  public boolean isEnabled() {
    // Readiness is not tracked here; it is read from the provider on every call.
    return this.provider.isReady();
  }

  public void submit(@NotNull String input, long key) {
    // startTask receives this XOR-derived value, while the method lookups below receive the raw
    // key.
    final long key1 = key ^ 0x3b9f56cb5d94L;

    // the previous future is queried and cancelled through reflectively resolved methods
    if (this.future != null && !(Boolean) invoke(this.future, ReflectionLookup.emptyArgs(), ReflectionLookup.method(-8805466427522192786L, key))) {
      invoke(this.future, ReflectionLookup.argsOf(true), ReflectionLookup.method(-8805700680868088390L, key));
    }

    try {
      // create runs before startTask. If it throws, startTask is skipped, future keeps its old
      // value (which the block above may already have acted on), and the failure is reported
      // through execute.
      this.future = startTask(key1, this.provider.create(input));
    } catch (TaskException e) {
      // Because this goes through execute, listeners see onExecute with the failure state, and
      // whether finished is set depends on that state's isFinished.
      execute(TaskState.failure(e));
    }
  }

  public boolean isCancelable() {
    return this.cancelable;
  }

  @Override
  public boolean isDone(long key) {
    // The key is ignored; the result is the flag that doExecute sets.
    return this.finished;
  }

  @Override
  public void cancel(long key) {
    // Makes the same kind of query-then-call on the stored Future as submit, but with its own
    // method ids. The doExecute call below runs even when no Future was ever stored.
    if (this.future != null && !(Boolean) invoke(this.future, ReflectionLookup.emptyArgs(), ReflectionLookup.method(5805966075807448880L, key))) {
      invoke(this.future, ReflectionLookup.argsOf(true), ReflectionLookup.method(5806688516609990884L, key));
    }
    doExecute(TaskState.empty(), true);
  }

  @Override
  void notifyCancelled(long key) {
    // Listeners receive this task itself rather than a TaskState; the key is not used.
    listeners.forEach((l) -> l.onCancel(0x4f25cd72c78L ^ 0x18fc1cf072a2L, this));
  }

  /**
   * Unwraps InvocationTargetException so the caller sees the exception thrown by the target
   * method, not the reflection wrapper; IllegalAccessException is rethrown as is. The result is a
   * raw Object, which callers cast to Boolean for the query call.
   */
  private static Object invoke(Object target, Object[] args, Method method) {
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

  /**
   * The mask repeats every 7 positions, so index 7 gets the same value as index 0 and index 8 the
   * same as index 1.
   */
  private static int chunkMask(int index) {
    return switch (index % 7) {
      case 0 -> 75;
      case 1 -> 44;
      case 2 -> 34;
      case 3 -> 123;
      case 4 -> 8;
      case 5 -> 17;
      default -> 106;
    };
  }

  private static String decodeString(int key1, int key2, int key3) {
    // The slot is key1 XOR key3 XOR 0x1c24, kept to its low 16 bits. For example, if key1 ^ key3
    // is 0x1c27 the slot is 3. The result must fall in 0..17, or the array access throws.
    int keyOfs = (key1 ^ key3 ^ 0x1c24) & 0xffff;
    if (decodedStrings[keyOfs] == null) {
      char[] chars = encodedStrings[keyOfs].toCharArray();
      int initKey = 0;
      // The low byte of the first encoded char selects initKey from a fixed table; after the mask,
      // only 255 reaches the default branch.
      switch (chars[0] & 255) {
        case 0 -> initKey = 183;
        case 1 -> initKey = 27;
        case 2 -> initKey = 254;
        case 3 -> initKey = 215;
        case 4 -> initKey = 249;
        case 5 -> initKey = 187;
        case 6 -> initKey = 83;
        case 7 -> initKey = 101;
        case 8 -> initKey = 141;
        case 9 -> initKey = 200;
        case 10 -> initKey = 31;
        case 11 -> initKey = 122;
        case 12 -> initKey = 90;
        case 13 -> initKey = 144;
        case 14 -> initKey = 234;
        case 15 -> initKey = 246;
        case 16 -> initKey = 146;
        case 17 -> initKey = 201;
        case 18 -> initKey = 15;
        case 19 -> initKey = 53;
        case 20 -> initKey = 108;
        case 21 -> initKey = 236;
        case 22 -> initKey = 77;
        case 23 -> initKey = 142;
        case 24 -> initKey = 143;
        case 25 -> initKey = 107;
        case 26 -> initKey = 16;
        case 27 -> initKey = 69;
        case 28 -> initKey = 47;
        case 29 -> initKey = 211;
        case 30 -> initKey = 176;
        case 31 -> initKey = 243;
        case 32 -> initKey = 48;
        case 33 -> initKey = 103;
        case 34 -> initKey = 163;
        case 35 -> initKey = 140;
        case 36 -> initKey = 117;
        case 37 -> initKey = 229;
        case 38 -> initKey = 34;
        case 39 -> initKey = 208;
        case 40 -> initKey = 221;
        case 41 -> initKey = 52;
        case 42 -> initKey = 100;
        case 43 -> initKey = 226;
        case 44 -> initKey = 175;
        case 45 -> initKey = 4;
        case 46 -> initKey = 91;
        case 47 -> initKey = 60;
        case 48 -> initKey = 203;
        case 49 -> initKey = 13;
        case 50 -> initKey = 35;
        case 51 -> initKey = 94;
        case 52 -> initKey = 58;
        case 53 -> initKey = 93;
        case 54 -> initKey = 189;
        case 55 -> initKey = 192;
        case 56 -> initKey = 119;
        case 57 -> initKey = 10;
        case 58 -> initKey = 169;
        case 59 -> initKey = 186;
        case 60 -> initKey = 81;
        case 61 -> initKey = 115;
        case 62 -> initKey = 174;
        case 63 -> initKey = 194;
        case 64 -> initKey = 147;
        case 65 -> initKey = 179;
        case 66 -> initKey = 230;
        case 67 -> initKey = 71;
        case 68 -> initKey = 92;
        case 69 -> initKey = 44;
        case 70 -> initKey = 172;
        case 71 -> initKey = 219;
        case 72 -> initKey = 39;
        case 73 -> initKey = 18;
        case 74 -> initKey = 245;
        case 75 -> initKey = 121;
        case 76 -> initKey = 202;
        case 77 -> initKey = 14;
        case 78 -> initKey = 228;
        case 79 -> initKey = 116;
        case 80 -> initKey = 164;
        case 81 -> initKey = 199;
        case 82 -> initKey = 36;
        case 83 -> initKey = 0;
        case 84 -> initKey = 198;
        case 85 -> initKey = 40;
        case 86 -> initKey = 162;
        case 87 -> initKey = 242;
        case 88 -> initKey = 171;
        case 89 -> initKey = 84;
        case 90 -> initKey = 232;
        case 91 -> initKey = 177;
        case 92 -> initKey = 218;
        case 93 -> initKey = 32;
        case 94 -> initKey = 237;
        case 95 -> initKey = 182;
        case 96 -> initKey = 173;
        case 97 -> initKey = 238;
        case 98 -> initKey = 11;
        case 99 -> initKey = 125;
        case 100 -> initKey = 59;
        case 101 -> initKey = 212;
        case 102 -> initKey = 106;
        case 103 -> initKey = 214;
        case 104 -> initKey = 233;
        case 105 -> initKey = 29;
        case 106 -> initKey = 188;
        case 107 -> initKey = 22;
        case 108 -> initKey = 168;
        case 109 -> initKey = 148;
        case 110 -> initKey = 99;
        case 111 -> initKey = 241;
        case 112 -> initKey = 28;
        case 113 -> initKey = 112;
        case 114 -> initKey = 151;
        case 115 -> initKey = 223;
        case 116 -> initKey = 155;
        case 117 -> initKey = 185;
        case 118 -> initKey = 61;
        case 119 -> initKey = 149;
        case 120 -> initKey = 137;
        case 121 -> initKey = 56;
        case 122 -> initKey = 33;
        case 123 -> initKey = 21;
        case 124 -> initKey = 43;
        case 125 -> initKey = 89;
        case 126 -> initKey = 210;
        case 127 -> initKey = 86;
        case 128 -> initKey = 62;
        case 129 -> initKey = 126;
        case 130 -> initKey = 66;
        case 131 -> initKey = 20;
        case 132 -> initKey = 130;
        case 133 -> initKey = 252;
        case 134 -> initKey = 158;
        case 135 -> initKey = 220;
        case 136 -> initKey = 110;
        case 137 -> initKey = 170;
        case 138 -> initKey = 57;
        case 139 -> initKey = 8;
        case 140 -> initKey = 250;
        case 141 -> initKey = 79;
        case 142 -> initKey = 213;
        case 143 -> initKey = 153;
        case 144 -> initKey = 231;
        case 145 -> initKey = 132;
        case 146 -> initKey = 138;
        case 147 -> initKey = 129;
        case 148 -> initKey = 23;
        case 149 -> initKey = 63;
        case 150 -> initKey = 49;
        case 151 -> initKey = 240;
        case 152 -> initKey = 96;
        case 153 -> initKey = 152;
        case 154 -> initKey = 128;
        case 155 -> initKey = 37;
        case 156 -> initKey = 38;
        case 157 -> initKey = 160;
        case 158 -> initKey = 139;
        case 159 -> initKey = 67;
        case 160 -> initKey = 97;
        case 161 -> initKey = 118;
        case 162 -> initKey = 5;
        case 163 -> initKey = 190;
        case 164 -> initKey = 2;
        case 165 -> initKey = 65;
        case 166 -> initKey = 244;
        case 167 -> initKey = 76;
        case 168 -> initKey = 72;
        case 169 -> initKey = 98;
        case 170 -> initKey = 224;
        case 171 -> initKey = 105;
        case 172 -> initKey = 216;
        case 173 -> initKey = 227;
        case 174 -> initKey = 217;
        case 175 -> initKey = 25;
        case 176 -> initKey = 88;
        case 177 -> initKey = 181;
        case 178 -> initKey = 180;
        case 179 -> initKey = 206;
        case 180 -> initKey = 85;
        case 181 -> initKey = 156;
        case 182 -> initKey = 136;
        case 183 -> initKey = 95;
        case 184 -> initKey = 80;
        case 185 -> initKey = 159;
        case 186 -> initKey = 204;
        case 187 -> initKey = 54;
        case 188 -> initKey = 73;
        case 189 -> initKey = 75;
        case 190 -> initKey = 111;
        case 191 -> initKey = 45;
        case 192 -> initKey = 55;
        case 193 -> initKey = 222;
        case 194 -> initKey = 253;
        case 195 -> initKey = 51;
        case 196 -> initKey = 104;
        case 197 -> initKey = 1;
        case 198 -> initKey = 68;
        case 199 -> initKey = 124;
        case 200 -> initKey = 113;
        case 201 -> initKey = 26;
        case 202 -> initKey = 12;
        case 203 -> initKey = 78;
        case 204 -> initKey = 64;
        case 205 -> initKey = 131;
        case 206 -> initKey = 205;
        case 207 -> initKey = 30;
        case 208 -> initKey = 145;
        case 209 -> initKey = 6;
        case 210 -> initKey = 150;
        case 211 -> initKey = 120;
        case 212 -> initKey = 82;
        case 213 -> initKey = 255;
        case 214 -> initKey = 123;
        case 215 -> initKey = 17;
        case 216 -> initKey = 46;
        case 217 -> initKey = 209;
        case 218 -> initKey = 235;
        case 219 -> initKey = 239;
        case 220 -> initKey = 193;
        case 221 -> initKey = 109;
        case 222 -> initKey = 133;
        case 223 -> initKey = 42;
        case 224 -> initKey = 3;
        case 225 -> initKey = 191;
        case 226 -> initKey = 134;
        case 227 -> initKey = 247;
        case 228 -> initKey = 161;
        case 229 -> initKey = 154;
        case 230 -> initKey = 127;
        case 231 -> initKey = 248;
        case 232 -> initKey = 166;
        case 233 -> initKey = 7;
        case 234 -> initKey = 251;
        case 235 -> initKey = 114;
        case 236 -> initKey = 197;
        case 237 -> initKey = 41;
        case 238 -> initKey = 70;
        case 239 -> initKey = 157;
        case 240 -> initKey = 225;
        case 241 -> initKey = 24;
        case 242 -> initKey = 9;
        case 243 -> initKey = 74;
        case 244 -> initKey = 19;
        case 245 -> initKey = 135;
        case 246 -> initKey = 195;
        case 247 -> initKey = 87;
        case 248 -> initKey = 178;
        case 249 -> initKey = 196;
        case 250 -> initKey = 167;
        case 251 -> initKey = 102;
        case 252 -> initKey = 165;
        case 253 -> initKey = 207;
        case 254 -> initKey = 184;
        default -> initKey = 50;
      }
      // lo and hi start from the low byte and the second byte of key2 ^ key3, each reduced by
      // initKey modulo 256. For example, a low byte of 16 with an initKey of 50 gives 16 - 50 =
      // -34, which becomes 222.
      int mixed = key2 ^ key3;
      int lo = (mixed & 0xff) - initKey;
      if (lo < 0) {
        lo += 256;
      }
      int hi = ((mixed & 0xffff) >>> 8) - initKey;
      if (hi < 0) {
        hi += 256;
      }
      // Even positions use the lo stream and odd positions the hi stream. After each char, that
      // stream's key becomes the decoded char XOR the old key rotated within 8 bits, so each
      // output depends on every earlier char in its stream and the chars must be processed in
      // order.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ lo);
          lo = (chars[i] ^ (lo << 5 | lo >>> 3)) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ hi);
          hi = (chars[i] ^ (hi << 5 | hi >>> 3)) & 0xff;
        }
      }
      // Once a slot is cached, later calls return the same interned instance, and their key2 and
      // key3 no longer affect the result.
      decodedStrings[keyOfs] = (new String(chars)).intern();
    }
    return decodedStrings[keyOfs];
  }
}
