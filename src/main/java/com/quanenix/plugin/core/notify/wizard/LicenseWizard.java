/*
 * Drives a license setup flow made of listener steps. The constructor checks the dispatcher list,
 * builds a Probe that receives one task per capability found among the dispatchers, and wires
 * ERROR values both ways between this object and the probe, plus ACCOUNT and ERROR values from
 * each dispatcher into this object. The connect, flushPending and logIn tasks switch the current
 * step or start an account operation, then publish results through set, which takes each key split
 * into its high bits and its low byte. Message keys come from a string table in this class that is
 * decoded once per entry and then cached.
 */
package com.quanenix.plugin.core.notify.wizard;

import com.app.common.model.Item;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.app.ide.plugin.license.LicenseSettings;
import com.app.ide.plugin.license.impl.BaseLicenseService;
import com.app.ide.plugin.license.impl.Errors;
import com.app.ide.plugin.license.impl.MessageAction;
import com.app.ide.plugin.license.impl.Notice;
import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Listener;
import com.I.H.H.o.I.Node;
import com.I.H.H.o.I.Request;
import com.I.H.H.o.I.SettingKind;
import com.I.H.H.notify.ItemProvider;
import com.I.H.H.notify.LicenseManager;
import com.app.auth.client.login.EventSink;
import com.app.auth.client.login.SessionState;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Settings are read and written through the inherited get and set. The ActionModel methods below
 * are the actions the collected tasks run.
 */
public class LicenseWizard extends BaseLicenseService implements ActionModel {
    private static final Logger LOG = Logger.getInstance(LicenseWizard.class);
    /**
     * Holds the probe first and then the dispatchers in their given order. ContainerUtil.find
     * returns the first match, so if the probe matches a type check it wins over any dispatcher.
     */
    private final List<Listener> allListeners;
    /**
     * Created in the constructor after the error wiring. flushPending uses it to request a trial
     * or activate a product.
     */
    private final LicenseManager sessionStore;
    /**
     * flushPending runs its completion handler on this executor rather than on the thread that
     * completes the operation.
     */
    private final Executor executor;

    /**
     * The order of steps matters. The list is checked before anything is built, and allListeners
     * is filled before registerListeners, because registerListeners searches allListeners for the
     * LicenseMode step.
     */
    public LicenseWizard(@NotNull PluginId pluginId, @NotNull ItemProvider itemProvider,
             @NotNull long ticket, @NotNull EventSink eventSink, @NotNull List<Listener> dispatchers,
             @NotNull Executor executor) {
        // Each call site gets its own key, made by XOR-ing the ticket with a fixed constant.
        // subscribeKey and listenerKey below use the same constant, so they hold the same value.
        super(pluginId, itemProvider, eventSink, ticket ^ 0x5285005cae73L, LicenseSettings.WIZARD);
        long verifyKey = ticket ^ 0x309c29e3b69fL;
        long collectKey = ticket ^ 0x42e7a317a054L;
        long probeKey = ticket ^ 0x5cd9fbbbf216L;
        long subscribeKey = ticket ^ 0x6e1b34317537L;
        long registerKey = ticket ^ 0x4ad28ca6c6e6L;
        long listenerKey = ticket ^ 0x6e1b34317537L;

        this.executor = executor;
        // Fails fast with an exception, so no probe or wiring is created for an empty list or one
        // without a Controller.
        verifyState(verifyKey, dispatchers);
        this.allListeners = new ArrayList<>();

        // The probe's task list is built from the same dispatchers. The method references inside
        // those tasks are bound to this instance.
        var probe = new Probe(probeKey, pluginId, itemProvider, collectTargets(dispatchers, collectKey));
        // errors are forwarded in both directions between this wizard and the probe
        subscribe(SettingKind.ERROR, subscribeKey, error -> {
            // Each forwarding key is the XOR of two literals. It is split as elsewhere: key >>> 8
            // drops the low byte, and key << 56 >>> 56 keeps only the low 8 bits. For 0x1234, that
            // gives 0x12 and 0x34.
            long forwardKey = 0x409d7214a3e6L ^ 0x465c9c6a1bb0L;
            probe.set(SettingKind.ERROR, error, forwardKey >>> 8, (byte) (forwardKey << 56 >>> 56));
        });
        probe.subscribe(SettingKind.ERROR, subscribeKey, error -> {
            long forwardKey = 0x75dd0e8d3750L ^ 0x731ce0f38f06L;
            set(SettingKind.ERROR, error, forwardKey >>> 8, (byte) (forwardKey << 56 >>> 56));
        });

        // Adding the probe before the dispatchers makes it the first candidate in every find over
        // allListeners.
        allListeners.add(probe);
        allListeners.addAll(dispatchers);

        this.sessionStore = new LicenseManager(eventSink, itemProvider, pluginId);
        registerListeners(registerKey, pluginId);

        // Every dispatcher gets the same two observers. A later ACCOUNT or ERROR value from any
        // dispatcher overwrites this object's value of that kind.
        for (Listener dispatcher : dispatchers) {
            dispatcher.observe(SettingKind.ACCOUNT, listenerKey, item -> {
                long forwardKey = 0x7ed768e65d60L ^ 0x78168698e536L;
                set(SettingKind.ACCOUNT, item, forwardKey >>> 8, (byte) (forwardKey << 56 >>> 56));
            });
            dispatcher.observe(SettingKind.ERROR, listenerKey, error -> {
                long forwardKey = 0x49930886a60aL ^ 0x4f52e6f81e5cL;
                set(SettingKind.ERROR, error, forwardKey >>> 8, (byte) (forwardKey << 56 >>> 56));
            });
        }
    }

