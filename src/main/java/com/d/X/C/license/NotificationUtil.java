package com.d.X.C.license;

import com.app.plugin.core.DelayedScheduler;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.app.reflect.NotificationAction;
import com.app.reflect.NotificationLevel;
import com.app.reflect.NotificationPayload;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.escape.ip;

/**
 * Notification helpers: parse notification XML into structured data, expire matching notifications before showing new ones,
 * wait for the application to be ready before running callbacks, and run work on the EDT or a background pool.
 */
public final class NotificationUtil {

    public static void installFocusTraversalKeys(final int keyHigh, final JTextArea textArea, final byte keyMid,
                                                 final int keyLow) {
        final long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        final Set<KeyStroke> forwardKeys = Collections.singleton(
                KeyStroke.getKeyStroke(decodeString(1336782930 + 24139, -1336782930 - 21318, (int) key)));
        textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
        final Set<KeyStroke> backwardKeys = Collections.singleton(
                KeyStroke.getKeyStroke(decodeString(1336782930 + 24138, 1336782930 + (char) -21853, (int) key)));
        textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    }

    public static void notify(@NlsContexts.NotificationTitle final String fallbackTitle,
                              @NlsContexts.NotificationContent final String fallbackContent,
                              final NotificationType fallbackType, final long key) {
        final long unpacked = key ^ 0x54ad805aad5bL;
        final NotificationPayload parsed = parseNotification(fallbackTitle, (int) (unpacked >>> 32),
                (byte) (int) (unpacked << 32 >>> 56), fallbackContent, (int) (unpacked << 40 >>> 40));
        if (parsed == null) {
            notifyReplacingSimilar(fallbackTitle, fallbackContent, fallbackType, notification -> notification);
            return;
        }
        final NotificationLevel level = parsed.getLevel();
        final NotificationType type = level == null ? fallbackType : level.toNotificationType();
        notifyReplacingSimilar(parsed.getTitle(), parsed.getContent(), type, notification -> {
            for (NotificationAction action : parsed.getActions()) {
                notification.addAction(action.getAction());
            }

            return notification;
        });
    }

