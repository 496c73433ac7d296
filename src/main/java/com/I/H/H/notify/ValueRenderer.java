/*
 * Builds the display texts for a license or item entry: labels, a prefixed name, a date line, a
 * value line and an action hint, each produced by looking up a message key and passing it to
 * Messages2.message with the item's data. Most methods branch on whether the item is a
 * FileLicense, in which case they read a field by evaluating its LicenseCheck with a property
 * object (BooleanProperty, NameProperty, StringProperty, Converter or Formatter); other items fall
 * back to their own getters. Message keys are not held as literals; each is produced by
 * decodeString from a string table filled once by the static initializer, then cached per slot.
 * The long key argument taken by most formatting methods is narrowed to int and mixed into that
 * lookup, so callers must pass the key value the table was built for.
 */
package com.I.H.H.notify;

import com.app.plugin.core.AccountService;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.resolve.BooleanProperty;
import com.I.H.H.resolve.Converter;
import com.I.H.H.resolve.FileLicense;
import com.I.H.H.resolve.Formatter;
import com.I.H.H.resolve.LicenseCheck;
import com.I.H.H.resolve.NameProperty;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.resolve.StringProperty;
import com.intellij.BundleBase;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;
import com.app.common.model.Item;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements LicenseMode by turning an Item and a caller-supplied key into localized text; the
 * protected predicate and getter hooks let a subclass change which items count as having a value,
 * being editable, being pinned or carrying dates without rewriting the formatting.
 */
public class ValueRenderer implements LicenseMode {
    /**
     * Supplies the plugin display name for format; no other method reads it.
     */
    @NotNull
    private final ItemProvider renderer;
    /**
     * Holds the table entries produced by the static initializer, one per chunk; decodeString
     * reads an entry only when its slot is not yet cached.
     */
    private static final String[] encodedStrings;
    /**
     * Per-slot cache for decodeString, the same 32-entry size as the encoded table, so a slot is
     * decoded at most once per successful call and later calls return the stored interned string.
     */
    private static final String[] decodedStrings;
    
    public ValueRenderer(@NotNull ItemProvider renderer) {
        this.renderer = renderer;
    }
    
    @NlsSafe
    @NotNull
    @Override
    public String format(@NotNull PluginId lastUploaded) {
        return this.renderer.getDisplayName(lastUploaded);
    }
    
    /**
     * Returns a label only for items that are in one of the recognised states, otherwise null, so
     * a caller can hide the label entirely.
     */
    @Nullable
    @Override
    public String formatLabel(@NotNull Item searchable, long key) {
        // The value or editable check wins over the pinned check, so an item that is both editable
        // and pinned gets the first message, not the pinned one.
        if (this.hasValue(searchable) || this.isEditable(searchable)) {
            // Narrowing key with (int) keeps only its low 32 bits; for example a key of 4294967297
            // (2^32 + 1) is passed on as 1.
            return Messages2.message(decodeString(-556785360 - -(char) -31704, 556785360 - 27156, (int) key));
        }
        // Reached only when neither hasValue nor isEditable is true.
        if (this.isPinned(searchable)) {
            return Messages2.message(decodeString(-556785360 - -(char) -31703, -556785360 - -(char) -25991, (int) key));
        }
        // Null means no label applies; callers must handle it, as the @Nullable annotation states.
        return null;
    }
    
    /**
     * Plain delegation to the item, kept as a protected hook so a subclass can redefine the value
     * test that formatLabel uses.
     */
    protected boolean hasValue(@NotNull Item searchable) {
        return searchable.hasValue();
    }
    
    /**
     * Also used by describeAction, so overriding it changes both the label and whether an action
     * hint is produced.
     */
    protected boolean isEditable(@NotNull Item searchable) {
        return searchable.isEditable();
    }
    
    /**
     * Only FileLicense items can be pinned; Boolean.TRUE.equals makes a null or non-Boolean result
     * of the check count as false instead of failing on unboxing.
     */
    protected boolean isPinned(@NotNull Item searchable) {
        return (searchable instanceof FileLicense && Boolean.TRUE.equals(((FileLicense)searchable).getCheck().evaluate(new BooleanProperty())));
    }
    