    /**
     * Requires a non-empty list that holds at least one Controller. logIn relies on that
     * Controller being findable. The int cast passes only the low 32 bits of the ticket to
     * decryptString.
     */
    private static void verifyState(long ticket, List<Listener> dispatchers) {
        if (dispatchers.isEmpty()) {
            throw new IllegalArgumentException(decryptString(-227668590 + -(char) -1220, -227799660 - -(char) -1653, (int) ticket));
        }
        // ContainerUtil.exists stops at the first element that matches the predicate.
        if (!ContainerUtil.exists(dispatchers, d -> d instanceof Controller)) {
            throw new IllegalStateException(decryptString(-227668590 + -(char) -1221, 227668590 + (char) -16003, (int) ticket));
        }
    }

    /**
     * Binds a back-navigation action to each step through dispatchAll, then stores the plugin id
     * and selects the first LicenseMode step as the starting target.
     */
    private void registerListeners(long ticket, PluginId pluginId) {
        long bindKey = ticket ^ 0x1b344aa2d67L;
        long dispatchKey = ticket ^ 0x53a246a951eeL;
        // Split once here and reused for both set calls at the end of this method.
        long keyHigh = dispatchKey >>> 8;
        int keyLow = (int) (dispatchKey << 56 >>> 56);

        // every step except the license mode step returns to the license mode step
        dispatchAll(listenerKind, targetKind, (Function<Listener, Runnable>) listener -> listener instanceof LicenseMode ? null : () -> {
            // The action looks up the LicenseMode step each time it runs, not when it is bound.
            // ContainerUtil.find yields null if no LicenseMode is present.
            long backKey = 0x45cf73c8119dL ^ 0x430e9db6a9cbL;
            set(targetKind, ContainerUtil.find(allListeners, l -> l instanceof LicenseMode),
                    backKey >>> 8, (byte) (backKey << 56 >>> 56));
        }, bindKey);

        set(SettingKind.PLUGIN, pluginId, keyHigh, (byte) keyLow);
        set(targetKind, ContainerUtil.find(allListeners, l -> l instanceof LicenseMode), keyHigh, (byte) keyLow);
    }