    private static NotificationPayload parseNotification(@NlsContexts.NotificationTitle final String rootLevelTitle,
                                                         final int forLogInSeparateFile, final byte dialogTitle, final String webinarTitle, final int asNotification) {
        final long seed = (long) forLogInSeparateFile << 32 | (long) dialogTitle << 56 >>> 32
                | (long) asNotification << 40 >>> 40;
        try {
            final Element rootElement = JDOMUtil.load(webinarTitle);
            if (!decodeString(319941870 - (char) -15012, -319941870 - -(char) -10152, (int) seed)
                    .equals(rootElement.getName())) {
                return null;
            }
            final Namespace namespace = rootElement.getNamespace();
            final String title = rootElement.getChildText(
                    decodeString(319941870 - (char) -15013, 319941870 - (char) -15186, (int) seed), namespace);
            if (title == null) {
                return null;
            }
            final String content = rootElement.getChildText(
                    decodeString(319941870 - (char) -15014, 319941870 - (char) -10355, (int) seed), namespace);
            final String levelName = rootElement.getChildText(
                    decodeString(319941870 - (char) -15015, -319941870 - -(char) -24845, (int) seed), namespace);
            final NotificationLevel level;
            if (decodeString(319941870 - (char) -15016, 319941870 - (char) -28230, (int) seed).equals(levelName)) {
                level = NotificationLevel.ERR;
            } else {
                final String warningTitle = levelName;
                level = decodeString(319941870 - (char) -15017, 319941870 - (char) -6102, (int) seed).equals(warningTitle) ?
                        NotificationLevel.WARN :
                        (decodeString(319941870 - (char) -15018, 319941870 - (char) -24236, (int) seed).equals(warningTitle) ?
                                NotificationLevel.INFO : null);
            }

            final Element actionsElement = rootElement.getChild(
                    decodeString(319941870 - (char) -15019, -319941870 - -(char) -14758, (int) seed), namespace);
            final List<NamedAction> actions;
            if (actionsElement != null) {
                actions = new ArrayList<>();

                for (final Element actionElement : actionsElement.getChildren(
                        decodeString(319941870 - (char) -15020, -319941870 - -(char) -12602, (int) seed), namespace)) {
                    final String action = actionElement.getChildText(
                            decodeString(319941870 - (char) -15021, -319941870 - -(char) -5767, (int) seed), namespace);
                    if (action != null) {
                        final String value = actionElement.getChildText(
                                decodeString(319941870 - (char) -15022, 319941870 - 32008, (int) seed), namespace);
                        if (value != null) {
                            actions.add(new NamedAction(action, value));
                        }
                    }
                }
            } else {
                actions = List.of();
            }
            return new ParsedNotification(level, content, rootLevelTitle, title, actions);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void invokeWhenAppReady(@NotNull final ReadyCallback callback) {
        if (callback == null) {
            throwArgumentError(0);
        }
        SwingUtilities.invokeLater(() -> {
            final long seed = 0x4d6026f939cfL ^ 0x3cadf495453fL;
            final Application application = ApplicationManager.getApplication();
            if (application == null || !LoadingState.APP_READY.isOccurred()) {
                DelayedScheduler.schedule(application == null ? 3000L : 100L, seed, () -> invokeWhenAppReady(callback));
            } else if (application.isDisposed()) {
                callback.onDisposed();
            } else {
                callback.onReady(application);
            }

        });
    }

    public static void notifyReplacingSimilar(@NlsContexts.NotificationTitle final String title, @NlsContexts.NotificationContent final String subtitle, final NotificationType notificationType, final Function<? super Notification, ? extends Notification> decorator) {
        invokeWhenAppReady(app -> {
            final long seed = 126850526858256L;

            expireMatching(notification -> Objects.equals(notificationType, notification.getType())
                    && Objects.equals(title, notification.getTitle())
                    && Objects.equals(subtitle, notification.getContent()), seed ^ 0x34c2d8cafae6L);
            Notifications.Bus.notify(decorator.apply(
                    new ExpirableNotification(seed ^ 0x3390778f838eL, title, subtitle, notificationType)));
        });
    }

    public static void expireMatching(final Predicate<? super ExpirableNotification> predicate, final long seed) {
        for (final ExpirableNotification notification : NotificationsManager.getNotificationsManager().getNotificationsOfType(ExpirableNotification.class, null)) {
            if (predicate.test(notification)) {
                notification.expire();
            }
        }

    }

    public static void runAfterStartup(final Consumer<? super ConsentData> watcher, final Runnable val) {
        invokeWhenAppReady(new ConsumerTask(watcher, val));
    }

    public static void executeInBackground(@NotNull final Runnable task, final long seed) {
        if (task == null) {
            throwArgumentError(1);
        }
        if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
            final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            executor.execute(task);
        } else {
            final ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
            scheduler.schedule(() -> executeInBackground(task, 0x2ac7ab1e000eL ^ 0x337cfac18290L), 3000L, TimeUnit.MILLISECONDS);
        }

    }

    public static void runAfterAppReady(@NotNull final Runnable val, final long watcher) {
        final long seed = watcher ^ 0xb93bd6c6249L;
        if (val == null) {
            throwArgumentError(2);
        }

        if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
            final Application application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
                val.run();
                return;
            }

            application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new LifecycleListener(val));
        } else {
            DelayedScheduler.schedule(3000L, seed, () -> runAfterAppReady(val, 0x3d42b4732911L ^ 0x471cdb7337a8L));
        }

    }

    public static boolean runNonModal(final Runnable callback, final long eventPublisher) {
        final long packed = eventPublisher ^ 0x5f9da9d6e4e0L;

        return invokeAndWaitIn((int) (packed >>> 32), (byte) (int) (packed << 32 >>> 56), callback,
                ModalityState.nonModal(), (int) (packed << 40 >>> 40));
    }

    public static boolean invokeAndWaitIn(final int keyHigh, @NotNull final byte keyMid, final Runnable callback,
                                          @NotNull final ModalityState modalityState, final int keyLow) {
        final long packed = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;

        if (modalityState == null) {
            throwArgumentError(3);
        }

        final ip<Boolean> result = new ip<>(Boolean.TRUE);
        EdtInvocationManager.invokeAndWaitIfNeeded((Runnable) () -> {
            final Application application = ApplicationManager.getApplication();
            if (application != null && ModalityState.current().dominates(modalityState)) {
                // the current modality is above the requested one: skip the callback and report false
                try {
                    final Method setter = ReflectionLookup.method(-4346638806882590368L, 17609080554468L);
                    try {
                        setter.invoke(result, ReflectionLookup.args(Boolean.FALSE));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw syncUninterruptibly(t);
                }
            } else {
                callback.run();
            }

        });
        try {
            final Method getter = ReflectionLookup.method(-5624938038564578595L, packed);
            try {
                return (Boolean) getter.invoke(result, ReflectionLookup.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw syncUninterruptibly(t);
        }
    }

    private static void throwArgumentError(final int ignoredParameterCount) {
        final long seed = 116889795093418L;

        final String cadence = decodeString(-2034861750 - -20135, 2034861750 - 7047, (int) seed);
        final Object[] status = new Object[3];
        switch (ignoredParameterCount) {
            case 3:
                status[0] = decodeString(-2034861750 - -20137, -2034861750 - -19399, (int) seed);
                break;
            default:
                status[0] = decodeString(-2034861750 - -20136, 2034861750 - 4442, (int) seed);
                break;
        }

        status[1] = decodeString(-2034861750 - -20130, 2034861750 - (char) -31671, (int) seed);
        switch (ignoredParameterCount) {
            case 1:
                status[2] = decodeString(-2034861750 - -20132, 2034861750 - 17236, (int) seed);
                break;
            case 2:
                status[2] = decodeString(-2034861750 - -20133, -2034861750 - -8490, (int) seed);
                break;
            case 3:
                status[2] = decodeString(-2034861750 - -20126, 2034861750 - 11169, (int) seed);
                break;
            default:
                status[2] = decodeString(-2034861750 - -20131, 2034861750 - 25483, (int) seed);
                break;
        }

        final String message = String.format(cadence, status);
        throw new IllegalArgumentException(message);
    }

    private static <T extends Throwable> RuntimeException syncUninterruptibly(final Throwable future) throws T {
        throw (T) future;
    }

    /**
     * Decodes an entry of the encoded string table on first use and caches it.
     */
    private static String decodeString(final int branch, final int length, final int validationCode) {
        final int key = (branch ^ validationCode ^ 0x2456) & '\uffff';
        if (decodedStrings[key] == null) {
            final char[] encoded = encodedStrings[key].toCharArray();
            final int shift;
            switch (encoded[0] & 255) {
                case 0: shift = 183; break;
                case 1: shift = 24; break;
                case 2: shift = 16; break;
                case 3: shift = 159; break;
                case 4: shift = 228; break;
                case 5: shift = 227; break;
                case 6: shift = 145; break;
                case 7: shift = 43; break;
                case 8: shift = 82; break;
                case 9: shift = 12; break;
                case 10: shift = 218; break;
                case 11: shift = 223; break;
                case 12: shift = 238; break;
                case 13: shift = 150; break;
                case 14: shift = 18; break;
                case 15: shift = 149; break;
                case 16: shift = 139; break;
                case 17: shift = 48; break;
                case 18: shift = 178; break;
                case 19: shift = 234; break;
                case 20: shift = 212; break;
                case 21: shift = 13; break;
                case 22: shift = 52; break;
                case 23: shift = 61; break;
                case 24: shift = 192; break;
                case 25: shift = 57; break;
                case 26: shift = 252; break;
                case 27: shift = 211; break;
                case 28: shift = 128; break;
                case 29: shift = 84; break;
                case 30: shift = 114; break;
                case 31: shift = 85; break;
                case 32: shift = 185; break;
                case 33: shift = 215; break;
                case 34: shift = 69; break;
                case 35: shift = 249; break;
                case 36: shift = 28; break;
                case 37: shift = 176; break;
                case 38: shift = 116; break;
                case 39: shift = 137; break;
                case 40: shift = 62; break;
                case 41: shift = 186; break;
                case 42: shift = 143; break;
                case 43: shift = 239; break;
                case 44: shift = 101; break;
                case 45: shift = 170; break;
                case 46: shift = 202; break;
                case 47: shift = 92; break;
                case 48: shift = 120; break;
                case 49: shift = 250; break;
                case 50: shift = 100; break;
                case 51: shift = 204; break;
                case 52: shift = 30; break;
                case 53: shift = 59; break;
                case 54: shift = 233; break;
                case 55: shift = 187; break;
                case 56: shift = 87; break;
                case 57: shift = 49; break;
                case 58: shift = 113; break;
                case 59: shift = 153; break;
                case 60: shift = 151; break;
                case 61: shift = 117; break;
                case 62: shift = 118; break;
                case 63: shift = 182; break;
                case 64: shift = 248; break;
                case 65: shift = 152; break;
                case 66: shift = 111; break;
                case 67: shift = 158; break;
                case 68: shift = 222; break;
                case 69: shift = 148; break;
                case 70: shift = 105; break;
                case 71: shift = 31; break;
                case 72: shift = 127; break;
                case 73: shift = 175; break;
                case 74: shift = 129; break;
                case 75: shift = 237; break;
                case 76: shift = 209; break;
                case 77: shift = 63; break;
                case 78: shift = 104; break;
                case 79: shift = 200; break;
                case 80: shift = 171; break;
                case 81: shift = 130; break;
                case 82: shift = 236; break;
                case 83: shift = 142; break;
                case 84: shift = 207; break;
                case 85: shift = 8; break;
                case 86: shift = 72; break;
                case 87: shift = 131; break;
                case 88: shift = 164; break;
                case 89: shift = 56; break;
                case 90: shift = 37; break;
                case 91: shift = 242; break;
                case 92: shift = 161; break;
                case 93: shift = 39; break;
                case 94: shift = 41; break;
                case 95: shift = 172; break;
                case 96: shift = 206; break;
                case 97: shift = 219; break;
                case 98: shift = 73; break;
                case 99: shift = 55; break;
                case 100: shift = 167; break;
                case 101: shift = 4; break;
                case 102: shift = 169; break;
                case 103: shift = 51; break;
                case 104: shift = 188; break;
                case 105: shift = 97; break;
                case 106: shift = 133; break;
                case 107: shift = 181; break;
                case 108: shift = 224; break;
                case 109: shift = 241; break;
                case 110: shift = 89; break;
                case 111: shift = 70; break;
                case 112: shift = 66; break;
                case 113: shift = 86; break;
                case 114: shift = 102; break;
                case 115: shift = 191; break;
                case 116: shift = 112; break;
                case 117: shift = 229; break;
                case 118: shift = 54; break;
                case 119: shift = 205; break;
                case 120: shift = 65; break;
                case 121: shift = 124; break;
                case 122: shift = 140; break;
                case 123: shift = 156; break;
                case 124: shift = 11; break;
                case 125: shift = 208; break;
                case 126: shift = 27; break;
                case 127: shift = 35; break;
                case 128: shift = 217; break;
                case 129: shift = 58; break;
                case 130: shift = 225; break;
                case 131: shift = 177; break;
                case 132: shift = 90; break;
                case 133: shift = 195; break;
                case 134: shift = 173; break;
                case 135: shift = 226; break;
                case 136: shift = 45; break;
                case 137: shift = 245; break;
                case 138: shift = 232; break;
                case 139: shift = 14; break;
                case 140: shift = 81; break;
                case 141: shift = 210; break;
                case 142: shift = 157; break;
                case 143: shift = 107; break;
                case 144: shift = 146; break;
                case 145: shift = 108; break;
                case 146: shift = 135; break;
                case 147: shift = 42; break;
                case 148: shift = 71; break;
                case 149: shift = 240; break;
                case 150: shift = 155; break;
                case 151: shift = 74; break;
                case 152: shift = 9; break;
                case 153: shift = 247; break;
                case 154: shift = 1; break;
                case 155: shift = 230; break;
                case 156: shift = 19; break;
                case 157: shift = 220; break;
                case 158: shift = 6; break;
                case 159: shift = 134; break;
                case 160: shift = 60; break;
                case 161: shift = 165; break;
                case 162: shift = 197; break;
                case 163: shift = 125; break;
                case 164: shift = 15; break;
                case 165: shift = 40; break;
                case 166: shift = 67; break;
                case 167: shift = 64; break;
                case 168: shift = 213; break;
                case 169: shift = 99; break;
                case 170: shift = 132; break;
                case 171: shift = 25; break;
                case 172: shift = 94; break;
                case 173: shift = 201; break;
                case 174: shift = 198; break;
                case 175: shift = 136; break;
                case 176: shift = 255; break;
                case 177: shift = 7; break;
                case 178: shift = 79; break;
                case 179: shift = 22; break;
                case 180: shift = 38; break;
                case 181: shift = 96; break;
                case 182: shift = 26; break;
                case 183: shift = 216; break;
                case 184: shift = 23; break;
                case 185: shift = 21; break;
                case 186: shift = 174; break;
                case 187: shift = 20; break;
                case 188: shift = 91; break;
                case 189: shift = 68; break;
                case 190: shift = 83; break;
                case 191: shift = 95; break;
                case 192: shift = 168; break;
                case 193: shift = 10; break;
                case 194: shift = 203; break;
                case 195: shift = 121; break;
                case 196: shift = 189; break;
                case 197: shift = 162; break;
                case 198: shift = 110; break;
                case 199: shift = 214; break;
                case 200: shift = 46; break;
                case 201: shift = 166; break;
                case 202: shift = 154; break;
                case 203: shift = 5; break;
                case 204: shift = 80; break;
                case 205: shift = 251; break;
                case 206: shift = 246; break;
                case 207: shift = 138; break;
                case 208: shift = 123; break;
                case 209: shift = 2; break;
                case 210: shift = 75; break;
                case 211: shift = 221; break;
                case 212: shift = 193; break;
                case 213: shift = 88; break;
                case 214: shift = 50; break;
                case 215: shift = 244; break;
                case 216: shift = 160; break;
                case 217: shift = 34; break;
                case 218: shift = 122; break;
                case 219: shift = 254; break;
                case 220: shift = 0; break;
                case 221: shift = 78; break;
                case 222: shift = 235; break;
                case 223: shift = 106; break;
                case 224: shift = 93; break;
                case 225: shift = 231; break;
                case 226: shift = 29; break;
                case 227: shift = 184; break;
                case 228: shift = 199; break;
                case 229: shift = 47; break;
                case 230: shift = 253; break;
                case 231: shift = 77; break;
                case 232: shift = 163; break;
                case 233: shift = 44; break;
                case 234: shift = 196; break;
                case 235: shift = 147; break;
                case 236: shift = 33; break;
                case 237: shift = 36; break;
                case 238: shift = 32; break;
                case 239: shift = 109; break;
                case 240: shift = 243; break;
                case 241: shift = 17; break;
                case 242: shift = 180; break;
                case 243: shift = 194; break;
                case 244: shift = 179; break;
                case 245: shift = 144; break;
                case 246: shift = 98; break;
                case 247: shift = 190; break;
                case 248: shift = 53; break;
                case 249: shift = 3; break;
                case 250: shift = 115; break;
                case 251: shift = 126; break;
                case 252: shift = 141; break;
                case 253: shift = 76; break;
                case 254: shift = 103; break;
                default: shift = 119; break;
            }
            final int mixed = length ^ validationCode;
            int seed = (mixed & 255) - shift;
            if (seed < 0) {
                seed += 256;
            }
            int pos0 = ((mixed & '\uffff') >>> 8) - shift;
            if (pos0 < 0) {
                pos0 += 256;
            }

            for (int pos = 0; pos < encoded.length; ++pos) {
                final int pos1 = pos;
                encoded[pos1] = (char) (encoded[pos1] ^ ((pos % 2 == 0) ? seed : pos0));
                final int seedB = (int) (pos % 2 == 0 ? (seed >>> 3 | seed << 5) : (pos0 >>> 3 | pos0 << 5));
                if (pos % 2 == 0) {
                    seed = (seedB ^ encoded[pos]) & 255;
                } else {
                    pos0 = (seedB ^ encoded[pos]) & 255;
                }
            }

            decodedStrings[key] = new String(encoded).intern();
        }

        return decodedStrings[key];
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits two length-prefixed blocks into the encoded string table, each block with its own XOR key.
    static {
        final String[] entries = new String[21];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        char width = '\u000b';
        int offset = -1;
        int key = 4;

        while (true) {
            offset++;
            final char[] chars = source.substring(offset, offset + width).toCharArray();
            int pos = 0;
            do {
                final int mask;
                switch (pos % 7) {
                    case 0: mask = 43; break;
                    case 1: mask = 99; break;
                    case 2: mask = 67; break;
                    case 3: mask = 72; break;
                    case 4: mask = 75; break;
                    case 5: mask = 43; break;
                    default: mask = 91; break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            entries[count++] = new String(chars).intern();

            offset += width;
            if (offset < sourceLength) {
                width = source.charAt(offset);
                continue;
            }
            if (key == 37) {
                break;
            }
            source = "";
            sourceLength = source.length();
            width = '\u0018';
            offset = -1;
            key = 37;
        }

        encodedStrings = entries;
        decodedStrings = new String[21];
    }
}
