package com.app.ide.account.resolve;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.jetbrains.account.AccountInfoHelper;
import com.app.plugin.core.AccountService;
import com.I.H.H.notify.ApplicationRef;
import com.app.sdk.core.resolve.AuthResponse;
import com.intellij.ide.Prefs;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

import com.jetbrains.I.h.IN;
import com.jetbrains.I.h.n;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartupContext {
    private static final Charset charset;
    private static final byte[] xorKey;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private final @NotNull Dispatcher provider;
    private volatile @NotNull ApplicationRef state = ApplicationRef.EMPTY;

    static {
        // Unpacks the string table from two packed literals; every segment after the first is prefixed by its length
        int[] salts = {92, 49, 92, 60, 43, 25, 114};
        String[] strings = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 27;
        int mask = 76;
        boolean lastPack = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (mask ^ salts[j % 7]));
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (lastPack) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            segmentLength = 25;
            mask = 67;
            lastPack = true;
            pos = -1;
        }
        encodedStrings = strings;
        decodedStrings = new String[22];
        charset = StandardCharsets.UTF_8;
        xorKey = decodeString(741462990 + (char) -18159, -741462990 + -(char) -6751, (int) 25992400537614L)
                .getBytes(charset);
    }

    public StartupContext(@NotNull Dispatcher provider) {
        this.provider = provider;
        setState(loadState());
    }

    private static @NotNull ApplicationRef loadState() {
        String refreshToken = readRefreshToken();
        if (refreshToken != null) {
            ApplicationRef parsed = AuthResponse.parseToken(refreshToken);
            if (parsed != null) {
                return parsed;
            }
        }

        return ApplicationRef.of(readUserName(), readToken());
    }

    public @NotNull Dispatcher getProvider() {
        return this.provider;
    }

    public boolean hasState() {
        return this.state.getToken() != null;
    }

    public @NotNull ApplicationRef getState() {
        return this.state;
    }

    public void setState(@NotNull ApplicationRef state) {
        this.state = state;
        AccountInfoHelper.notifyAuthStateChanged(AccountInfoHelper.createJbaData(state));
    }

    @SuppressWarnings("unchecked")
    public @NotNull CompletableFuture<@NotNull List<n>> fetchAccounts() {
        try {
            Object[] args = ReflectionLookup.args((Supplier<List>) () -> {
                try {
                    long key = 71157738128539L;
                    long sourceKey = key ^ 0x3a5444743a75L;
                    try {
                        Object source = invokeResolved(4955684109715179898L, key, null, ReflectionLookup.args(sourceKey));
                        return (List) invokeResolved(4955888108947651941L, key, source, ReflectionLookup.noArgs());
                    } catch (Throwable e) {
                        return (List) invokeResolved(4962435373498029148L, key, null, ReflectionLookup.noArgs());
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, AppExecutorUtil.getAppExecutorService());
            return (CompletableFuture<List<n>>) invokeResolved(4230257212499098220L, 34656678984333L, null, args);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    public @NotNull PluginMouseListener<String> fetchToken() {
        try {
            String refreshToken = this.state.getRefreshToken();
            if (refreshToken == null) {
                return PluginMouseListener.wrap(null);
            }

            Object[] args = ReflectionLookup.args((Supplier<PluginMouseListener>) () -> {
                long key = 1595774691373L;
                long mixed = key ^ 0x42cee886e8dfL;
                long callKey = mixed >>> 8;
                int callSalt = (int) (mixed << 56 >>> 56);
                try {
                    String accessToken = (String) invokeResolved(7526539948551988811L, key, null,
                            ReflectionLookup.args(callKey, (byte) callSalt));
                    return this.provider.exchange(accessToken, refreshToken);
                } catch (Throwable e) {
                    return PluginMouseListener.wrap(null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            CompletableFuture future = (CompletableFuture) invokeResolved(-408278925294159219L, 135771165096556L, null, args);
            return PluginMouseListener.fromFuture(future, () -> null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    public @NotNull PluginMouseListener<TaskState<ApplicationRef>> signIn(@Nullable n account, @NotNull LicenseSource licenseSource) {
        try {
            Object[] args = ReflectionLookup.args((Supplier<TaskSource>) () -> {
                long key = 41352665734531L;
                long infoKey = key ^ 0x5f7fdd33e36dL;
                long mixed = key ^ 0x662149e01d71L;
                long callKey = mixed >>> 8;
                int callSalt = (int) (mixed << 56 >>> 56);
                try {
                    IN info = (IN) invokeResolved(-7071138109461049246L, key, null, ReflectionLookup.args(infoKey));
                    String accessToken = (String) invokeResolved(-7071354161474006043L, key, null,
                            ReflectionLookup.args(callKey, (byte) callSalt));
                    String user = (String) invokeResolved(-7071283920843509022L, key, info, ReflectionLookup.noArgs());
                    String organization = (String) invokeResolved(-7071728404443080693L, key, info, ReflectionLookup.noArgs());
                    String license = (String) invokeResolved(-7071663196243413371L, key, info, ReflectionLookup.noArgs());
                    String tokenRef = (String) invokeResolved(-7071570355173254702L, key, info, ReflectionLookup.noArgs());
                    TaskSource source = this.provider.startAuth(accessToken, user, organization, license, true, tokenRef,
                            account, this::applyResult, licenseSource);
                    source.start();
                    return source;
                } catch (Throwable e) {
                    return new TaskSource<>(TaskState.failure(e), null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            CompletableFuture future = (CompletableFuture) invokeResolved(1372341431503672275L, 125629803729714L, null, args);
            return PluginMouseListener.mapResult(PluginMouseListener.fromFuture(future, TaskState::empty), (result) -> {
                return result.map((Function<AuthResponse, ApplicationRef>) (t) -> {
                    return t == null ? null : t.getSession();
                });
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    public @NotNull PluginMouseListener<TaskSource<ApplicationRef>> signInSilently(@Nullable n account, @NotNull LicenseSource licenseSource) {
        try {
            Object[] args = ReflectionLookup.args((Supplier<TaskSource>) () -> {
                long key = 129519403717093L;
                long infoKey = key ^ 0xf2fe1ccaf0bL;
                long mixed = key ^ 0x3671751f5117L;
                long callKey = mixed >>> 8;
                int callSalt = (int) (mixed << 56 >>> 56);
                try {
                    IN info = (IN) invokeResolved(-3334892388569605116L, key, null, ReflectionLookup.args(infoKey));
                    String accessToken = (String) invokeResolved(-3333841803036860541L, key, null,
                            ReflectionLookup.args(callKey, (byte) callSalt));
                    String user = (String) invokeResolved(-3333911749462081916L, key, info, ReflectionLookup.noArgs());
                    String organization = (String) invokeResolved(-3334216046132456339L, key, info, ReflectionLookup.noArgs());
                    String license = (String) invokeResolved(-3334291437733119261L, key, info, ReflectionLookup.noArgs());
                    String tokenRef = (String) invokeResolved(-3334092631095880268L, key, info, ReflectionLookup.noArgs());
                    return this.provider.startAuth(accessToken, user, organization, license, false, tokenRef,
                            account, this::applyResult, licenseSource).map((t) -> {
                        return t == null ? null : t.getSession();
                    });
                } catch (Throwable e) {
                    return new TaskSource<>(TaskState.failure(e), null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            CompletableFuture future = (CompletableFuture) invokeResolved(-1197502353553739847L, 113200410193752L, null, args);
            return PluginMouseListener.fromFutureOrDefault(future, () -> {
                return new TaskSource<>(TaskState.empty(), null);
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void applyResult(AuthResponse result) {
        if (result != null) {
            saveState(result.getSession());
        }
    }

    public void saveState(ApplicationRef state) {
        if (state == null) {
            return;
        }
        setState(state);
        storeCredentials(state.getToken(), state.getUserName(), state.getRefreshToken());
        if (AccountService.hasInstance()) {
            AccountService service = AccountService.current();
            if (service == null) {
                return;
            }
            service.refresh();
        }
    }

    public void logout() {
        String token = this.state.getRefreshToken();

        setState(ApplicationRef.EMPTY);
        Prefs.remove(tokenKey());
        Prefs.remove(userNameKey());
        Prefs.remove(refreshTokenKey());

        provider.revoke(token);
    }

    private static @Nullable String readUserName() {
        return decrypt(Prefs.get(userNameKey(), null));
    }

    private static @Nullable String readToken() {
        return decrypt(Prefs.get(tokenKey(), null));
    }

    private static @Nullable String readRefreshToken() {
        return decrypt(Prefs.get(refreshTokenKey(), null));
    }

    private static void storeCredentials(String token, String userName, String refreshToken) {
        Prefs.put(tokenKey(), encrypt(token));
        if (userName != null) {
            Prefs.put(userNameKey(), encrypt(userName));
        }
        if (refreshToken != null) {
            Prefs.put(refreshTokenKey(), encrypt(refreshToken));
        } else {
            Prefs.remove(refreshTokenKey());
        }
    }

    private static String tokenKey() {
        return decodeString(-1295758020  - -20107, 1295758020  - 22446, (int)44273818607381L);
    }

    private static String userNameKey() {
        return decodeString((1888849770  ) + (char)-5847, (-1888849770  ) + (-(char)-11470), (int)5757662264384L);
    }

    private static String refreshTokenKey() {
        return decodeString((181269810  ) + (char)-20445, (181269810  ) + (char)-20039, (int)116595295854981L);
    }

    private static String encrypt(String value) {
        try {
            if (value == null) return null;
            Object codec = invokeResolved(-2987158176967562585L, 8674705528533L, null, ReflectionLookup.noArgs());
            byte[] result = (byte[]) invokeResolved(-2987246996015737299L, 8674705528533L, codec,
                    ReflectionLookup.args(xorWithKey(value.getBytes(charset))));
            return new String(result, charset);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static String decrypt(String value) {
        try {
            if (value == null) return null;
            Object codec = invokeResolved(-8931883929714412259L, 105505800553558L, null, ReflectionLookup.noArgs());
            byte[] result = (byte[]) invokeResolved(-8929286682137193802L, 105505800553558L, codec,
                    ReflectionLookup.args(value.getBytes(charset)));
            return new String(xorWithKey(result), charset);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // XORs the bytes in place with the repeating key
    private static byte[] xorWithKey(byte[] input) {
        for (int i = 0; i < input.length; i++) {
            input[i] ^= xorKey[i % xorKey.length];
        }
        return input;
    }

    // Looks up a method in the table and invokes it, rethrowing whatever the target throws
    private static Object invokeResolved(long id, long key, Object target, Object[] args) throws Throwable {
        Method method = ReflectionLookup.lookup(id, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Decodes and caches an entry of the string table
    private static String decodeString(int index, int key, int seed) {
        int idx =  (((index ^ seed) ^ 0xFFFF84D2)  & 0xFFFF);
        if (decodedStrings[idx] != null) {
            return decodedStrings[idx];
        }
        char[] chars = encodedStrings[idx].toCharArray();
        int d =
                switch (( char)  chars[0] & 0xFF) {
                    case 0 -> 3;
                    case 1 -> 161;
                    case 2 -> 8;
                    case 3 -> 37;
                    case 4 -> 101;
                    case 5 -> 164;
                    case 6 -> 125;
                    case 7 -> 21;
                    case 8 -> 55;
                    case 9 -> 89;
                    case 10 -> 83;
                    case 11 -> 26;
                    case 12 -> 16;
                    case 13 -> 135;
                    case 14 -> 195;
                    case 15 -> 114;
                    case 16 -> 128;
                    case 17 -> 163;
                    case 18 -> 70;
                    case 19 -> 203;
                    case 20 -> 140;
                    case 21 -> 243;
                    case 22 -> 156;
                    case 23 -> 171;
                    case 24 -> 126;
                    case 25 -> 197;
                    case 26 -> 51;
                    case 27 -> 184;
                    case 28 -> 47;
                    case 29 -> 172;
                    case 30 -> 151;
                    case 31 -> 10;
                    case 32 -> 39;
                    case 33 -> 250;
                    case 34 -> 96;
                    case 35 -> 249;
                    case 36 -> 138;
                    case 37 -> 20;
                    case 38 -> 170;
                    case 39 -> 14;
                    case 40 -> 141;
                    case 41 -> 6;
                    case 42 -> 35;
                    case 43 -> 131;
                    case 44 -> 237;
                    case 45 -> 104;
                    case 46 -> 210;
                    case 47 -> 48;
                    case 48 -> 113;
                    case 49 -> 66;
                    case 50 -> 57;
                    case 51 -> 1;
                    case 52 -> 33;
                    case 53 -> 93;
                    case 54 -> 44;
                    case 55 -> 79;
                    case 56 -> 206;
                    case 57 -> 69;
                    case 58 -> 106;
                    case 59 -> 218;
                    case 60 -> 130;
                    case 61 -> 251;
                    case 62 -> 56;
                    case 63 -> 92;
                    case 64 -> 28;
                    case 65 -> 180;
                    case 66 -> 202;
                    case 67 -> 149;
                    case 68 -> 241;
                    case 69 -> 223;
                    case 70 -> 168;
                    case 71 -> 232;
                    case 72 -> 235;
                    case 73 -> 132;
                    case 74 -> 67;
                    case 75 -> 136;
                    case 76 -> 29;
                    case 77 -> 219;
                    case 78 -> 200;
                    case 79 -> 80;
                    case 80 -> 75;
                    case 81 -> 144;
                    case 82 -> 143;
                    case 83 -> 208;
                    case 84 -> 2;
                    case 85 -> 252;
                    case 86 -> 13;
                    case 87 -> 90;
                    case 88 -> 100;
                    case 89 -> 231;
                    case 90 -> 85;
                    case 91 -> 59;
                    case 92 -> 160;
                    case 93 -> 205;
                    case 94 -> 109;
                    case 95 -> 102;
                    case 96 -> 254;
                    case 97 -> 244;
                    case 98 -> 186;
                    case 99 -> 49;
                    case 100 -> 150;
                    case 101 -> 23;
                    case 102 -> 24;
                    case 103 -> 194;
                    case 104 -> 173;
                    case 105 -> 220;
                    case 106 -> 139;
                    case 107 -> 34;
                    case 108 -> 230;
                    case 109 -> 73;
                    case 110 -> 234;
                    case 111 -> 159;
                    case 112 -> 175;
                    case 113 -> 221;
                    case 114 -> 142;
                    case 115 -> 240;
                    case 116 -> 209;
                    case 117 -> 189;
                    case 118 -> 12;
                    case 119 -> 188;
                    case 120 -> 174;
                    case 121 -> 18;
                    case 122 -> 27;
                    case 123 -> 214;
                    case 124 -> 233;
                    case 125 -> 152;
                    case 126 -> 211;
                    case 127 -> 207;
                    case 128 -> 154;
                    case 129 -> 91;
                    case 130 -> 116;
                    case 131 -> 119;
                    case 132 -> 145;
                    case 133 -> 217;
                    case 134 -> 62;
                    case 135 -> 15;
                    case 136 -> 99;
                    case 137 -> 181;
                    case 138 -> 43;
                    case 139 -> 120;
                    case 140 -> 87;
                    case 141 -> 236;
                    case 142 -> 158;
                    case 143 -> 216;
                    case 144 -> 36;
                    case 145 -> 129;
                    case 146 -> 78;
                    case 147 -> 76;
                    case 148 -> 198;
                    case 149 -> 248;
                    case 150 -> 123;
                    case 151 -> 253;
                    case 152 -> 0;
                    case 153 -> 185;
                    case 154 -> 31;
                    case 155 -> 224;
                    case 156 -> 228;
                    case 157 -> 245;
                    case 158 -> 9;
                    case 159 -> 86;
                    case 160 -> 61;
                    case 161 -> 105;
                    case 162 -> 153;
                    case 163 -> 110;
                    case 164 -> 247;
                    case 165 -> 68;
                    case 166 -> 82;
                    case 167 -> 204;
                    case 168 -> 58;
                    case 169 -> 32;
                    case 170 -> 182;
                    case 171 -> 11;
                    case 172 -> 98;
                    case 173 -> 227;
                    case 174 -> 72;
                    case 175 -> 25;
                    case 176 -> 148;
                    case 177 -> 246;
                    case 178 -> 226;
                    case 179 -> 229;
                    case 180 -> 40;
                    case 181 -> 124;
                    case 182 -> 17;
                    case 183 -> 177;
                    case 184 -> 225;
                    case 185 -> 169;
                    case 186 -> 187;
                    case 187 -> 71;
                    case 188 -> 94;
                    case 189 -> 45;
                    case 190 -> 167;
                    case 191 -> 111;
                    case 192 -> 95;
                    case 193 -> 147;
                    case 194 -> 22;
                    case 195 -> 108;
                    case 196 -> 118;
                    case 197 -> 107;
                    case 198 -> 165;
                    case 199 -> 77;
                    case 200 -> 199;
                    case 201 -> 38;
                    case 202 -> 52;
                    case 203 -> 4;
                    case 204 -> 133;
                    case 205 -> 134;
                    case 206 -> 84;
                    case 207 -> 213;
                    case 208 -> 222;
                    case 209 -> 81;
                    case 210 -> 60;
                    case 211 -> 162;
                    case 212 -> 50;
                    case 213 -> 122;
                    case 214 -> 117;
                    case 215 -> 212;
                    case 216 -> 65;
                    case 217 -> 88;
                    case 218 -> 166;
                    case 219 -> 46;
                    case 220 -> 255;
                    case 221 -> 5;
                    case 222 -> 97;
                    case 223 -> 30;
                    case 224 -> 215;
                    case 225 -> 176;
                    case 226 -> 112;
                    case 227 -> 127;
                    case 228 -> 239;
                    case 229 -> 121;
                    case 230 -> 137;
                    case 231 -> 146;
                    case 232 -> 157;
                    case 233 -> 115;
                    case 234 -> 41;
                    case 235 -> 238;
                    case 236 -> 64;
                    case 237 -> 42;
                    case 238 -> 53;
                    case 239 -> 63;
                    case 240 -> 192;
                    case 241 -> 19;
                    case 242 -> 54;
                    case 243 -> 179;
                    case 244 -> 74;
                    case 245 -> 7;
                    case 246 -> 103;
                    case 247 -> 155;
                    case 248 -> 183;
                    case 249 -> 191;
                    case 250 -> 196;
                    case 251 -> 193;
                    case 252 -> 190;
                    case 253 -> 242;
                    case 254 -> 178;
                    default -> 201;
                };
        int mixed = key ^ seed;
        int lowByte = mixed & 0xFF;
        int highByte = (mixed & 0xFFFF) >>> 8;
        int k =  ((lowByte)  -d) < 0 ?  ((lowByte)  -d)+256 : ((lowByte)  -d);
        int kHigh =  ((highByte)  -d) < 0 ?  ((highByte)  -d)+256 : ((highByte)  -d);
        for (int i = 0; i < chars.length; i++) {
            if (i%2 == 0) {
                chars[i] ^= k;
                k = ((k >>> 3) | (k << 5))^ (chars[i]);
                k = k & 0xFF;
            } else {
                chars[i] ^= kHigh;
                kHigh = ((kHigh >>> 3) | (kHigh << 5))^ chars[i];
                kHigh = kHigh & 0xFF;
            }
        }
        decodedStrings[idx] = new String(chars).intern();
        return decodedStrings[idx];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