    /**
     * Builds up to three tasks per dispatcher, one for each of ModeMap, Pending and Controller
     * that it implements, in dispatcher order. A dispatcher that is both a ModeMap and a
     * Controller adds a connect task and then a logIn task. A dispatcher that implements none adds
     * nothing.
     */
    private List collectTargets(List<Listener> dispatchers, long ticket) {
        List targets = new ArrayList<>();

        for (Listener dispatcher : dispatchers) {
            if (dispatcher instanceof ModeMap) {
                targets.add(newTask(Messages2.message(decryptString(2023327590 - (char) -32057,
                        2023327590 - 22758, (int) ticket)),
                        this::connect));
            }
            // Only this task uses separate message keys for its id and its display name. The
            // others reuse the id as the name.
            if (dispatcher instanceof Pending) {
                targets.add(newNamedTask(Messages2.message(decryptString(2023327590 - (char) -32056, 2023327590 - 4591, (int) ticket)),
                        Messages2.message(decryptString(2023327590 - (char) -32051, 2023327590 - 30398, (int) ticket)),
                        this::flushPending));
            }
            if (dispatcher instanceof Controller) {
                targets.add(newTask(Messages2.message(decryptString(2023327590 - (char) -32050,
                        2023327590 - 27453, (int) ticket)), this::logIn));
            }
        }

        return targets;
    }