    /**
     * Builds a display name, then inserts it into a message whose key depends on a key split
     * across a long and a byte.
     */
    @NlsSafe
    @NotNull
    @Override
    public String formatWithPrefix(long key, byte keyByte, @NotNull Item searchable) {
        // the full key is split into a long and a byte
        long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
        String name;
        // For a FileLicense the name comes from its check, not from getName.
        if (searchable instanceof FileLicense) {
            LicenseCheck check = ((FileLicense)searchable).getCheck();
            // Reads the suffix through the NameProperty evaluation and converts it to text with
            // String.valueOf before the emptiness test.
            String suffix = String.valueOf(check.evaluate(new NameProperty()));
            // Joins the StringProperty result with a separator and the suffix only when the suffix
            // is non-empty; with an empty suffix the name is the StringProperty result alone, with
            // no trailing separator.
            name = check.evaluate(new StringProperty()) + (StringUtil.isEmpty(suffix) ? "" : (decodeString(748671840 - 17740, 748671840 - 6782, (int)fullKey) + suffix));
        } else {
            // Other items use their own name unchanged.
            name = searchable.getName();
        } 
        // fullKey shifts key left by 8 and puts the unsigned low byte of keyByte underneath, so
        // key 1 with keyByte -1 gives 256 | 255 = 511; the (int) cast then keeps the low 32 bits
        // of that combined value.
        String str = Messages2.message(decodeString(748671840 - 17739, 748671840 - 11775, (int)fullKey), new Object[] { name });
        return str;
    }
    
    /**
     * Produces a date line only when both the expiration date and the stored date exist, choosing
     * between two messages by the result of a comparison made at run time.
     */
    @NlsSafe
    @Nullable
    @Override
    public String formatDate(long key, @NotNull Item searchable) {
        Date expDate = getDateValue(searchable);
        Date modDate = getStoredDate(searchable);
        // Either date missing means no line at all, so the reflective call below is never reached
        // without both values.
        if (expDate == null || modDate == null)
            return null;
        // The current time is the receiver of the reflective call, so the comparison is made
        // against the moment this method runs.
        Date now = new Date();
        // compares the current time with the stored date through a method resolved at run time
        Object[] arguments = ReflectionLookup.toArguments(modDate);
        // The method is found from a fixed constant together with key, so the same key that
        // selects the messages also selects the comparison; the returned Method is used directly,
        // without a null check.
        Method method = ReflectionLookup.findMethod(3661396930561872571L, key);
        boolean matches;
        try {
            // The invoked method must return a boolean; the result is cast to Boolean and unboxed
            // to decide which message and date to show.
            matches = (Boolean) method.invoke(now, arguments);
        } catch (InvocationTargetException e) {
            // InvocationTargetException is unwrapped so the caller sees the exception thrown by
            // the invoked method itself rather than the reflection wrapper.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures are rethrown unchanged through sneakyThrow, so this method declares
            // no checked exceptions.
            throw sneakyThrow(e);
        }
        // On a true result the message shows the expiration date formatted by
        // DateFormatUtil.formatDate.
        if (matches) {
            return Messages2.message(decodeString(-2145878040 + -(char) -30850, -2145878040 + -(char) -6765, (int)key), new Object[] { DateFormatUtil.formatDate(expDate) });
        } 
        // On a false result a different message shows the stored date instead of the expiration
        // date.
        return Messages2.message(decodeString(-2145878040 + -(char) -30851, 2145878040 + (char) -7159, (int)key), new Object[] { DateFormatUtil.formatDate(modDate) });
    }
    
    /**
     * Hook for the first date used by formatDate; null here suppresses the date line.
     */
    @Nullable
    protected Date getDateValue(@NotNull Item searchable) {
        return searchable.getExpirationDate();
    }
    
    /**
     * Hook for the second date used by formatDate; every item that is not a FileLicense yields
     * null, so only file licenses can show a date line.
     */
    @Nullable
    protected Date getStoredDate(@NotNull Item searchable) {
        Date date = null;
        if (searchable instanceof FileLicense) {
            FileLicense license = (FileLicense)searchable;
            // The check is evaluated with a Converter built from the license's date key, and the
            // result is cast to Date, so the check must return a Date or null for that key.
            date = (Date)license.getCheck().evaluate(new Converter(license.getDateKey()));
        } 
        return date;
    }
    
    /**
     * Plain delegation; null from the item passes straight through to the caller.
     */
    @NlsSafe
    @Nullable
    @Override
    public String getLabel(@NotNull Item searchable) {
        return searchable.getLabel();
    }
    
