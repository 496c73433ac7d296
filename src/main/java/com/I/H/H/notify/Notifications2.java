package com.I.H.H.notify;

import com.app.plugin.core.Coroutines;
import com.I.H.H.resolve.ActionInfo;
import com.I.H.H.resolve.MessageLevel;
import com.I.H.H.resolve.ParsedNotification;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.I.h.d;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Shows IDE notifications and runs tasks once the application is ready.
 */
public final class Notifications2 {

    // encoded strings, decoded lazily into stringCache
    private static final String[] stringTable;
    private static final String[] stringCache;

    static {
        String[] decoded = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u000b';
        int pos = -1;
        int key = 82;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 101;
                        break;
                    case 1:
                        mask = 100;
                        break;
                    case 2:
                        mask = 73;
                        break;
                    case 3:
                        mask = 70;
                        break;
                    case 4:
                        mask = 11;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            // continue with the second encoded block
            data = "";
            dataLength = data.length();
            chunkLength = '\u0018';
            pos = -1;
            key = 35;
            secondBlock = true;
        }
        stringTable = decoded;
        stringCache = new String[23];
    }

    public static void applyFocusTraversalKeys(JTextArea secretText, long contextId) {
        try {
            KeyStroke forwardStroke = KeyStroke.getKeyStroke(decodeString(-354413280 - -19893, -354413280 - -21859, (int) contextId));
            Method forwardFactory = ReflectionLookup.resolveMethod(2793398643045479364L, contextId);
            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardFactory.invoke(null, forwardStroke);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            secretText.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);

            KeyStroke backwardStroke = KeyStroke.getKeyStroke(decodeString(-354413280 - -19892, -354413280 - 869, (int) contextId));
            Method backwardFactory = ReflectionLookup.resolveMethod(2793398643045479364L, contextId);
            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardFactory.invoke(null, backwardStroke);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            secretText.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // a message that parses as a structured notification gets its own title, level and link actions
    public static void notify(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String message, NotificationType type, long contextId) {
        long parseKey = contextId ^ 0x71EAD3ED4644L;
        ParsedNotification parsed = parseNotification(parseKey, title, message);
        if (parsed == null) {
            notifyWithAction(title, message, type, notification -> notification);
        } else {
            MessageLevel level = parsed.getLevel();
            String parsedTitle = parsed.getTitle();
            String parsedContent = parsed.getContent();
            NotificationType resolvedType = level == null ? type : level.getType();
            notifyWithAction(parsedTitle, parsedContent, resolvedType, notification -> {
                for (Object item : parsed.getActions()) {
                    ActionInfo action = (ActionInfo) item;
                    notification.addAction(NotificationAction.createSimple(() -> action.getActionText(),
                            () -> BrowserUtil.browse(action.getActionLink())));
                }
                return notification;
            });
        }
    }

    private static ParsedNotification parseNotification(@NlsContexts.NotificationTitle long code, @NlsContexts.NotificationTitle String title, String xml) {
        try {
            @NlsSafe Element root = JDOMUtil.load(xml);
            if (decodeString(1758041910 + (char) -9013, -1758041910 + -(char) -23369, (int) code).equals(root.getName())) {
                Namespace namespace = root.getNamespace();
                String headerText = root.getChildText(decodeString(1758041910 + (char) -9014, 1758041910 + (char) -18845, (int) code), namespace);
                if (headerText == null) {
                    return null;
                }
                String bodyText = root.getChildText(decodeString(1758041910 + (char) -9007, -1758041910 + -(char) -12929, (int) code), namespace);
                String levelText = root.getChildText(decodeString(1758041910 + (char) -9008, -1758041910 + -(char) -16808, (int) code), namespace);
                MessageLevel level = decodeString(1758041910 + (char) -9009, 1758041910 + (char) -15302, (int) code).equals(levelText)
                        ? MessageLevel.ERR
                        : decodeString(1758041910 + (char) -9010, 1758041910 + (char) -15948, (int) code).equals(levelText)
                        ? MessageLevel.WARN
                        : decodeString(1758041910 + (char) -9003, 1758041910 + 32299, (int) code).equals(levelText)
                        ? MessageLevel.INFO
                        : null;
                Element actionsElement = root.getChild(decodeString(1758041910 + (char) -9004, 1758041910 + (char) -20061, (int) code), namespace);
                List<ActionInfo> actions;
                if (actionsElement == null) {
                    actions = Collections.emptyList();
                } else {
                    actions = new ArrayList<>();
                    for (Element actionElement : actionsElement.getChildren(decodeString(1758041910 + (char) -9005, -1758041910 + -(char) -11510, (int) code), namespace)) {
                        String label = actionElement.getChildText(decodeString(1758041910 + (char) -9006, 1758041910 + (char) -19277, (int) code), namespace);
                        if (label == null)
                            continue;
                        String url = actionElement.getChildText(decodeString(1758041910 + (char) -8999, 1758041910 + (char) -7949, (int) code), namespace);
                        if (url != null)
                            actions.add(new SimpleActionInfo(label, url));
                    }
                }
                return new NotificationSpec(level, bodyText, title, headerText, actions);
            } else {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }
    }

    public static void notifyWithAction(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String message, NotificationType type, Function<? super Notification, ? extends Notification> actionModel) {
        invokeOnEdtWhenReady(application -> {
            long key = 75143196961803L;
            String extraText = decodeString(-1550820240 + -(char) -19435, -1550820240 + -(char) -28566, (int) key);
            NotificationsConfiguration.getNotificationsConfiguration().register(decodeString(-1550820240 + -(char) -19432, 1550820240 + (char) -18493, (int) key), NotificationDisplayType.STICKY_BALLOON);
            Notification notification = actionModel.apply(new NotificationRequest(decodeString(-1550820240 + -(char) -19432, 1550820240 + (char) -18493, (int) key), title, message, type, extraText));
            Notifications.Bus.notify(notification);
        });
    }

    public static void runWhenReady(Consumer<? super ApplicationRef> callback, Runnable onError) {
        invokeOnEdtWhenReady(new LoginCallbackImpl(callback, onError));
    }

    public static void invokeOnEdtWhenReady(@NotNull Callback callback) {
        if (callback == null) {
            reportInvalidArgument(0);
        }
        SwingUtilities.invokeLater(() -> {
            long key = 0x6db266ffd4b4L ^ 0x5f28bcda13e2L;
            Application application = ApplicationManager.getApplication();
            if (application == null || !LoadingState.APP_READY.isOccurred()) {
                // not ready yet, try again after a delay
                Coroutines.runLater(application == null ? 3000L : 100L, key, () -> invokeOnEdtWhenReady(callback));
            } else if (application.isDisposed()) {
                callback.onFailure();
            } else {
                callback.login(application);
            }
        });
    }

    public static void scheduleUntilReady(@NotNull Runnable task, long contextId) {
        if (task == null) {
            reportInvalidArgument(1);
        }
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            AppExecutorUtil.getAppScheduledExecutorService().schedule((Runnable) () -> scheduleUntilReady(
                    task, 0x5da5cd31a0f7L ^ 0x605b4970f553L), 3000L, TimeUnit.MILLISECONDS
            );
        } else {
            AppExecutorUtil.getAppExecutorService().submit(task);
        }
    }

    /**
     * Runs the {@code Runnable} when the application shuts down. While the application is not ready yet
     * the call is retried later; if the application is already disposed the task runs at once.
     */
    public static void runOnAppExit(@NotNull Runnable callback, long contextId) {
        long delayKey = contextId ^ 0x611515d55538L;
        if (callback == null) {
            reportInvalidArgument(2);
        }
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            Coroutines.runLater(3000L, delayKey, () -> runOnAppExit(callback, 0x68c06c77e96eL ^ 0x3b4fa3877b00L));
        } else {
            Application application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
                callback.run();
            } else {
                application.getMessageBus().simpleConnect()
                        .subscribe(AppLifecycleListener.TOPIC, new ClosingListener(callback));
            }
        }
    }

    public static boolean invokeIfNonModal(long contextId, Runnable callback) {
        return invokeInModality(callback, contextId ^ 0x119C6EBD2500L, ModalityState.nonModal());
    }

    public static boolean invokeInModality(Runnable callback, @NotNull long contextId, @NotNull ModalityState requestedState) {
        try {
            if (requestedState == null) {
                reportInvalidArgument(3);
            }
            d<Boolean> result = new d<>(Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long key = 44460960032041L;
                    Application application = ApplicationManager.getApplication();
                    if (application != null && ModalityState.current().dominates(requestedState)) {
                        // a stronger modality is active: the task is not run and false is reported
                        Method setter = ReflectionLookup.resolveMethod(-6528602745173399942L, key);
                        try {
                            setter.invoke(result, Boolean.FALSE);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return;
                    }
                    callback.run();
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method getter = ReflectionLookup.resolveMethod(5123257992181641997L, contextId);
            Object value;
            try {
                value = getter.invoke(result);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void reportInvalidArgument(int ord) {
        long key = 83164618791174L;
        String format = decodeString(1167047280 + 8932, 1167047280 + 12226, (int) key);
        Object[] formatArgs = new Object[3];
        switch (ord) {
            case 3:
                formatArgs[0] = decodeString(1167047280 + 8922, 1167047280 + 12230, (int) key);
                break;
            default:
                formatArgs[0] = decodeString(1167047280 + 8923, -1167047280 - -3595, (int) key);
                break;
        }
        formatArgs[1] = decodeString(1167047280 + 8921, -1167047280 - -1349, (int) key);
        switch (ord) {
            case 1:
                formatArgs[2] = decodeString(1167047280 + 8927, 1167047280 + 9199, (int) key);
                break;
            case 2:
                formatArgs[2] = decodeString(1167047280 + 8926, 1167047280 + 13658, (int) key);
                break;
            case 3:
                formatArgs[2] = decodeString(1167047280 + 8925, 1167047280 - 11239, (int) key);
                break;
            default:
                formatArgs[2] = decodeString(1167047280 + 8920, 1167047280 - 11287, (int) key);
                break;
        }
        throw new IllegalArgumentException(String.format(
                format,
                formatArgs
        ));
    }

    private static String decodeString(int index, int seed, int contextId) {
        int slot = (index ^ contextId ^ 0x445d) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = stringTable[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 171;
                    break;
                case 1:
                    offset = 172;
                    break;
                case 2:
                    offset = 218;
                    break;
                case 3:
                    offset = 26;
                    break;
                case 4:
                    offset = 216;
                    break;
                case 5:
                    offset = 236;
                    break;
                case 6:
                    offset = 110;
                    break;
                case 7:
                    offset = 88;
                    break;
                case 8:
                    offset = 108;
                    break;
                case 9:
                    offset = 85;
                    break;
                case 10:
                    offset = 92;
                    break;
                case 11:
                    offset = 43;
                    break;
                case 12:
                    offset = 199;
                    break;
                case 13:
                    offset = 140;
                    break;
                case 14:
                    offset = 191;
                    break;
                case 15:
                    offset = 230;
                    break;
                case 16:
                    offset = 78;
                    break;
                case 17:
                    offset = 46;
                    break;
                case 18:
                    offset = 60;
                    break;
                case 19:
                    offset = 147;
                    break;
                case 20:
                    offset = 12;
                    break;
                case 21:
                    offset = 180;
                    break;
                case 22:
                    offset = 182;
                    break;
                case 23:
                    offset = 223;
                    break;
                case 24:
                    offset = 44;
                    break;
                case 25:
                    offset = 52;
                    break;
                case 26:
                    offset = 196;
                    break;
                case 27:
                    offset = 94;
                    break;
                case 28:
                    offset = 151;
                    break;
                case 29:
                    offset = 106;
                    break;
                case 30:
                    offset = 174;
                    break;
                case 31:
                    offset = 132;
                    break;
                case 32:
                    offset = 37;
                    break;
                case 33:
                    offset = 126;
                    break;
                case 34:
                    offset = 66;
                    break;
                case 35:
                    offset = 51;
                    break;
                case 36:
                    offset = 152;
                    break;
                case 37:
                    offset = 204;
                    break;
                case 38:
                    offset = 101;
                    break;
                case 39:
                    offset = 42;
                    break;
                case 40:
                    offset = 127;
                    break;
                case 41:
                    offset = 24;
                    break;
                case 42:
                    offset = 240;
                    break;
                case 43:
                    offset = 25;
                    break;
                case 44:
                    offset = 20;
                    break;
                case 45:
                    offset = 38;
                    break;
                case 46:
                    offset = 220;
                    break;
                case 47:
                    offset = 84;
                    break;
                case 48:
                    offset = 32;
                    break;
                case 49:
                    offset = 115;
                    break;
                case 50:
                    offset = 161;
                    break;
                case 51:
                    offset = 200;
                    break;
                case 52:
                    offset = 179;
                    break;
                case 53:
                    offset = 139;
                    break;
                case 54:
                    offset = 159;
                    break;
                case 55:
                    offset = 149;
                    break;
                case 56:
                    offset = 74;
                    break;
                case 57:
                    offset = 91;
                    break;
                case 58:
                    offset = 211;
                    break;
                case 59:
                    offset = 116;
                    break;
                case 60:
                    offset = 55;
                    break;
                case 61:
                    offset = 183;
                    break;
                case 62:
                    offset = 205;
                    break;
                case 63:
                    offset = 247;
                    break;
                case 64:
                    offset = 117;
                    break;
                case 65:
                    offset = 15;
                    break;
                case 66:
                    offset = 16;
                    break;
                case 67:
                    offset = 98;
                    break;
                case 68:
                    offset = 2;
                    break;
                case 69:
                    offset = 36;
                    break;
                case 70:
                    offset = 237;
                    break;
                case 71:
                    offset = 3;
                    break;
                case 72:
                    offset = 187;
                    break;
                case 73:
                    offset = 100;
                    break;
                case 74:
                    offset = 165;
                    break;
                case 75:
                    offset = 81;
                    break;
                case 76:
                    offset = 93;
                    break;
                case 77:
                    offset = 228;
                    break;
                case 78:
                    offset = 173;
                    break;
                case 79:
                    offset = 104;
                    break;
                case 80:
                    offset = 89;
                    break;
                case 81:
                    offset = 62;
                    break;
                case 82:
                    offset = 87;
                    break;
                case 83:
                    offset = 168;
                    break;
                case 84:
                    offset = 47;
                    break;
                case 85:
                    offset = 235;
                    break;
                case 86:
                    offset = 192;
                    break;
                case 87:
                    offset = 251;
                    break;
                case 88:
                    offset = 188;
                    break;
                case 89:
                    offset = 34;
                    break;
                case 90:
                    offset = 21;
                    break;
                case 91:
                    offset = 155;
                    break;
                case 92:
                    offset = 164;
                    break;
                case 93:
                    offset = 222;
                    break;
                case 94:
                    offset = 249;
                    break;
                case 95:
                    offset = 227;
                    break;
                case 96:
                    offset = 213;
                    break;
                case 97:
                    offset = 224;
                    break;
                case 98:
                    offset = 231;
                    break;
                case 99:
                    offset = 124;
                    break;
                case 100:
                    offset = 245;
                    break;
                case 101:
                    offset = 252;
                    break;
                case 102:
                    offset = 178;
                    break;
                case 103:
                    offset = 203;
                    break;
                case 104:
                    offset = 5;
                    break;
                case 105:
                    offset = 19;
                    break;
                case 106:
                    offset = 190;
                    break;
                case 107:
                    offset = 254;
                    break;
                case 108:
                    offset = 166;
                    break;
                case 109:
                    offset = 99;
                    break;
                case 110:
                    offset = 118;
                    break;
                case 111:
                    offset = 71;
                    break;
                case 112:
                    offset = 181;
                    break;
                case 113:
                    offset = 112;
                    break;
                case 114:
                    offset = 157;
                    break;
                case 115:
                    offset = 156;
                    break;
                case 116:
                    offset = 253;
                    break;
                case 117:
                    offset = 202;
                    break;
                case 118:
                    offset = 194;
                    break;
                case 119:
                    offset = 120;
                    break;
                case 120:
                    offset = 143;
                    break;
                case 121:
                    offset = 154;
                    break;
                case 122:
                    offset = 207;
                    break;
                case 123:
                    offset = 121;
                    break;
                case 124:
                    offset = 23;
                    break;
                case 125:
                    offset = 210;
                    break;
                case 126:
                    offset = 86;
                    break;
                case 127:
                    offset = 109;
                    break;
                case 128:
                    offset = 29;
                    break;
                case 129:
                    offset = 7;
                    break;
                case 130:
                    offset = 77;
                    break;
                case 131:
                    offset = 141;
                    break;
                case 132:
                    offset = 13;
                    break;
                case 133:
                    offset = 40;
                    break;
                case 134:
                    offset = 129;
                    break;
                case 135:
                    offset = 97;
                    break;
                case 136:
                    offset = 144;
                    break;
                case 137:
                    offset = 193;
                    break;
                case 138:
                    offset = 209;
                    break;
                case 139:
                    offset = 18;
                    break;
                case 140:
                    offset = 250;
                    break;
                case 141:
                    offset = 175;
                    break;
                case 142:
                    offset = 167;
                    break;
                case 143:
                    offset = 33;
                    break;
                case 144:
                    offset = 221;
                    break;
                case 145:
                    offset = 8;
                    break;
                case 146:
                    offset = 53;
                    break;
                case 147:
                    offset = 67;
                    break;
                case 148:
                    offset = 131;
                    break;
                case 149:
                    offset = 113;
                    break;
                case 150:
                    offset = 1;
                    break;
                case 151:
                    offset = 239;
                    break;
                case 152:
                    offset = 233;
                    break;
                case 153:
                    offset = 65;
                    break;
                case 154:
                    offset = 50;
                    break;
                case 155:
                    offset = 75;
                    break;
                case 156:
                    offset = 96;
                    break;
                case 157:
                    offset = 90;
                    break;
                case 158:
                    offset = 80;
                    break;
                case 159:
                    offset = 70;
                    break;
                case 160:
                    offset = 10;
                    break;
                case 161:
                    offset = 248;
                    break;
                case 162:
                    offset = 148;
                    break;
                case 163:
                    offset = 160;
                    break;
                case 164:
                    offset = 11;
                    break;
                case 165:
                    offset = 122;
                    break;
                case 166:
                    offset = 206;
                    break;
                case 167:
                    offset = 49;
                    break;
                case 168:
                    offset = 146;
                    break;
                case 169:
                    offset = 119;
                    break;
                case 170:
                    offset = 114;
                    break;
                case 171:
                    offset = 186;
                    break;
                case 172:
                    offset = 184;
                    break;
                case 173:
                    offset = 30;
                    break;
                case 174:
                    offset = 79;
                    break;
                case 175:
                    offset = 31;
                    break;
                case 176:
                    offset = 238;
                    break;
                case 177:
                    offset = 95;
                    break;
                case 178:
                    offset = 72;
                    break;
                case 179:
                    offset = 130;
                    break;
                case 180:
                    offset = 103;
                    break;
                case 181:
                    offset = 246;
                    break;
                case 182:
                    offset = 0;
                    break;
                case 183:
                    offset = 105;
                    break;
                case 184:
                    offset = 177;
                    break;
                case 185:
                    offset = 22;
                    break;
                case 186:
                    offset = 244;
                    break;
                case 187:
                    offset = 111;
                    break;
                case 188:
                    offset = 76;
                    break;
                case 189:
                    offset = 54;
                    break;
                case 190:
                    offset = 142;
                    break;
                case 191:
                    offset = 73;
                    break;
                case 192:
                    offset = 133;
                    break;
                case 193:
                    offset = 217;
                    break;
                case 194:
                    offset = 214;
                    break;
                case 195:
                    offset = 242;
                    break;
                case 196:
                    offset = 61;
                    break;
                case 197:
                    offset = 241;
                    break;
                case 198:
                    offset = 58;
                    break;
                case 199:
                    offset = 107;
                    break;
                case 200:
                    offset = 212;
                    break;
                case 201:
                    offset = 135;
                    break;
                case 202:
                    offset = 68;
                    break;
                case 203:
                    offset = 255;
                    break;
                case 204:
                    offset = 226;
                    break;
                case 205:
                    offset = 229;
                    break;
                case 206:
                    offset = 225;
                    break;
                case 207:
                    offset = 14;
                    break;
                case 208:
                    offset = 28;
                    break;
                case 209:
                    offset = 145;
                    break;
                case 210:
                    offset = 185;
                    break;
                case 211:
                    offset = 234;
                    break;
                case 212:
                    offset = 63;
                    break;
                case 213:
                    offset = 39;
                    break;
                case 214:
                    offset = 56;
                    break;
                case 215:
                    offset = 82;
                    break;
                case 216:
                    offset = 195;
                    break;
                case 217:
                    offset = 163;
                    break;
                case 218:
                    offset = 150;
                    break;
                case 219:
                    offset = 243;
                    break;
                case 220:
                    offset = 208;
                    break;
                case 221:
                    offset = 153;
                    break;
                case 222:
                    offset = 170;
                    break;
                case 223:
                    offset = 57;
                    break;
                case 224:
                    offset = 6;
                    break;
                case 225:
                    offset = 35;
                    break;
                case 226:
                    offset = 17;
                    break;
                case 227:
                    offset = 27;
                    break;
                case 228:
                    offset = 215;
                    break;
                case 229:
                    offset = 59;
                    break;
                case 230:
                    offset = 134;
                    break;
                case 231:
                    offset = 169;
                    break;
                case 232:
                    offset = 4;
                    break;
                case 233:
                    offset = 162;
                    break;
                case 234:
                    offset = 176;
                    break;
                case 235:
                    offset = 201;
                    break;
                case 236:
                    offset = 189;
                    break;
                case 237:
                    offset = 219;
                    break;
                case 238:
                    offset = 41;
                    break;
                case 239:
                    offset = 136;
                    break;
                case 240:
                    offset = 125;
                    break;
                case 241:
                    offset = 158;
                    break;
                case 242:
                    offset = 83;
                    break;
                case 243:
                    offset = 137;
                    break;
                case 244:
                    offset = 102;
                    break;
                case 245:
                    offset = 64;
                    break;
                case 246:
                    offset = 128;
                    break;
                case 247:
                    offset = 45;
                    break;
                case 248:
                    offset = 197;
                    break;
                case 249:
                    offset = 48;
                    break;
                case 250:
                    offset = 9;
                    break;
                case 251:
                    offset = 198;
                    break;
                case 252:
                    offset = 138;
                    break;
                case 253:
                    offset = 123;
                    break;
                case 254:
                    offset = 232;
                    break;
                default:
                    offset = 69;
                    break;
            }
            int mixed = seed ^ contextId;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
