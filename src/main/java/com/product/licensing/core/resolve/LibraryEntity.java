/*
 * Builds a license record from an owner key, product and dates, and verifies it in the constructor
 * before storing the LicenseCheck that every later query goes through. The constructor asks the
 * check whether the key is licensed and reads a type character from its value. When that type
 * differs from the compared character, it decodes a signature segment through reflectively
 * resolved methods and verifies it against a verification key. A proxy-based rejection test runs
 * before or after that sequence, and strings come from a static table that decrypt decodes lazily
 * and caches per index.
 */
package com.product.licensing.core.resolve;

import com.I.H.H.resolve.ActivationQuery;
import com.I.H.H.resolve.DateQuery;
import com.I.H.H.resolve.FlagQuery;
import com.I.H.H.resolve.LicenseCheck;
import com.I.H.H.resolve.LicensedQuery;
import com.I.H.H.resolve.PropertyQuery;
import com.I.H.H.resolve.ValidationRequest;
import com.I.H.H.resolve.ValueQuery;
import com.app.plugin.core.reflect.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import com.product.common.model.AbstractEntity;
import com.app.plugin.core.LicenseException;

public final class LibraryEntity extends AbstractEntity implements License {
    // substitution table used to derive the per-string decryption seed
    private static final int[] SUBSTITUTION = {
            185, 146, 181, 224, 175, 177, 253, 18, 204, 30, 9, 79, 55, 3, 15, 97,
            49, 192, 25, 226, 145, 231, 154, 198, 220, 68, 219, 196, 197, 191, 23, 111,
            43, 124, 140, 76, 178, 19, 166, 134, 171, 5, 50, 141, 225, 37, 208, 138,
            69, 84, 67, 7, 165, 22, 45, 203, 235, 162, 157, 29, 187, 39, 54, 205,
            20, 234, 255, 190, 92, 117, 238, 72, 212, 59, 215, 243, 122, 104, 216, 174,
            57, 135, 1, 164, 147, 149, 46, 12, 168, 85, 125, 236, 53, 36, 252, 159,
            207, 200, 41, 28, 33, 156, 228, 184, 120, 155, 148, 94, 51, 132, 74, 47,
            112, 161, 95, 172, 183, 160, 139, 80, 230, 113, 153, 150, 93, 26, 227, 254,
            109, 182, 247, 158, 17, 86, 24, 142, 222, 6, 27, 62, 179, 8, 96, 119,
            48, 176, 152, 210, 170, 0, 75, 188, 136, 202, 101, 107, 237, 81, 130, 229,
            64, 65, 201, 223, 16, 38, 240, 61, 31, 89, 246, 100, 121, 199, 103, 21,
            66, 10, 126, 195, 42, 169, 241, 2, 194, 186, 4, 105, 131, 88, 211, 118,
            193, 82, 189, 251, 115, 35, 244, 60, 58, 144, 11, 123, 63, 151, 213, 114,
            167, 87, 163, 13, 106, 70, 90, 40, 56, 32, 110, 99, 77, 34, 180, 78,
            128, 232, 44, 83, 73, 248, 218, 233, 127, 217, 239, 102, 209, 71, 91, 221,
            137, 214, 250, 242, 173, 129, 143, 98, 108, 116, 206, 52, 245, 249, 14, 133
    };

    @NotNull
    private final String owner;
    @NotNull
    private final String product;
    @NotNull
    private final Date issueDate;
    @NotNull
    private final Date expiryDate;
    private final LicenseCheck token;
    /**
     * Fourteen entries unpacked once at class load; STRING_CACHE holds decrypt's per-index results
     * and stays null at an index until that index is first requested.
     */
    private static final String[] STRING_TABLE;
    private static final String[] STRING_CACHE;