    /**
     * Produces a value line only for a FileLicense whose Formatter evaluation gives a non-null
     * result; every other case returns null.
     */
    @NlsSafe
    @Nullable
    @Override
    public String formatValue(@NotNull Item searchable, long key) {
        String value = null;
        if (searchable instanceof FileLicense) {
            Object o = ((FileLicense)searchable).getCheck().evaluate(new Formatter());
            // Any non-null result is turned into text with toString, so a non-String result still
            // produces a line.
            value = (o == null) ? null : o.toString();
        } 
        // A null here covers both non-FileLicense items and a null evaluation result.
        if (value == null)
            return null; 
        return Messages2.message(decodeString(1560912630 - 24810, 1560912630 - 23885, (int)key), new Object[] { value });
    }
    
    /**
     * Describes the action for an editable item, naming the plugin identified by lastUploaded;
     * non-editable items get null.
     */
    @Nullable
    @Override
    public String describeAction(long key, @NotNull Item searchable, @NotNull PluginId lastUploaded) {
        // Uses the same isEditable hook as formatLabel, so both methods agree on which items are
        // editable.
        if (!isEditable(searchable))
            return null; 
        // Looks the plugin name up through the current AccountService rather than the item
        // provider used by format.
        String name = AccountService.current().getPlugins().getName(lastUploaded, false);
        // BundleBase.replaceMnemonicAmpersand converts mnemonic ampersand markers in the plugin
        // name before it is put into the message, so an ampersand in the name is not shown as the
        // raw marker.
        return Messages2.message(decodeString(-988529940 + -(char) -5792, -988661010 - -(char) -13277, (int)key), new Object[] { BundleBase.replaceMnemonicAmpersand(name) });
    }
    