    @Override
    public CompletionStage<Void> logIn() {
        long key = 129692194007080L;
        long targetKey = key ^ 0x7335bf59d07eL;
        long stateKey = key ^ 0x6b3a4f7ada06L;
        long startKey = key ^ 0x7420da5115a5L;

        Controller controller = (Controller) ContainerUtil.find(allListeners, l -> l instanceof Controller);
        set(targetKind, controller, targetKey >>> 8, (byte) (targetKey << 56 >>> 56));

        if (((Node) controller.get(Controller.SESSION_STATE, stateKey >>> 8, (byte) (stateKey << 56 >>> 56))).getValue()
                == SessionState.LOGGED_IN) {
            // Reloading is started but not awaited. The returned stage is already complete whether
            // or not a reload began.
            controller.reloadSubscriptions(startKey);
        }

        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletionStage<Void> connect() {
        long key = 50897937224327L;
        long reportKey = key ^ 0x6d33c7e31acdL;
        long targetKey = key ^ 0x288b77096ad1L;

        Listener modePresenter = ContainerUtil.find(allListeners, l -> l instanceof ModeMap);
        if (modePresenter != null) {
            set(targetKind, modePresenter, targetKey >>> 8, (byte) (targetKey << 56 >>> 56));
            return CompletableFuture.completedFuture(null);
        }

        // With no ModeMap, the same message text is shown as a FAILURE notice and carried by the
        // exception in the failed stage.
        String message = Messages2.message(decryptString(1720162680 + (char) -16482, 1720162680 + (char) -8175, (int) key));
        showMessage(reportKey, SettingKind.FAILURE, message, new MessageAction[0]);

        return CompletableFuture.failedFuture(new IllegalArgumentException(message));
    }

    @Override
    public CompletionStage<Void> flushPending() {
        long key = 101476424028435L;
        long stateKey = key ^ 0x4284cc68a33dL;
        long accountKey = key ^ 0x5a8b3c4ba945L;
        long trialKey = key ^ 0x61db4ddfd60L;
        long productKey = key ^ 0x37c07d87ce6L;

        // The result is decided once, before the operation starts. A session change during the
        // operation does not switch the branch.
        boolean isAuthenticated = ((Node) get(Controller.SESSION_STATE, stateKey >>> 8, (byte) (stateKey << 56 >>> 56))).getValue()
                == SessionState.LOGGED_IN;
        set(SettingKind.ACCOUNT, Request.loading(), accountKey >>> 8, (byte) (accountKey << 56 >>> 56));

        CompletableFuture<Item> operation = isAuthenticated
                ? sessionStore.requestTrial(trialKey, List.of())
                : sessionStore.activateProduct(productKey >>> 8, (byte) (productKey << 56 >>> 56));

        // handleAsync sees both outcomes and returns null, so the returned stage completes
        // normally even when the operation failed. The failure is reported only through the
        // FAILURE setting.
        return operation.handleAsync((result, error) -> {
            long handlerKey = 31389720751424L;
            long resultKey = handlerKey ^ 0x1a4d93591516L;
            long clearKey = handlerKey ^ 0x3c5c609bf03aL;
            long wrapKey = handlerKey ^ 0x1c75f06cec89L;
            // On success the ACCOUNT value becomes the result, and any earlier FAILURE notice is
            // cleared. On failure ACCOUNT becomes an empty request and FAILURE gets the described
            // error. Both branches use the same split resultKey.
            if (error == null) {
                set(SettingKind.ACCOUNT, Request.of(result), resultKey >>> 8, (byte) (resultKey << 56 >>> 56));
                setNotice(SettingKind.FAILURE, clearKey, (Notice) null);
            } else {
                set(SettingKind.ACCOUNT, Request.of((Object) null), resultKey >>> 8, (byte) (resultKey << 56 >>> 56));
                set(SettingKind.FAILURE, Errors.describe(error, wrapKey), resultKey >>> 8, (byte) (resultKey << 56 >>> 56));
            }
            return null;
        }, executor);
    }

    @NotNull
    private static Task newTask(String id, Supplier<CompletionStage<Void>> action) {
        // Uses the id as the display name too.
        return newNamedTask(id, id, action);
    }

    private static Task newNamedTask(String id, String displayName, Supplier<CompletionStage<Void>> action) {
        // SimpleTask takes the action first, then the id and the display name.
        return new SimpleTask(action, id, displayName);
    }

    @Override
    public void openBrowser(long longTrim) {
        long key = longTrim ^ 0x27b441c8cb1aL;
        BrowserUtil.browse(AccountService.current().getSubscriptionService()
                .getPurchaseUrl((PluginId) get(SettingKind.PLUGIN, key >>> 8, (byte) (key << 56 >>> 56)), false));
    }

    /**
     * Filled once by the static initializer with 18 encoded entries. decryptString turns them into
     * readable strings.
     */
    private static final String[] encryptedStrings;
    /**
     * Same size as encryptedStrings. A null slot means that entry has not been decoded yet.
     */
    private static final String[] stringCache;

    static {
        String[] strings = new String[18];
        int index = 0;
        String data = "";
        int len = data.length();
        // The first chunk of each data block has a fixed length. Each later chunk length is read
        // from the character that comes just before that chunk.
        char chunkLength = 27;
        int off = -1;
        int k = 83;
        boolean lastPass = false;

        while (true) {
            // off starts at -1, so this increment first gives 0. After a chunk, off += chunkLength
            // lands on the next length character, and this increment then steps past it.
            off++;
            char[] chars = data.substring(off, off + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // Each character is XOR-ed with k combined with one of seven constants, chosen by
                // its position modulo 7. Position 8, for example, uses the case 1 constant.
                int charPos = i % 7;
                switch (charPos) {
                    case 0:
                        chars[i] ^= k ^ 76;
                        continue;
                    case 1:
                        chars[i] ^= k ^ 27;
                        continue;
                    case 2:
                        chars[i] ^= k ^ 111;
                        continue;
                    case 3:
                        chars[i] ^= k ^ 113;
                        continue;
                    case 4:
                        chars[i] ^= k ^ 90;
                        continue;
                    case 5:
                        chars[i] ^= k ^ 125;
                        continue;
                    default:
                        chars[i] ^= k ^ 115;
                }
            }
            // Entries are stored in decode order, the first block's chunks before the second
            // block's.
            strings[index++] = new String(chars).intern();
            // More data remains, so the character at off gives the length of the next chunk.
            if ((off += chunkLength) < len) {
                chunkLength = data.charAt(off);
                continue;
            }
            // The second block has been consumed, so the table is complete.
            if (lastPass) {
                break;
            }
            // the second block of data is decoded with its own key
            data = "";
            len = data.length();
            // Resets the chunk length, offset and key for the second block. lastPass makes the
            // next exhaustion end the loop.
            chunkLength = 12;
            off = -1;
            k = 34;
            lastPass = true;
        }

        encryptedStrings = strings;
        stringCache = new String[18];
    }

    private static String decryptString(int idx, int key1, int seed) {
        // Folds idx and seed into a table index. Callers must pass values that give 0 to 17, or
        // the array access throws.
        int index = (idx ^ seed ^ 0xffff8b97) & 0xffff;

        // Decoding happens only on the first request for an index. Later calls return the cached
        // string whatever key1 and seed they pass.
        if (stringCache[index] == null) {
            char[] buffer = encryptedStrings[index].toCharArray();

            // The low byte of the entry's first character selects a value from a fixed 256-way
            // table.
            int decryptionKey = switch (buffer[0] & 0xff) {
                case 0 -> 207;
                case 1 -> 54;
                case 2 -> 83;
                case 3 -> 5;
                case 4 -> 235;
                case 5 -> 200;
                case 6 -> 181;
                case 7 -> 248;
                case 8 -> 123;
                case 9 -> 85;
                case 10 -> 68;
                case 11 -> 152;
                case 12 -> 109;
                case 13 -> 45;
                case 14 -> 74;
                case 15 -> 95;
                case 16 -> 98;
                case 17 -> 3;
                case 18 -> 185;
                case 19 -> 55;
                case 20 -> 112;
                case 21 -> 66;
                case 22 -> 230;
                case 23 -> 255;
                case 24 -> 102;
                case 25 -> 132;
                case 26 -> 84;
                case 27 -> 80;
                case 28 -> 198;
                case 29 -> 210;
                case 30 -> 120;
                case 31 -> 225;
                case 32 -> 238;
                case 33 -> 105;
                case 34 -> 94;
                case 35 -> 97;
                case 36 -> 212;
                case 37 -> 148;
                case 38 -> 182;
                case 39 -> 137;
                case 40 -> 218;
                case 41 -> 14;
                case 42 -> 251;
                case 43 -> 159;
                case 44 -> 17;
                case 45 -> 127;
                case 46 -> 242;
                case 47 -> 156;
                case 48 -> 244;
                case 49 -> 18;
                case 50 -> 71;
                case 51 -> 233;
                case 52 -> 90;
                case 53 -> 40;
                case 54 -> 103;
                case 55 -> 250;
                case 56 -> 122;
                case 57 -> 88;
                case 58 -> 51;
                case 59 -> 170;
                case 60 -> 168;
                case 61 -> 183;
                case 62 -> 92;
                case 63 -> 52;
                case 64 -> 16;
                case 65 -> 196;
                case 66 -> 41;
                case 67 -> 118;
                case 68 -> 110;
                case 69 -> 162;
                case 70 -> 139;
                case 71 -> 81;
                case 72 -> 73;
                case 73 -> 202;
                case 74 -> 209;
                case 75 -> 63;
                case 76 -> 19;
                case 77 -> 87;
                case 78 -> 222;
                case 79 -> 163;
                case 80 -> 136;
                case 81 -> 65;
                case 82 -> 53;
                case 83 -> 192;
                case 84 -> 133;
                case 85 -> 203;
                case 86 -> 229;
                case 87 -> 125;
                case 88 -> 234;
                case 89 -> 191;
                case 90 -> 35;
                case 91 -> 2;
                case 92 -> 253;
                case 93 -> 179;
                case 94 -> 32;
                case 95 -> 96;
                case 96 -> 204;
                case 97 -> 129;
                case 98 -> 131;
                case 99 -> 50;
                case 100 -> 187;
                case 101 -> 28;
                case 102 -> 143;
                case 103 -> 26;
                case 104 -> 113;
                case 105 -> 107;
                case 106 -> 189;
                case 107 -> 48;
                case 108 -> 231;
                case 109 -> 9;
                case 110 -> 39;
                case 111 -> 114;
                case 112 -> 178;
                case 113 -> 194;
                case 114 -> 0;
                case 115 -> 147;
                case 116 -> 140;
                case 117 -> 155;
                case 118 -> 47;
                case 119 -> 44;
                case 120 -> 252;
                case 121 -> 100;
                case 122 -> 4;
                case 123 -> 165;
                case 124 -> 64;
                case 125 -> 78;
                case 126 -> 82;
                case 127 -> 79;
                case 128 -> 157;
                case 129 -> 60;
                case 130 -> 34;
                case 131 -> 227;
                case 132 -> 42;
                case 133 -> 146;
                case 134 -> 29;
                case 135 -> 180;
                case 136 -> 236;
                case 137 -> 67;
                case 138 -> 176;
                case 139 -> 226;
                case 140 -> 57;
                case 141 -> 135;
                case 142 -> 243;
                case 143 -> 150;
                case 144 -> 75;
                case 145 -> 167;
                case 146 -> 216;
                case 147 -> 184;
                case 148 -> 144;
                case 149 -> 172;
                case 150 -> 6;
                case 151 -> 111;
                case 152 -> 239;
                case 153 -> 134;
                case 154 -> 116;
                case 155 -> 237;
                case 156 -> 59;
                case 157 -> 11;
                case 158 -> 177;
                case 159 -> 22;
                case 160 -> 126;
                case 161 -> 76;
                case 162 -> 193;
                case 163 -> 211;
                case 164 -> 10;
                case 165 -> 201;
                case 166 -> 130;
                case 167 -> 205;
                case 168 -> 232;
                case 169 -> 149;
                case 170 -> 12;
                case 171 -> 91;
                case 172 -> 161;
                case 173 -> 138;
                case 174 -> 145;
                case 175 -> 215;
                case 176 -> 36;
                case 177 -> 8;
                case 178 -> 43;
                case 179 -> 49;
                case 180 -> 115;
                case 181 -> 62;
                case 182 -> 220;
                case 183 -> 108;
                case 184 -> 38;
                case 185 -> 166;
                case 186 -> 154;
                case 187 -> 106;
                case 188 -> 93;
                case 189 -> 240;
                case 190 -> 174;
                case 191 -> 15;
                case 192 -> 124;
                case 193 -> 46;
                case 194 -> 153;
                case 195 -> 228;
                case 196 -> 33;
                case 197 -> 247;
                case 198 -> 245;
                case 199 -> 208;
                case 200 -> 70;
                case 201 -> 101;
                case 202 -> 58;
                case 203 -> 214;
                case 204 -> 128;
                case 205 -> 151;
                case 206 -> 99;
                case 207 -> 119;
                case 208 -> 164;
                case 209 -> 23;
                case 210 -> 21;
                case 211 -> 121;
                case 212 -> 25;
                case 213 -> 223;
                case 214 -> 186;
                case 215 -> 31;
                case 216 -> 30;
                case 217 -> 224;
                case 218 -> 24;
                case 219 -> 13;
                case 220 -> 213;
                case 221 -> 104;
                case 222 -> 254;
                case 223 -> 197;
                case 224 -> 173;
                case 225 -> 89;
                case 226 -> 56;
                case 227 -> 69;
                case 228 -> 61;
                case 229 -> 206;
                case 230 -> 142;
                case 231 -> 20;
                case 232 -> 195;
                case 233 -> 188;
                case 234 -> 86;
                case 235 -> 175;
                case 236 -> 190;
                case 237 -> 37;
                case 238 -> 199;
                case 239 -> 249;
                case 240 -> 241;
                case 241 -> 1;
                case 242 -> 158;
                case 243 -> 160;
                case 244 -> 246;
                case 245 -> 7;
                case 246 -> 77;
                case 247 -> 171;
                case 248 -> 72;
                case 249 -> 169;
                case 250 -> 27;
                case 251 -> 217;
                case 252 -> 117;
                case 253 -> 219;
                case 254 -> 141;
                default -> 221;
            };

            // The low and second bytes of key1 ^ seed, each reduced by the table value modulo 256,
            // start two running counters. A low byte of 10 with a table value of 200 gives -190,
            // which the wrap turns into 66.
            int dynamicKey = key1 ^ seed;
            int ctr1 = (dynamicKey & 0xff) - decryptionKey;
            if (ctr1 < 0) ctr1 += 256;
            int ctr2 = ((dynamicKey & 0xffff) >>> 8) - decryptionKey;
            if (ctr2 < 0) ctr2 += 256;

            // Even positions use ctr1 and odd positions use ctr2, starting with the first
            // character. After each character, its counter is rotated right by 3 within 8 bits,
            // XOR-ed with the decoded character and masked back to a byte. For example, 0x81
            // rotates to 0x30 before the XOR.
            for (int j = 0; j < buffer.length; j++) {
                if (j % 2 == 0) {
                    buffer[j] ^= ctr1;
                    ctr1 = ((ctr1 >>> 3) | (ctr1 << 5)) ^ buffer[j];
                    ctr1 &= 0xff;
                } else {
                    buffer[j] ^= ctr2;
                    ctr2 = ((ctr2 >>> 3) | (ctr2 << 5)) ^ buffer[j];
                    ctr2 &= 0xff;
                }
            }
            // Interned and cached, so repeated lookups return the same String instance.
            stringCache[index] = new String(buffer).intern();
        }
        return stringCache[index];
    }
}