    static {
        // unpacks the length-prefixed string chunks of both segments
        String[] table = new String[14];
        int count = 0;
        String[] packed = {"", ""};
        // Each segment opens with a chunk of firstLengths[segment] chars; after every chunk the
        // next char's code value gives the following chunk's length, and unpacking stops once
        // position reaches the segment length.
        int[] firstLengths = {6, 21};
        int[] segmentMasks = {8, 87};
        int[] chunkMasks = {99, 110, 17, 45, 93, 29, 112};
        for (int segment = 0; segment < packed.length; segment++) {
            String data = packed[segment];
            int length = data.length();
            int chunkLength = firstLengths[segment];
            int position = 0;
            while (true) {
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    // The mask is the segment mask XOR the chunk mask chosen by index mod 7, so
                    // index 0 of segment 0 uses 8 ^ 99 = 107.
                    chars[i] = (char) (chars[i] ^ (segmentMasks[segment] ^ chunkMasks[i % 7]));
                }
                table[count++] = new String(chars).intern();
                position += chunkLength;
                if (position >= length) {
                    break;
                }
                chunkLength = data.charAt(position);
                position++;
            }
        }
        STRING_TABLE = table;
        STRING_CACHE = new String[14];
    }

    public LibraryEntity(@NotNull String owner, @NotNull String product, @NotNull Date issueDate, Date expiryDate) throws LicenseException {
        // key feeds every decrypt and ReflectionLookup.resolve call; verifyKey is derived from it
        // and passed only to the verification call.
        long key = 93809852418213L;
        long verifyKey = key ^ 0x7052114cb89eL;
        this.owner = owner;
        this.product = product;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        // the proxy check runs either before or after the signature check, chosen at random
        boolean checkFirst = new Random(System.nanoTime()).nextBoolean();
        if (checkFirst && isRejected(owner, key)) {
            throw new LicenseException("");
        }
        LicenseCheck lc = new LicenseCheck(owner);
        // Only a result that is the Boolean.TRUE instance passes; null or any other value throws.
        if (lc.evaluate(new LicensedQuery()) != Boolean.TRUE) {
            throw new LicenseException("");
        }
        // The type character comes from decoding the string form of the ValueQuery result, so a
        // null result is decoded as the text "null".
        char type = InfoParser.typeOf(InfoParser.decode(String.valueOf(lc.evaluate(new ValueQuery()))));
        if ("".charAt(0) != type) {
            if ("".charAt(0) != type || !Boolean.TRUE.equals(lc.evaluate(new FlagQuery()))) {
                throw new LicenseException("");
            }
            String signature = String.valueOf(lc.evaluate(new PropertyQuery()));
            // The signature must begin with the first decrypted entry; the prefix used to find the
            // encoded segment is a second entry, decrypted for a different id.
            if (!signature.startsWith(decrypt(823250670 + 5576, -823250670 - -18770, (int) key))) {
                throw new LicenseException("");
            }
            int end = signature.indexOf(':', decrypt(823250670 + 5577, 823250670 - 4488, (int) key).length());
            // end must lie strictly after the prefix, so the segment between them is non-empty;
            // with a 4-char prefix and ':' at index 4, end is 4 and the key is rejected.
            if (end <= decrypt(823250670 + 5577, 823250670 - 4488, (int) key).length()) {
                throw new LicenseException("");
            }
            Object[] decoderArgs = ReflectionLookup.noArgs();
            // The decoder comes from a static call (null target) with no arguments; the next
            // resolved method runs on it with the segment's UTF-8 bytes and its result is cast to
            // byte[].
            Object decoder = invoke(ReflectionLookup.resolve(641293804859040824L, key), null, decoderArgs);
            Object[] decodeArgs = ReflectionLookup.args(signature.substring(decrypt(823250670 + 5577, 823250670 - 4488, (int) key)
                    .length(), end).getBytes(StandardCharsets.UTF_8));
            byte[] decoded = (byte[]) invoke(ReflectionLookup.resolve(641701062205218373L, key), decoder, decodeArgs);
            Object[] verifyArgs = ReflectionLookup.args(new SignatureCheck(this, decoded), verifyKey,
                    Keys.verificationKey().getBytes(StandardCharsets.UTF_8));
            // The result is unboxed from Boolean, so a null return throws NullPointerException
            // rather than failing the check.
            boolean verified = (Boolean) invoke(ReflectionLookup.resolve(641235849242283337L, key), null, verifyArgs);
            if (!verified) {
                throw new LicenseException("");
            }
        }
        if (!checkFirst && isRejected(owner, key)) {
            throw new LicenseException("");
        }
        // token is assigned only after every check passes, so any thrown LicenseException leaves
        // no instance behind.
        this.token = lc;
    }

    // passes the key through a proxied function and rejects it if the result is well-formed
    private static boolean isRejected(String owner, long key) {
        // The argument list is null, a one-element interface array holding Function, and
        // ProxyHandler.INSTANCE; the returned object is cast to Function before the owner is
        // applied to it.
        Object[] proxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, ProxyHandler.INSTANCE);
        Function function = Function.class.cast(invoke(ReflectionLookup.resolve(619261801403631971L, key), null, proxyArgs));
        Object[] applyArgs = ReflectionLookup.args(owner);
        Object applied = invoke(ReflectionLookup.resolve(619600244464001616L, key), function, applyArgs);
        // Whatever the function returns is wrapped in a fresh LicenseCheck, and only a licensed
        // result counts as a rejection.
        return Boolean.TRUE.equals(new LicenseCheck(applied).evaluate(new LicensedQuery()));
    }

    @Override
    @NotNull
    public String getOwner() {
        return owner;
    }

    @Override
    @NotNull
    public LicenseCheck getCheck() {
        return token;
    }

    /** The key's text. */
    @Override
    @NotNull
    public String getText() {
        // Returns the same owner string as getOwner.
        return owner;
    }

    /** The date of the build the key is checked for. */
    @Override
    public Date getItemId() {
        return issueDate;
    }

    @Override
    @NotNull
    public String getProduct() {
        return product;
    }

    @Override
    public String getDateKey() {
        // The date key is simply the product name.
        return getProduct();
    }

    @Override
    @NotNull
    public Date getIssueDate() {
        return issueDate;
    }

    @Override
    public boolean isValid() {
        // Delegates with ignorePlatform set to true.
        return validate(true);
    }

    @Override
    public boolean validate(boolean ignorePlatform) {
        // Returns the negation of a Boolean.TRUE match, so a null or non-Boolean evaluation result
        // yields true.
        return !Boolean.TRUE.equals(token.evaluate(new ValidationRequest(getProduct(), issueDate, expiryDate, ignorePlatform)));
    }

    @Override
    public Date getServerDate() {
        // The result is cast to Date; a non-Date result throws ClassCastException, while null is
        // returned as is.
        return (Date) token.evaluate(new DateQuery(getProduct()));
    }

    @Override
    public String getSummary() {
        return describe();
    }

    private char readStatusCode() {
        // Shared by the four status checks; each call evaluates a new ValueQuery, with no caching
        // between them.
        var status = getCheck().evaluate(new ValueQuery());
        var statusCode =InfoParser.decode(String.valueOf(status));
        return InfoParser.statusOf(statusCode);
    }
    
    @Override
    public boolean isEnterprise() {
        char code = readStatusCode();
        return (code == 'E');
    }
    
    @Override
    public boolean isFloating() {
        char s = readStatusCode();
        return (s == 'F');
    }
    
    @Override
    public boolean isActivated() {
        var status = token.evaluate(new ActivationQuery());
        return Boolean.TRUE.equals(status);
    }
    
    @Override
    public boolean isPremium() {
        char statusCode= readStatusCode();
        return (statusCode == 'P');
    }
    
    @Override
    public boolean isLegacy() {
        // Fixed at false regardless of the token.
        return false;
    }
    
    @Override
    public boolean isOffline() {
        char statusCode = readStatusCode();
        return (statusCode == 'O');
    }

    @Override
    public int getPriority() {
        // Fixed at 0 regardless of the token.
        return 0;
    }
    
    @Override
    public Date getExpirationDate() {
        // Uses the renewal date parsed from the token, not the expiryDate field.
        return getRenewalDate();
    }

    @Override
    public Date getRenewalDate() {
        var date = token.evaluate(new ValueQuery());
        var parsedDate = InfoParser.dateOf(String.valueOf(date));
        // Falls back to the current time when the value cannot be parsed to a date.
        return (parsedDate != null) ? parsedDate : new Date();
    }

    /**
     * Unwraps InvocationTargetException so the invoked method's own exception reaches the caller
     * unchanged.
     */
    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    private static String decrypt(int id, int seed, int key) {
        // The 16-bit index must fall within 0 to 13, the table size, or the array access throws.
        int index = (id ^ key ^ 0xffffec13) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] chars = STRING_TABLE[index].toCharArray();
            int shift = SUBSTITUTION[chars[0] & 0xff];
            int mixed = seed ^ key;
            // Both starting keys are wrapped back into 0 to 255; a low byte of 10 with shift 30
            // gives -20 + 256 = 236.
            int even = (mixed & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    // The key rotates right by 3 within a byte, then mixes in the just-decoded
                    // char, so each char depends on the previous one of the same parity.
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            // Once cached, an index returns the same string on later calls, whatever seed is
            // passed.
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    /**
     * The unchecked cast is erased, letting a checked exception escape undeclared; the return type
     * lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