    /**
     * Rethrows any Throwable, checked or not, without declaring it, using an unchecked cast to a
     * type parameter; it never returns, and the RuntimeException return type only lets callers
     * write throw sneakyThrow(...) so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    // Fills the encoded string table from two chunked sources.
    static {
        // The table has room for at most 32 chunks across both sources; each decoded chunk takes
        // the next free entry.
        String[] data = new String[32];
        int dataSize = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk of each source has a fixed length; later chunk lengths are read from the
        // data itself.
        int chunkSize = 24;
        // Starts at -1 because the loop increments index before each chunk, so the first chunk
        // begins at position 0.
        int index = -1;
        int key = 78;
        boolean secondPart = false;
        while (true) {
            index++;
            // Each chunk is the chunkSize characters following the current index.
            String chunk = encoded.substring(index, index + chunkSize);
            char[] decoded = chunk.toCharArray();
            int i = 0;
            do {
                int keyMask;
                // The mask cycles through seven values by character position within the chunk, so
                // position 7 reuses the mask of position 0, position 8 that of position 1, and so
                // on.
                switch (i % 7) {
                    case 0:
                        keyMask = 26;
                        break;
                    case 1:
                        keyMask = 68;
                        break;
                    case 2:
                        keyMask = 74;
                        break;
                    case 3:
                        keyMask = 85;
                        break;
                    case 4:
                        keyMask = 106;
                        break;
                    case 5:
                        keyMask = 84;
                        break;
                    default:
                        keyMask = 89;
                        break;
                } 
                // Each character is XORed with the source key combined with the position mask; the
                // key stays fixed for a whole source and only the mask varies along the chunk.
                decoded[i] = (char)(decoded[i] ^ (key ^ keyMask));
                i++;
            } while (i < decoded.length);
            // Stores the chunk as an interned string in the next entry and counts it.
            data[dataSize++] = (new String(decoded)).intern();
            // Moves index to the character just after the chunk, which holds the length of the
            // next chunk.
            index += chunkSize;
            if (index < encodedLength) {
                // That character's numeric value becomes the next chunk size; the increment at the
                // top of the loop then steps past it, so the next chunk starts right after the
                // length character.
                chunkSize = encoded.charAt(index);
                continue;
            } 
            // When the second source is exhausted the table is complete and the loop ends.
            if (secondPart)
                break; 
            // the second source uses its own chunk size and key
            secondPart = true;
            // Switches to the second source and restarts the chunk walk with its own first chunk
            // size, starting index and key, while dataSize keeps counting so its chunks follow
            // those of the first.
            encoded = "";
            encodedLength = "".length();
            chunkSize = 12;
            index = -1;
            key = 108;
        } 
        // Publishes the filled table; entries past dataSize stay null.
        encodedStrings = data;
        // Starts with an empty cache; decodeString fills its entries one at a time.
        decodedStrings = new String[32];
    }
    
    // Decodes a string from the table once and caches it.
    private static String decodeString(int nonce, int dataKey, int n) {
        // The slot is the low 16 bits of nonce XOR n XOR a fixed mask, so the caller's key takes
        // part in choosing the entry; the result must be below 32 to index both tables.
        int slot = 0xFFFF & (nonce ^ n ^ 0xFFFFCAF7);
        // A cached slot is returned immediately, skipping the decryption below.
        if (decodedStrings[slot] != null)
            return decodedStrings[slot]; 
        // Works on a fresh char array, so the stored table entry itself is never changed by
        // decoding.
        char[] data = encodedStrings[slot].toCharArray();
        // 210 is the fragment used when the first character's low byte matches none of the cases
        // below.
        int i = 210;
        // The low byte of the first character selects a key fragment from a fixed table of 255
        // cases, so the encoded text itself carries part of its own key.
        switch (data[0] & 0xFF) {
            case 0:
                i = 104;
                break;
            case 1:
                i = 237;
                break;
            case 2:
                i = 78;
                break;
            case 3:
                i = 242;
                break;
            case 4:
                i = 89;
                break;
            case 5:
                i = 194;
                break;
            case 6:
                i = 233;
                break;
            case 7:
                i = 40;
                break;
            case 8:
                i = 174;
                break;
            case 9:
                i = 141;
                break;
            case 10:
                i = 98;
                break;
            case 11:
                i = 160;
                break;
            case 12:
                i = 75;
                break;
            case 13:
                i = 155;
                break;
            case 14:
                i = 186;
                break;
            case 15:
                i = 213;
                break;
            case 16:
                i = 149;
                break;
            case 17:
                i = 148;
                break;
            case 18:
                i = 73;
                break;
            case 19:
                i = 3;
                break;
            case 20:
                i = 19;
                break;
            case 21:
                i = 150;
                break;
            case 22:
                i = 82;
                break;
            case 23:
                i = 88;
                break;
            case 24:
                i = 183;
                break;
            case 25:
                i = 170;
                break;
            case 26:
                i = 67;
                break;
            case 27:
                i = 27;
                break;
            case 28:
                i = 97;
                break;
            case 29:
                i = 105;
                break;
            case 30:
                i = 135;
                break;
            case 31:
                i = 108;
                break;
            case 32:
                i = 18;
                break;
            case 33:
                i = 35;
                break;
            case 34:
                i = 118;
                break;
            case 35:
                i = 147;
                break;
            case 36:
                i = 56;
                break;
            case 37:
                i = 90;
                break;
            case 38:
                i = 60;
                break;
            case 39:
                i = 122;
                break;
            case 40:
                i = 81;
                break;
            case 41:
                i = 124;
                break;
            case 42:
                i = 225;
                break;
            case 43:
                i = 62;
                break;
            case 44:
                i = 116;
                break;
            case 45:
                i = 133;
                break;
            case 46:
                i = 180;
                break;
            case 47:
                i = 144;
                break;
            case 48:
                i = 203;
                break;
            case 49:
                i = 182;
                break;
            case 50:
                i = 46;
                break;
            case 51:
                i = 192;
                break;
            case 52:
                i = 208;
                break;
            case 53:
                i = 173;
                break;
            case 54:
                i = 168;
                break;
            case 55:
                i = 236;
                break;
            case 56:
                i = 69;
                break;
            case 57:
                i = 140;
                break;
            case 58:
                i = 254;
                break;
            case 59:
                i = 191;
                break;
            case 60:
                i = 249;
                break;
            case 61:
                i = 131;
                break;
            case 62:
                i = 220;
                break;
            case 63:
                i = 248;
                break;
            case 64:
                i = 65;
                break;
            case 65:
                i = 137;
                break;
            case 66:
                i = 49;
                break;
            case 67:
                i = 234;
                break;
            case 68:
                i = 70;
                break;
            case 69:
                i = 232;
                break;
            case 70:
                i = 178;
                break;
            case 71:
                i = 245;
                break;
            case 72:
                i = 85;
                break;
            case 73:
                i = 7;
                break;
            case 74:
                i = 151;
                break;
            case 75:
                i = 13;
                break;
            case 76:
                i = 72;
                break;
            case 77:
                i = 93;
                break;
            case 78:
                i = 91;
                break;
            case 79:
                i = 162;
                break;
            case 80:
                i = 223;
                break;
            case 81:
                i = 207;
                break;
            case 82:
                i = 228;
                break;
            case 83:
                i = 205;
                break;
            case 84:
                i = 158;
                break;
            case 85:
                i = 34;
                break;
            case 86:
                i = 184;
                break;
            case 87:
                i = 169;
                break;
            case 88:
                i = 100;
                break;
            case 89:
                i = 166;
                break;
            case 90:
                i = 230;
                break;
            case 91:
                i = 190;
                break;
            case 92:
                i = 219;
                break;
            case 93:
                i = 76;
                break;
            case 94:
                i = 181;
                break;
            case 95:
                i = 142;
                break;
            case 96:
                i = 221;
                break;
            case 97:
                i = 175;
                break;
            case 98:
                i = 128;
                break;
            case 99:
                i = 31;
                break;
            case 100:
                i = 6;
                break;
            case 101:
                i = 11;
                break;
            case 102:
                i = 113;
                break;
            case 103:
                i = 121;
                break;
            case 104:
                i = 199;
                break;
            case 105:
                i = 129;
                break;
            case 106:
                i = 33;
                break;
            case 107:
                i = 94;
                break;
            case 108:
                i = 238;
                break;
            case 109:
                i = 206;
                break;
            case 110:
                i = 59;
                break;
            case 111:
                i = 55;
                break;
            case 112:
                i = 110;
                break;
            case 113:
                i = 24;
                break;
            case 114:
                i = 2;
                break;
            case 115:
                i = 202;
                break;
            case 116:
                i = 224;
                break;
            case 117:
                i = 99;
                break;
            case 118:
                i = 111;
                break;
            case 119:
                i = 212;
                break;
            case 120:
                i = 215;
                break;
            case 121:
                i = 145;
                break;
            case 122:
                i = 117;
                break;
            case 123:
                i = 74;
                break;
            case 124:
                i = 119;
                break;
            case 125:
                i = 96;
                break;
            case 126:
                i = 37;
                break;
            case 127:
                i = 253;
                break;
            case 128:
                i = 243;
                break;
            case 129:
                i = 45;
                break;
            case 130:
                i = 143;
                break;
            case 131:
                i = 92;
                break;
            case 132:
                i = 86;
                break;
            case 133:
                i = 193;
                break;
            case 134:
                i = 38;
                break;
            case 135:
                i = 251;
                break;
            case 136:
                i = 41;
                break;
            case 137:
                i = 185;
                break;
            case 138:
                i = 63;
                break;
            case 139:
                i = 17;
                break;
            case 140:
                i = 68;
                break;
            case 141:
                i = 235;
                break;
            case 142:
                i = 64;
                break;
            case 143:
                i = 138;
                break;
            case 144:
                i = 29;
                break;
            case 145:
                i = 188;
                break;
            case 146:
                i = 132;
                break;
            case 147:
                i = 217;
                break;
            case 148:
                i = 196;
                break;
            case 149:
                i = 255;
                break;
            case 150:
                i = 84;
                break;
            case 151:
                i = 241;
                break;
            case 152:
                i = 136;
                break;
            case 153:
                i = 197;
                break;
            case 154:
                i = 102;
                break;
            case 155:
                i = 21;
                break;
            case 156:
                i = 30;
                break;
            case 157:
                i = 51;
                break;
            case 158:
                i = 187;
                break;
            case 159:
                i = 134;
                break;
            case 160:
                i = 71;
                break;
            case 161:
                i = 244;
                break;
            case 162:
                i = 1;
                break;
            case 163:
                i = 153;
                break;
            case 164:
                i = 154;
                break;
            case 165:
                i = 58;
                break;
            case 166:
                i = 214;
                break;
            case 167:
                i = 130;
                break;
            case 168:
                i = 120;
                break;
            case 169:
                i = 114;
                break;
            case 170:
                i = 165;
                break;
            case 171:
                i = 39;
                break;
            case 172:
                i = 125;
                break;
            case 173:
                i = 161;
                break;
            case 174:
                i = 171;
                break;
            case 175:
                i = 103;
                break;
            case 176:
                i = 159;
                break;
            case 177:
                i = 164;
                break;
            case 178:
                i = 211;
                break;
            case 179:
                i = 201;
                break;
            case 180:
                i = 198;
                break;
            case 181:
                i = 157;
                break;
            case 182:
                i = 53;
                break;
            case 183:
                i = 229;
                break;
            case 184:
                i = 9;
                break;
            case 185:
                i = 52;
                break;
            case 186:
                i = 189;
                break;
            case 187:
                i = 48;
                break;
            case 188:
                i = 127;
                break;
            case 189:
                i = 152;
                break;
            case 190:
                i = 179;
                break;
            case 191:
                i = 126;
                break;
            case 192:
                i = 146;
                break;
            case 193:
                i = 12;
                break;
            case 194:
                i = 16;
                break;
            case 195:
                i = 8;
                break;
            case 196:
                i = 50;
                break;
            case 197:
                i = 47;
                break;
            case 198:
                i = 115;
                break;
            case 199:
                i = 0;
                break;
            case 200:
                i = 218;
                break;
            case 201:
                i = 222;
                break;
            case 202:
                i = 28;
                break;
            case 203:
                i = 163;
                break;
            case 204:
                i = 195;
                break;
            case 205:
                i = 177;
                break;
            case 206:
                i = 176;
                break;
            case 207:
                i = 26;
                break;
            case 208:
                i = 43;
                break;
            case 209:
                i = 204;
                break;
            case 210:
                i = 32;
                break;
            case 211:
                i = 216;
                break;
            case 212:
                i = 112;
                break;
            case 213:
                i = 209;
                break;
            case 214:
                i = 36;
                break;
            case 215:
                i = 20;
                break;
            case 216:
                i = 87;
                break;
            case 217:
                i = 247;
                break;
            case 218:
                i = 80;
                break;
            case 219:
                i = 15;
                break;
            case 220:
                i = 156;
                break;
            case 221:
                i = 227;
                break;
            case 222:
                i = 167;
                break;
            case 223:
                i = 42;
                break;
            case 224:
                i = 240;
                break;
            case 225:
                i = 4;
                break;
            case 226:
                i = 77;
                break;
            case 227:
                i = 123;
                break;
            case 228:
                i = 200;
                break;
            case 229:
                i = 5;
                break;
            case 230:
                i = 231;
                break;
            case 231:
                i = 25;
                break;
            case 232:
                i = 239;
                break;
            case 233:
                i = 226;
                break;
            case 234:
                i = 57;
                break;
            case 235:
                i = 101;
                break;
            case 236:
                i = 22;
                break;
            case 237:
                i = 107;
                break;
            case 238:
                i = 54;
                break;
            case 239:
                i = 79;
                break;
            case 240:
                i = 109;
                break;
            case 241:
                i = 246;
                break;
            case 242:
                i = 252;
                break;
            case 243:
                i = 172;
                break;
            case 244:
                i = 139;
                break;
            case 245:
                i = 66;
                break;
            case 246:
                i = 106;
                break;
            case 247:
                i = 61;
                break;
            case 248:
                i = 44;
                break;
            case 249:
                i = 10;
                break;
            case 250:
                i = 250;
                break;
            case 251:
                i = 83;
                break;
            case 252:
                i = 95;
                break;
            case 253:
                i = 23;
                break;
            case 254:
                i = 14;
                break;
        } 
        int keyFragment = i;
        // Mixing dataKey with n makes the decryption key depend on the caller's key as well as the
        // constant at the call site.
        int keyMix = dataKey ^ n;
        // firstKey is the low byte of keyMix minus the fragment, wrapped into 0 to 255; for
        // example a low byte of 16 and a fragment of 40 gives -24, which becomes 232.
        int firstKey = (keyMix & 0xFF) - keyFragment;
        if (firstKey < 0)
            firstKey += 256; 
        // secondKey does the same with bits 8 to 15 of keyMix, so the two keys come from different
        // bytes of the same value.
        int secondKey = ((keyMix & 0xFFFF) >>> 8) - keyFragment;
        if (secondKey < 0)
            secondKey += 256; 
        // Characters alternate between the two keys: even positions use firstKey, odd positions
        // use secondKey.
        for (int j = 0; j < data.length; j++) {
            if (j % 2 == 0) {
                data[j] = (char)(data[j] ^ firstKey);
                // After each use the key is rotated right by three bits within a byte and XORed
                // with the character just decoded, so every later character depends on the earlier
                // ones; for example a key of 1 rotates to 32 before that XOR.
                firstKey = ((firstKey >>> 3 | firstKey << 5) ^ data[j]) & 0xFF;
            } else {
                data[j] = (char)(data[j] ^ secondKey);
                // The odd-position key rolls forward the same way, independently of the
                // even-position key.
                secondKey = ((secondKey >>> 3 | secondKey << 5) ^ data[j]) & 0xFF;
            } 
        } 
        // Caches the interned result in the slot and returns it in one step.
        return (decodedStrings[slot] = (new String(data)).intern());
    }
}
