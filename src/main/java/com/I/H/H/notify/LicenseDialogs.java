/*
 * Runs the license flow that comes before a plugin's main modal frame opens. It checks the account
 * service, may show a license dialog or a confirmation dialog, and then opens the frame. Several
 * steps go through ReflectionLookup, which resolves a Method from a constant and the caller's long
 * key. Each resolved call takes the previous call's result as its target and a lambda as its
 * argument. Most methods pass on the key XORed with their own constant, and message texts come
 * from decrypt, which reads a table built once in the static initializer and caches the results in
 * a parallel array. The package-level helpers turn the license into an Attachment and report
 * session and license state to LicenseTracker.
 */
package com.I.H.H.notify;

import com.app.account.model.LicenseInfo;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.I.Attachment;
import com.I.H.H.I.LicenseTracker;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements LicenseHandler with a no-argument constructor and no instance fields. The only shared
 * state is the two static string arrays, so any instance behaves like any other. It is marked for
 * removal, so new callers should not depend on it.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class LicenseDialogs implements LicenseHandler {
    /**
     * Holds the encoded forms of the table's entries, filled once by the static initializer;
     * decrypt reads an entry only the first time its slot is requested.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings: a slot stays null until decrypt first asks for it, and
     * from then on it holds the decoded, interned string.
     */
    private static final String[] decryptedStrings;

    public LicenseDialogs() {
    }

    /**
     * Entry point that picks one of three paths: open the frame at once for an authorized account,
     * run the license dialog when TrialChecker requires it, or otherwise show an optional
     * confirmation before opening the frame.
     */
    @Override
    public void showLicenseDialog(long key, ItemProvider item) {
        try {
            // Each sub-key is the caller's key XORed with a fixed constant. Frame creation, the
            // account check, opening, the license check, the confirmation check and the
            // confirmation dialog each get a distinct value, and all of them change with the
            // caller's key.
            long frameKey = key ^ 0x15f7a260f811L;
            long accountKey = key ^ 0x7d387235fdaaL;
            long openKey = key ^ 0x14be5decec72L;
            long licenseKey = key ^ 0x3fad1c61dfadL;
            long confirmKey = key ^ 0x7a84fc315f28L;
            long dialogKey = key ^ 0x44fde4f876L;
            AccountService service = AccountService.current();
            // The frame is built before any branch, so every path that ends in open uses this same
            // sized, titled, modal instance; the lambda given to createPanel below also captures
            // it.
            MainFrame frame = createMainFrame(frameKey, item);
            // An authorized account skips both the license dialog and the confirmation and goes
            // straight to the frame.
            if (service.isAuthorized(accountKey)) {
                frame.open(openKey);
                return;
            }

            if (TrialChecker.isRequired()) {
                LicenseDialog dialog = createDialog(item);
                dialog.open();
                // Returns without opening the frame when checkLicenseFlag reports true or the
                // dialog closed with exit code 3. Both are read after open returns, which relies
                // on the modal flag set in createDialog.
                if (checkLicenseFlag(item, licenseKey) || dialog.getExitCode() == 3) {
                    return;
                }
                // A null kind skips the reflective chain, but the frame is still opened below.
                ItemKind kind = dialog.getSelectedKind();
                if (kind != null) {
                    // The calls below are resolved at run time from the given keys
                    Object[] sourceArgs = ReflectionLookup.args(item.getSelectedItem());
                    Method sourceMethod = ReflectionLookup.method(6018390660314307277L, key);
                    Object source;
                    try {
                        source = sourceMethod.invoke(null, sourceArgs);
                    } catch (InvocationTargetException e) {
                        // Unwrapping hands the callee's own exception upward instead of the
                        // reflective wrapper, and the outer catch then rethrows it unchanged.
                        throw e.getTargetException();
                    }
                    // This lambda turns a selected id into a CallGuard through the frame. The key
                    // for createPanel is built from two constants, so it does not depend on the
                    // caller's key.
                    Object[] mapArgs = ReflectionLookup.args((Function<PluginId, CallGuard>) selected -> frame.createPanel(
                            0x5296aef08cddL ^ 0x166a5f4c2926L, selected));
                    Method mapMethod = ReflectionLookup.method(6018474752485098040L, key);
                    Object mapped;
                    try {
                        // The second call uses the first call's result as its target, so each step
                        // acts on the value the previous step produced.
                        mapped = mapMethod.invoke(source, mapArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] consumeArgs = ReflectionLookup.args((Consumer<CallGuard>) panel -> {
                        // The constant packs two values: packed >>> 8 drops the low eight bits and
                        // passes the rest as a long, while packed << 56 >>> 56 keeps only the low
                        // eight bits, which are then cast to byte. For example 0x12AB splits into
                        // 0x12 and (byte) 0xAB, which is -85. recordLicenseEvent rebuilds a key
                        // from the same layout.
                        long packed = 0x317392fbf7d8L ^ 0x6bb01e330d4dL;
                        panel.select(kind, packed >>> 8, (byte) (packed << 56 >>> 56));
                    });
                    Method consumeMethod = ReflectionLookup.method(6025361273843975746L, key);
                    try {
                        // The third call uses the second call's result as its target and receives
                        // the consumer; its return value is ignored.
                        consumeMethod.invoke(mapped, consumeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Reached whether or not a kind was chosen, so leaving the dialog any way except
                // the two early returns still opens the frame.
                frame.open(openKey);
                return;
            }

            // Path used when no trial dialog is required. The product may be null and is passed as
            // is to shouldShow and getDisplayName.
            PluginId product = item.getSelectedItem();
            // The confirmation appears only when checkLicenseFlag returns false and
            // ConfirmDialog.shouldShow agrees. Because of the short-circuit &&, shouldShow is
            // never called when the flag is true.
            if (!checkLicenseFlag(item, licenseKey) && ConfirmDialog.shouldShow(confirmKey, product)) {
                (new ConfirmDialog(item.getDisplayName(product), dialogKey)).show();
            }

            // This path always ends by opening the frame, after the confirmation if one was shown.
            frame.open(openKey);
        } catch (Throwable thrown) {
            // Every throwable leaves through sneakyThrow unchanged, including unwrapped callee
            // exceptions and checked reflection errors such as IllegalAccessException, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Computes a boolean for the selected item through five reflective calls. The first is a
     * static call on the selected item. The next three are resolved from one constant, and each is
     * invoked on the previous result with a lambda that goes from id to LicenseHandle, then to
     * LicenseInfo, then to whether the license has not expired. The last call receives Boolean
     * false as its argument.
     */
    private static boolean checkLicenseFlag(ItemProvider item, long key) {
        try {
            Object[] sourceArgs = ReflectionLookup.args(item.getSelectedItem());
            Method sourceMethod = ReflectionLookup.method(-8347244036751243936L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] presentationArgs = ReflectionLookup.args((Function<PluginId, LicenseHandle>) selected -> item.getPresentation(selected));
            // This constant is reused for the next two lookups, so all three steps resolve through
            // the same id and differ only in their target and lambda.
            Method presentationMethod = ReflectionLookup.method(-8347187389287244395L, key);
            Object presentation;
            try {
                presentation = presentationMethod.invoke(source, presentationArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseArgs = ReflectionLookup.args((Function<LicenseHandle, LicenseInfo>) handle -> handle.getLicense());
            Method licenseMethod = ReflectionLookup.method(-8347187389287244395L, key);
            Object license;
            try {
                license = licenseMethod.invoke(presentation, licenseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Yields true for a license that has not expired.
            Object[] flagArgs = ReflectionLookup.args((Function<LicenseInfo, Boolean>) info -> !info.isExpired());
            Method flagMethod = ReflectionLookup.method(-8347187389287244395L, key);
            Object flag;
            try {
                flag = flagMethod.invoke(license, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Boolean false is the only argument of the last call, which is invoked on the result
            // of the expiry step.
            Object[] fallbackArgs = ReflectionLookup.args(Boolean.valueOf(false));
            Method fallbackMethod = ReflectionLookup.method(-8346536495127647036L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(flag, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Unboxing to the primitive return type throws NullPointerException if the last call
            // returned null.
            return (Boolean) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Packs first so getSize reflects the content's natural size, then widens the dialog to at
     * least 670 pixels while keeping the packed height. A packed 520 x 400 dialog becomes 670 x
     * 400, and a 900-wide one keeps 900. Unlike the main frame, this floor is not passed through
     * JBUI.scale.
     */
    private static LicenseDialog createDialog(ItemProvider item) {
        LicenseDialog dialog = new LicenseDialog(item);
        dialog.pack();
        Dimension size = dialog.getSize();
        dialog.setSize(Math.max(size.width, 670), size.height);
        // The modal flag is what lets showLicenseDialog read the exit code and selected kind right
        // after open returns.
        dialog.setModal(true);
        // Resizing is turned off, so the width chosen above is final.
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * Builds the modal main frame with a decrypted title and a size of at least 800 x 540, scaled
     * for the display.
     */
    @NotNull
    private static MainFrame createMainFrame(long key, ItemProvider item) {
        // MainFrame receives yet another value derived from the key, XORed with its own constant.
        MainFrame frame = new MainFrame(key ^ 0x2444e4f9fb33L, item);
        frame.setModal(true);
        // The (char) casts turn the negative literals into unsigned 16-bit values before the
        // subtraction, and (int) key keeps only the low 32 bits of the long key for decrypt.
        frame.setTitle(Messages2.message(decrypt(1057734900 - (char) -16214, 1057734900 - (char) -29114, (int) key)));
        // pack runs before getPreferredSize is read so the preferred size reflects the laid-out
        // content.
        frame.pack();
        Dimension preferredSize = frame.getPreferredSize();
        // The floors are scaled by JBUI.scale. At scale 1 a preferred 700 x 600 becomes 800 x 600,
        // and at scale 2 the width floor becomes 1600.
        preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
        preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
        frame.setSize(preferredSize.width, preferredSize.height);
        // JBDimension applies the same scaling, so the user cannot shrink the window below the
        // floors used above.
        frame.getWindow().setMinimumSize(new JBDimension(800, 540));
        return frame;
    }

    /**
     * Builds a localized label for the selected item through three reflective calls. The first is
     * a static call on the selected item. The second is a call on that result with a lambda
     * returning the item's display name. The third is a call on that result with a supplier
     * reading the IDE version name from ApplicationInfoImpl's shadow instance. The resulting
     * string then selects one of three message texts.
     */
    @Nls
    @NotNull
    static String getVersionString(ItemProvider item, long key) {
        try {
            Object[] sourceArgs = ReflectionLookup.args(item.getSelectedItem());
            Method sourceMethod = ReflectionLookup.method(4967675390593404344L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ReflectionLookup.args((Function<PluginId, String>) selected -> item.getDisplayName(selected));
            Method nameMethod = ReflectionLookup.method(4967697987827209549L, key);
            Object mapped;
            try {
                mapped = nameMethod.invoke(source, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The supplier's body runs only if the resolved method calls get on it, so the version
            // name is read lazily.
            Object[] fallbackArgs = ReflectionLookup.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
            Method fallbackMethod = ReflectionLookup.method(4954415371020822288L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(mapped, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The cast requires the last call to return a String or null; null is handled by the
            // emptiness check below.
            String name = (String) result;
            // Null, empty or whitespace-only names get a separate message that takes no name
            // argument.
            if (StringUtil.isEmptyOrSpaces(name)) {
                return Messages2.message(decrypt(155055810 + (char) -1939, 155055810 + (char) -11738, (int) key));
            }

            // Names longer than 25 characters keep their first 24 and get a decrypted suffix
            // appended. A 30-character name becomes 24 characters plus the suffix, and a name of
            // exactly 25 passes unchanged.
            if (name.length() > 25) {
                name = name.substring(0, 24) + decrypt(155055810 + (char) -1942, 155055810 + (char) -892, (int) key);
            }

            // The final text comes from a message key that takes the name, shortened or not, as
            // its argument.
            return Messages2.message(decrypt(155055810 + (char) -1941, -155055810 + -(char) -6, (int) key), name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a two-button message dialog whose title, text and button labels come from decrypted
     * message keys, with the IDE's full product name as the text's argument. It returns true only
     * when the clicked button carries the confirm label.
     */
    private static boolean askConfirmation(Component parent, long key) {
        String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
        String title = Messages2.message(decrypt(289926840 - (char) -17779, -289926840 - -(char) -13653, (int) key));
        String message = Messages2.message(decrypt(289926840 - (char) -17778, 289926840 - (char) -7177, (int) key), fullProductName);
        String confirmLabel = Messages2.message(decrypt(289926840 - (char) -17777, -289926840 - -(char) -19332, (int) key));
        String cancelLabel = Messages2.message(decrypt(289926840 - (char) -17776, -289926840 - -(char) -24054, (int) key));
        // Cancel is listed first and confirm second. Calling equals on confirmLabel means a null
        // result from show yields false instead of throwing.
        return confirmLabel.equals(
                (new MessageDialogBuilder.Message(message, title)).buttons(new String[]{cancelLabel, confirmLabel}).show(null, parent)
        );
    }

    /**
     * Sorts the selected item's license into an Attachment by checking conditions in a fixed
     * order, so the earlier checks take precedence.
     */
    static Attachment getLicenseType(ItemProvider item) {
        PluginId product = item.getSelectedItem();
        // A missing product or a missing presentation handle yields None instead of throwing.
        if (product == null) {
            return Attachment.None;
        }
        LicenseHandle handle = item.getPresentation(product);
        if (handle == null) {
            return Attachment.None;
        }
        // Trial is decided before the license is read, so a trial handle maps to Trial whatever
        // its license says.
        if (handle.isTrial()) {
            return Attachment.Trial;
        } else {
            LicenseInfo license = handle.getLicense();
            if (license == null) {
                return Attachment.None;
            } else if (license.isStudent()) {
                return Attachment.Student;
            } else {
                return license.isOpenSource() ? Attachment.OpenSource : Attachment.Pro;
            }
        }
    }

    /**
     * Rebuilds the full key from its split form, gathers three facts about the item provider and
     * passes them with a derived key to LicenseTracker.trackSession.
     */
    static void recordLicenseEvent(ItemProvider item, long key, byte lowByte) {
        try {
            // The cast to long sign-extends lowByte, and << 56 >>> 56 then keeps only its eight
            // bits. For example, key 0x1234 with lowByte (byte) 0xAB, which is -85, gives
            // 0x1234AB, whereas OR-ing the raw cast would set every high bit.
            long fullKey = key << 8 | (long) lowByte << 56 >>> 56;
            long trackerKey = fullKey ^ 0x29a5d55eb339L;
            boolean active = item.getModel().hasState();
            boolean hasSelection = item.getSelectedItem() != null;
            Collection items = item.getItems();
            // The resolved method is called on the items collection with no arguments and must
            // return a Boolean, which is negated before it reaches the tracker.
            Object[] checkArgs = ReflectionLookup.noArgs();
            Method checkMethod = ReflectionLookup.method(1636746550751639295L, fullKey);
            boolean result;
            try {
                result = (Boolean) checkMethod.invoke(items, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean itemsFlag = !result;
            // The arguments go to trackSession in the order state flag, selection flag, key, items
            // flag.
            LicenseTracker.getInstance().trackSession(active, hasSelection, trackerKey, itemsFlag);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the model's state flag and the getLicenseType result to LicenseTracker.trackLicense,
     * using the key XORed with its own constant. It has no catch, so exceptions propagate
     * directly.
     */
    static void reportLicenseState(ItemProvider item, long key) {
        long trackerKey = key ^ 0x68ade12c62f0L;
        boolean active = item.getModel().hasState();
        LicenseTracker.getInstance().trackLicense(active, trackerKey, getLicenseType(item));
    }

    // Decodes an entry of the class's encrypted string table and caches it
    private static String decrypt(int id, int salt, int key) {
        // The slot is the low 16 bits of id ^ key ^ 0xffffab93. Both arrays hold 12 entries, so
        // the id and key a caller passes must produce a slot from 0 to 11, or the array access
        // throws ArrayIndexOutOfBoundsException.
        int slot = (id ^ key ^ 0xffffab93) & 0xffff;
        // A cached slot is returned at once. Only the first request decodes, so salt matters only
        // on that first call.
        if (decryptedStrings[slot] == null) {
            // toCharArray returns a fresh array, so decoding in place leaves encryptedStrings
            // unchanged.
            char[] chars = encryptedStrings[slot].toCharArray();
            int offset;
            // The low byte of the first char picks a starting offset from a 256-entry table;
            // default covers 255, because the mask limits the value to 0 through 255.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 105;
                    break;
                case 1:
                    offset = 151;
                    break;
                case 2:
                    offset = 72;
                    break;
                case 3:
                    offset = 206;
                    break;
                case 4:
                    offset = 63;
                    break;
                case 5:
                    offset = 162;
                    break;
                case 6:
                    offset = 214;
                    break;
                case 7:
                    offset = 22;
                    break;
                case 8:
                    offset = 46;
                    break;
                case 9:
                    offset = 104;
                    break;
                case 10:
                    offset = 210;
                    break;
                case 11:
                    offset = 171;
                    break;
                case 12:
                    offset = 132;
                    break;
                case 13:
                    offset = 71;
                    break;
                case 14:
                    offset = 4;
                    break;
                case 15:
                    offset = 106;
                    break;
                case 16:
                    offset = 245;
                    break;
                case 17:
                    offset = 190;
                    break;
                case 18:
                    offset = 12;
                    break;
                case 19:
                    offset = 79;
                    break;
                case 20:
                    offset = 189;
                    break;
                case 21:
                    offset = 242;
                    break;
                case 22:
                    offset = 198;
                    break;
                case 23:
                    offset = 24;
                    break;
                case 24:
                    offset = 23;
                    break;
                case 25:
                    offset = 18;
                    break;
                case 26:
                    offset = 32;
                    break;
                case 27:
                    offset = 125;
                    break;
                case 28:
                    offset = 112;
                    break;
                case 29:
                    offset = 57;
                    break;
                case 30:
                    offset = 209;
                    break;
                case 31:
                    offset = 177;
                    break;
                case 32:
                    offset = 88;
                    break;
                case 33:
                    offset = 83;
                    break;
                case 34:
                    offset = 253;
                    break;
                case 35:
                    offset = 174;
                    break;
                case 36:
                    offset = 129;
                    break;
                case 37:
                    offset = 102;
                    break;
                case 38:
                    offset = 223;
                    break;
                case 39:
                    offset = 51;
                    break;
                case 40:
                    offset = 241;
                    break;
                case 41:
                    offset = 239;
                    break;
                case 42:
                    offset = 92;
                    break;
                case 43:
                    offset = 138;
                    break;
                case 44:
                    offset = 232;
                    break;
                case 45:
                    offset = 33;
                    break;
                case 46:
                    offset = 237;
                    break;
                case 47:
                    offset = 60;
                    break;
                case 48:
                    offset = 250;
                    break;
                case 49:
                    offset = 77;
                    break;
                case 50:
                    offset = 207;
                    break;
                case 51:
                    offset = 36;
                    break;
                case 52:
                    offset = 38;
                    break;
                case 53:
                    offset = 136;
                    break;
                case 54:
                    offset = 7;
                    break;
                case 55:
                    offset = 37;
                    break;
                case 56:
                    offset = 114;
                    break;
                case 57:
                    offset = 137;
                    break;
                case 58:
                    offset = 120;
                    break;
                case 59:
                    offset = 244;
                    break;
                case 60:
                    offset = 20;
                    break;
                case 61:
                    offset = 169;
                    break;
                case 62:
                    offset = 166;
                    break;
                case 63:
                    offset = 229;
                    break;
                case 64:
                    offset = 148;
                    break;
                case 65:
                    offset = 224;
                    break;
                case 66:
                    offset = 62;
                    break;
                case 67:
                    offset = 247;
                    break;
                case 68:
                    offset = 121;
                    break;
                case 69:
                    offset = 49;
                    break;
                case 70:
                    offset = 170;
                    break;
                case 71:
                    offset = 117;
                    break;
                case 72:
                    offset = 255;
                    break;
                case 73:
                    offset = 119;
                    break;
                case 74:
                    offset = 98;
                    break;
                case 75:
                    offset = 153;
                    break;
                case 76:
                    offset = 163;
                    break;
                case 77:
                    offset = 108;
                    break;
                case 78:
                    offset = 99;
                    break;
                case 79:
                    offset = 178;
                    break;
                case 80:
                    offset = 81;
                    break;
                case 81:
                    offset = 25;
                    break;
                case 82:
                    offset = 11;
                    break;
                case 83:
                    offset = 226;
                    break;
                case 84:
                    offset = 67;
                    break;
                case 85:
                    offset = 161;
                    break;
                case 86:
                    offset = 16;
                    break;
                case 87:
                    offset = 215;
                    break;
                case 88:
                    offset = 184;
                    break;
                case 89:
                    offset = 116;
                    break;
                case 90:
                    offset = 13;
                    break;
                case 91:
                    offset = 140;
                    break;
                case 92:
                    offset = 75;
                    break;
                case 93:
                    offset = 54;
                    break;
                case 94:
                    offset = 181;
                    break;
                case 95:
                    offset = 59;
                    break;
                case 96:
                    offset = 17;
                    break;
                case 97:
                    offset = 175;
                    break;
                case 98:
                    offset = 156;
                    break;
                case 99:
                    offset = 159;
                    break;
                case 100:
                    offset = 118;
                    break;
                case 101:
                    offset = 197;
                    break;
                case 102:
                    offset = 222;
                    break;
                case 103:
                    offset = 42;
                    break;
                case 104:
                    offset = 0;
                    break;
                case 105:
                    offset = 48;
                    break;
                case 106:
                    offset = 91;
                    break;
                case 107:
                    offset = 70;
                    break;
                case 108:
                    offset = 65;
                    break;
                case 109:
                    offset = 35;
                    break;
                case 110:
                    offset = 135;
                    break;
                case 111:
                    offset = 238;
                    break;
                case 112:
                    offset = 218;
                    break;
                case 113:
                    offset = 186;
                    break;
                case 114:
                    offset = 167;
                    break;
                case 115:
                    offset = 143;
                    break;
                case 116:
                    offset = 43;
                    break;
                case 117:
                    offset = 139;
                    break;
                case 118:
                    offset = 1;
                    break;
                case 119:
                    offset = 97;
                    break;
                case 120:
                    offset = 27;
                    break;
                case 121:
                    offset = 204;
                    break;
                case 122:
                    offset = 234;
                    break;
                case 123:
                    offset = 74;
                    break;
                case 124:
                    offset = 195;
                    break;
                case 125:
                    offset = 187;
                    break;
                case 126:
                    offset = 52;
                    break;
                case 127:
                    offset = 19;
                    break;
                case 128:
                    offset = 227;
                    break;
                case 129:
                    offset = 128;
                    break;
                case 130:
                    offset = 40;
                    break;
                case 131:
                    offset = 141;
                    break;
                case 132:
                    offset = 6;
                    break;
                case 133:
                    offset = 165;
                    break;
                case 134:
                    offset = 199;
                    break;
                case 135:
                    offset = 56;
                    break;
                case 136:
                    offset = 145;
                    break;
                case 137:
                    offset = 86;
                    break;
                case 138:
                    offset = 15;
                    break;
                case 139:
                    offset = 134;
                    break;
                case 140:
                    offset = 95;
                    break;
                case 141:
                    offset = 10;
                    break;
                case 142:
                    offset = 93;
                    break;
                case 143:
                    offset = 254;
                    break;
                case 144:
                    offset = 225;
                    break;
                case 145:
                    offset = 96;
                    break;
                case 146:
                    offset = 249;
                    break;
                case 147:
                    offset = 127;
                    break;
                case 148:
                    offset = 28;
                    break;
                case 149:
                    offset = 26;
                    break;
                case 150:
                    offset = 154;
                    break;
                case 151:
                    offset = 64;
                    break;
                case 152:
                    offset = 240;
                    break;
                case 153:
                    offset = 78;
                    break;
                case 154:
                    offset = 9;
                    break;
                case 155:
                    offset = 2;
                    break;
                case 156:
                    offset = 123;
                    break;
                case 157:
                    offset = 126;
                    break;
                case 158:
                    offset = 90;
                    break;
                case 159:
                    offset = 251;
                    break;
                case 160:
                    offset = 176;
                    break;
                case 161:
                    offset = 158;
                    break;
                case 162:
                    offset = 208;
                    break;
                case 163:
                    offset = 85;
                    break;
                case 164:
                    offset = 55;
                    break;
                case 165:
                    offset = 220;
                    break;
                case 166:
                    offset = 89;
                    break;
                case 167:
                    offset = 61;
                    break;
                case 168:
                    offset = 53;
                    break;
                case 169:
                    offset = 152;
                    break;
                case 170:
                    offset = 221;
                    break;
                case 171:
                    offset = 133;
                    break;
                case 172:
                    offset = 142;
                    break;
                case 173:
                    offset = 111;
                    break;
                case 174:
                    offset = 58;
                    break;
                case 175:
                    offset = 172;
                    break;
                case 176:
                    offset = 50;
                    break;
                case 177:
                    offset = 185;
                    break;
                case 178:
                    offset = 122;
                    break;
                case 179:
                    offset = 168;
                    break;
                case 180:
                    offset = 115;
                    break;
                case 181:
                    offset = 252;
                    break;
                case 182:
                    offset = 182;
                    break;
                case 183:
                    offset = 44;
                    break;
                case 184:
                    offset = 201;
                    break;
                case 185:
                    offset = 248;
                    break;
                case 186:
                    offset = 69;
                    break;
                case 187:
                    offset = 107;
                    break;
                case 188:
                    offset = 217;
                    break;
                case 189:
                    offset = 73;
                    break;
                case 190:
                    offset = 231;
                    break;
                case 191:
                    offset = 34;
                    break;
                case 192:
                    offset = 211;
                    break;
                case 193:
                    offset = 219;
                    break;
                case 194:
                    offset = 149;
                    break;
                case 195:
                    offset = 180;
                    break;
                case 196:
                    offset = 188;
                    break;
                case 197:
                    offset = 164;
                    break;
                case 198:
                    offset = 183;
                    break;
                case 199:
                    offset = 39;
                    break;
                case 200:
                    offset = 8;
                    break;
                case 201:
                    offset = 30;
                    break;
                case 202:
                    offset = 193;
                    break;
                case 203:
                    offset = 212;
                    break;
                case 204:
                    offset = 14;
                    break;
                case 205:
                    offset = 80;
                    break;
                case 206:
                    offset = 196;
                    break;
                case 207:
                    offset = 130;
                    break;
                case 208:
                    offset = 202;
                    break;
                case 209:
                    offset = 109;
                    break;
                case 210:
                    offset = 192;
                    break;
                case 211:
                    offset = 103;
                    break;
                case 212:
                    offset = 230;
                    break;
                case 213:
                    offset = 47;
                    break;
                case 214:
                    offset = 157;
                    break;
                case 215:
                    offset = 113;
                    break;
                case 216:
                    offset = 5;
                    break;
                case 217:
                    offset = 84;
                    break;
                case 218:
                    offset = 235;
                    break;
                case 219:
                    offset = 243;
                    break;
                case 220:
                    offset = 21;
                    break;
                case 221:
                    offset = 29;
                    break;
                case 222:
                    offset = 216;
                    break;
                case 223:
                    offset = 236;
                    break;
                case 224:
                    offset = 66;
                    break;
                case 225:
                    offset = 150;
                    break;
                case 226:
                    offset = 213;
                    break;
                case 227:
                    offset = 203;
                    break;
                case 228:
                    offset = 101;
                    break;
                case 229:
                    offset = 155;
                    break;
                case 230:
                    offset = 147;
                    break;
                case 231:
                    offset = 191;
                    break;
                case 232:
                    offset = 41;
                    break;
                case 233:
                    offset = 173;
                    break;
                case 234:
                    offset = 110;
                    break;
                case 235:
                    offset = 160;
                    break;
                case 236:
                    offset = 144;
                    break;
                case 237:
                    offset = 179;
                    break;
                case 238:
                    offset = 3;
                    break;
                case 239:
                    offset = 31;
                    break;
                case 240:
                    offset = 87;
                    break;
                case 241:
                    offset = 228;
                    break;
                case 242:
                    offset = 194;
                    break;
                case 243:
                    offset = 45;
                    break;
                case 244:
                    offset = 246;
                    break;
                case 245:
                    offset = 146;
                    break;
                case 246:
                    offset = 76;
                    break;
                case 247:
                    offset = 100;
                    break;
                case 248:
                    offset = 82;
                    break;
                case 249:
                    offset = 200;
                    break;
                case 250:
                    offset = 68;
                    break;
                case 251:
                    offset = 124;
                    break;
                case 252:
                    offset = 94;
                    break;
                case 253:
                    offset = 131;
                    break;
                case 254:
                    offset = 205;
                    break;
                default:
                    offset = 233;
                    break;
            }

            // salt ^ key supplies two 8-bit seeds, its low byte and its second byte. Each has the
            // offset subtracted and is wrapped back into 0 through 255; for example, a byte of 10
            // with an offset of 30 gives -20, which is corrected to 236.
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate key streams, and each stream advances after
            // every char it decodes. The first char, although it chose the offset, is decoded and
            // kept in the result too.
            for (int index = 0; index < chars.length; index++) {
                char c = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (c ^ evenKey);
                    // The seed is rotated right by three bits within eight bits and then mixed
                    // with the decoded char. A seed of 1 becomes 32 before that XOR, since 1 >>> 3
                    // is 0 and 1 << 5 is 32.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }

            // Once stored, this interned string is what every later call for the slot returns.
            decryptedStrings[slot] = new String(chars).intern();
        }

        return decryptedStrings[slot];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable, checked or not, is thrown as is. The method never returns; its
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...) and
        // the compiler sees the branch end.
        throw (T) thrown;
    }

    static {
        // Fills the table from two blocks of chunked data, each with its own first-chunk length
        // and key. The two blocks together must yield at most 12 chunks, or strings overflows.
        String[] strings = new String[12];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 21;
        // Each pass first steps position forward by one. For the first chunk that lands on index
        // 0, so the first chunk's length comes from chunkLength rather than from a prefix char.
        int position = -1;
        int key = 20;
        boolean secondBlock = false;
        // Each chunk is preceded by a char holding its length
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The seven masks repeat by position, so index 8 uses the same mask as index 1.
                // Each mask is XORed with the block key, so the key affects every char.
                switch (index % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 22;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 117;
                        break;
                    default:
                        mask = 116;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            // Entries are stored in reading order, the first block's chunks and then the second's,
            // so a slot number is the chunk's position across both blocks.
            strings[count++] = new String(chars).intern();
            // After a chunk, position points at the next length char. If data remains, that char
            // becomes the next chunk length, and the increment at the top of the loop skips it.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The flag ends the loop only after the second block runs out. The first time here,
            // the settings below swap in the second block and the loop starts over.
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            // The second block starts with chunk length 19 and key 63 instead of 21 and 20.
            chunkLength = 19;
            position = -1;
            key = 63;
            secondBlock = true;
        }
        encryptedStrings = strings;
        // The cache matches the table's 12 entries, and each slot starts null until decrypt fills
        // it.
        decryptedStrings = new String[12];
    }
}
