package com.jetbrains.account;

import com.app.plugin.core.AccountService;
import com.I.H.H.notify.ApplicationRef;
import com.I.H.H.resolve.EncodedLicense;
import com.I.H.H.resolve.FileLicense;
import com.I.H.H.resolve.LicenseBundle;
import com.I.H.H.resolve.PluginStartupLoader;
import com.I.H.H.resolve.ServiceHub;
import com.app.ide.account.resolve.StartupContext;
import com.I.H.H.resolve.TextQuery;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.I.h.Iw;

import java.io.IOException;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts account and license data into the objects of {@link JBAccountInfoService}.
 */
public final class AccountInfoHelper {
    private static boolean testMode = false;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table; after the first chunk, each chunk is preceded by its length.
    static {
        String[] strings = new String[17];
        int count = 0;
        setTestMode(false);
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 122;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 66;
                        break;
                    case 2:
                        mask = 36;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 50;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < length) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            length = "".length();
            chunkLength = '\u0017';
            position = -1;
            key = 93;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[17];
    }

    @Nullable
    public static JBAccountInfoService.JBAData createJbaData(@Nullable ApplicationRef user) {
        if (isLive()) {
            if (user == null) return null;
        }
        String id = user.getUserId();
        if (id == null) return null;
        return new JBAccountInfoService.JBAData(id, user.getLoginName(), user.getEmail(), user.getPresentableName());
    }

    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList createLicenseList(@NotNull LicenseBundle licenseBundle) {
        if (!isTestMode() && licenseBundle == null) {
            throwError(0);
        }
        List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(licenseBundle.getLicenses(), license -> {
            return createJbaLicense(0x4E08824409A8L ^ 0x549AE9EA89DL, license);
        });
        return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense createJbaLicense(@NotNull long key, @NotNull EncodedLicense encodedLicense) {
        boolean live = isLive();
        if (live && encodedLicense == null) {
            throwError(1);
        }
        String licenseId = encodedLicense.getLicenseId();
        String productCode = encodedLicense.getProductCode();
        JBAccountInfoService.LicenseKind licenseKind = resolveLicenseKind(key ^ 0x2D6C10558074L, encodedLicense);
        JBAccountInfoService.LicenseeType licenseeType;
        switch (encodedLicense.getLicenseeTypeCode()) {
            case 'C':
                licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
                break;
            case 'E':
                licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
                break;
            case 'F':
            case 'P':
                licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
                break;
            case 'L':
                licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
                break;
            case 'O':
                licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
                break;
            default:
                licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
                break;
        }
        String licensedTo = encodedLicense.getLicensedTo();
        Date expirationDate = encodedLicense.getExpirationDate();
        Instant expiresOn = (!live || expirationDate != null) ? expirationDate.toInstant() : Instant.MAX;
        JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(licenseId, productCode, licenseKind, licenseeType, licensedTo, expiresOn);
        if (!live) {
            AccountService.setArguments(new String[5]);
        }
        return license;
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull long key, @NotNull EncodedLicense encodedLicense) {
        boolean testMode = isTestMode();
        if (!testMode && encodedLicense == null) {
            throwError(2);
        }
        String str;
        if (testMode || (encodedLicense instanceof FileLicense)) {
            str = String.valueOf(((FileLicense) encodedLicense).getCheck().evaluate(new TextQuery()));
        } else {
            str = "";
        }
        boolean startsWith = str.startsWith(decodeString(1016054640 - 20004, 1016054640 - 26132, (int) key));
        if (!testMode) {
            if (startsWith) {
                JBAccountInfoService.LicenseKind licenseKind = JBAccountInfoService.LicenseKind.TRIAL;
                if (licenseKind == null) {
                    throwError(3);
                }
                return licenseKind;
            }
            startsWith = str.startsWith(decodeString(1016054640 - 20003, 1016054640 - (char) -27610, (int) key));
        }
        if (startsWith) {
            JBAccountInfoService.LicenseKind licenseKind2 = JBAccountInfoService.LicenseKind.FREE;
            if (licenseKind2 == null) {
                throwError(4);
            }
            return licenseKind2;
        }
        JBAccountInfoService.LicenseKind licenseKind3 = JBAccountInfoService.LicenseKind.STANDARD;
        if (licenseKind3 == null) {
            throwError(5);
        }
        return licenseKind3;
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration createServiceConfiguration(long key) throws IOException {
        return new JBAccountInfoService.JbaServiceConfiguration(Iw.H(key ^ 0x3EB0BC9362C6L), Iw.h((key ^ 0x5DDBE2606597L) >>> 8, (byte) (((key ^ 0x5DDBE2606597L) << 56) >>> 56)), decryptString(key ^ 0x644096E5EAE0L));
    }

    @Nullable
    private static String decryptString(long key) {
        try {
            return Iw.T((key ^ 0x2D7D0CB8957AL) >>> 8, (byte) (((key ^ 0x2D7D0CB8957AL) << 56) >>> 56));
        } catch (IOException e) {
            return null;
        }
    }

    public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData data) {
        boolean testMode = isTestMode();
        Application application = ApplicationManager.getApplication();
        Object listener = application;
        if (!testMode) {
            if (application == null) {
                return;
            }
            listener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
        }
        ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
    }

    @NotNull
    public static ApplicationRef getAccount() {
        StartupContext provider = findProvider();
        if (!isTestMode() && provider == null) {
            ApplicationRef applicationRef = ApplicationRef.EMPTY;
            if (applicationRef == null) {
                throwError(6);
            }
            return applicationRef;
        }
        ApplicationRef state = provider.getState();
        if (state == null) {
            throwError(7);
        }
        return state;
    }

    @NotNull
    public static StartupContext getProvider(long key) {
        getLicenseSource((key ^ 0x3CAD443E4006L) >>> 8, (byte) (((key ^ 0x3CAD443E4006L) << 56) >>> 56));
        StartupContext provider = findProvider();
        if (isTestMode() || provider != null) {
            if (provider == null) {
                throwError(8);
            }
            return provider;
        }
        throw new IllegalStateException(decodeString(-693229230 - -(char) -31648, -693229230 - -(char) -25640, (int) key));
    }

    @Nullable
    public static StartupContext findProvider() {
        boolean testMode = isTestMode();
        AccountService service = AccountService.hasInstance() ? AccountService.current() : null;
        boolean matches = service instanceof PluginStartupLoader;
        if (!testMode) {
            if (matches) {
                return ((PluginStartupLoader) service).getContext();
            }
            matches = service instanceof ServiceHub;
        }
        if (!matches) {
            return null;
        }
        return ((ServiceHub) service).getExecutor();
    }

    @NotNull
    public static AccountService getLicenseSource(long key, byte suffix) {
        long salt = key << 8 | (long) suffix << 56 >>> 56;
        if (!AccountService.hasInstance()) {
            throw new IllegalStateException(decodeString(-1836028560 - -(char) -32699, -1836028560 - -20019, (int) salt));
        }
        AccountService service = AccountService.current();
        if (service == null) {
            throwError(9);
        }
        return service;
    }

    private static void throwError(int code) {
        long key = 3130860479811L;
        boolean testMode = isTestMode();
        String format;
        switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                format = decodeString(-170653140 - 6369, 170653140 + 26289, (int) key);
                break;
            default:
                format = decodeString(-170653140 - 6370, -170653140 - 22824, (int) key);
                break;
        }
        int size;
        if (testMode) {
            size = code;
        } else {
            switch (code) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (!testMode) {
            switch (code) {
                case 1:
                case 2:
                    args[0] = decodeString(-170653140 - 6371, -170653140 - 18515, (int) key);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    args[0] = decodeString(-170653140 - 6374, 170653140 + 10452, (int) key);
                    break;
                default:
                    args[0] = decodeString(-170653140 - 6372, 170653140 + 21019, (int) key);
                    break;
            }
        }
        // Outside test mode each case assigns once; in test mode the assignments fall through.
        switch (code) {
            default:
                args[1] = decodeString(-170653140 - 6373, -170653140 - 28590, (int) key);
                if (!testMode) {
                    break;
                }
            case 3:
            case 4:
            case 5:
                args[1] = decodeString(-170653140 - 6376, -170653140 - 6262, (int) key);
                if (!testMode) {
                    break;
                }
            case 6:
            case 7:
                args[1] = decodeString(-170653140 - 6375, -170653140 - 13718, (int) key);
                if (!testMode) {
                    break;
                }
            case 8:
                args[1] = decodeString(-170653140 - 6378, 170653140 + 10968, (int) key);
                if (!testMode) {
                    break;
                }
            case 9:
                args[1] = decodeString(-170653140 - 6377, -170653140 - 23159, (int) key);
                break;
        }
        switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            default:
                args[2] = decodeString(-170653140 - 6380, -170653140 - 9276, (int) key);
                if (!testMode) {
                    break;
                }
            case 1:
                args[2] = decodeString(-170653140 - 6379, -170653140 - 25137, (int) key);
                if (!testMode) {
                    break;
                }
            case 2:
                args[2] = decodeString(-170653140 - 6350, -170653140 - 12347, (int) key);
                break;
        }
        String message = String.format(format, args);
        switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isLive() {
        return !isTestMode();
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int indexSeed, int keySeed, int salt) {
        int index = (indexSeed ^ salt ^ 0x540d) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] charArray = encodedStrings[index].toCharArray();
            int offset = 0;
            switch (charArray[0] & 255) {
                case 0:
                    offset = 143;
                    break;
                case 1:
                    break;
                case 2:
                    offset = 115;
                    break;
                case 3:
                    offset = 154;
                    break;
                case 4:
                    offset = 127;
                    break;
                case 5:
                    offset = 212;
                    break;
                case 6:
                    offset = 216;
                    break;
                case 7:
                    offset = 15;
                    break;
                case 8:
                    offset = 250;
                    break;
                case 9:
                    offset = 175;
                    break;
                case 10:
                    offset = 35;
                    break;
                case 11:
                    offset = 102;
                    break;
                case 12:
                    offset = 123;
                    break;
                case 13:
                    offset = 246;
                    break;
                case 14:
                    offset = 41;
                    break;
                case 15:
                    offset = 47;
                    break;
                case 16:
                    offset = 247;
                    break;
                case 17:
                    offset = 45;
                    break;
                case 18:
                    offset = 200;
                    break;
                case 19:
                    offset = 238;
                    break;
                case 20:
                    offset = 37;
                    break;
                case 21:
                    offset = 10;
                    break;
                case 22:
                    offset = 13;
                    break;
                case 23:
                    offset = 197;
                    break;
                case 24:
                    offset = 97;
                    break;
                case 25:
                    offset = 165;
                    break;
                case 26:
                    offset = 231;
                    break;
                case 27:
                    offset = 161;
                    break;
                case 28:
                    offset = 189;
                    break;
                case 29:
                    offset = 71;
                    break;
                case 30:
                    offset = 66;
                    break;
                case 31:
                    offset = 125;
                    break;
                case 32:
                    offset = 73;
                    break;
                case 33:
                    offset = 7;
                    break;
                case 34:
                    offset = 195;
                    break;
                case 35:
                    offset = 93;
                    break;
                case 36:
                    offset = 133;
                    break;
                case 37:
                    offset = 225;
                    break;
                case 38:
                    offset = 160;
                    break;
                case 39:
                    offset = 149;
                    break;
                case 40:
                    offset = 36;
                    break;
                case 41:
                    offset = 79;
                    break;
                case 42:
                    offset = 39;
                    break;
                case 43:
                    offset = 155;
                    break;
                case 44:
                    offset = 23;
                    break;
                case 45:
                    offset = 49;
                    break;
                case 46:
                    offset = 199;
                    break;
                case 47:
                    offset = 112;
                    break;
                case 48:
                    offset = 214;
                    break;
                case 49:
                    offset = 137;
                    break;
                case 50:
                    offset = 90;
                    break;
                case 51:
                    offset = 232;
                    break;
                case 52:
                    offset = 153;
                    break;
                case 53:
                    offset = 158;
                    break;
                case 54:
                    offset = 240;
                    break;
                case 55:
                    offset = 215;
                    break;
                case 56:
                    offset = 185;
                    break;
                case 57:
                    offset = 44;
                    break;
                case 58:
                    offset = 87;
                    break;
                case 59:
                    offset = 150;
                    break;
                case 60:
                    offset = 64;
                    break;
                case 61:
                    offset = 14;
                    break;
                case 62:
                    offset = 83;
                    break;
                case 63:
                    offset = 167;
                    break;
                case 64:
                    offset = 16;
                    break;
                case 65:
                    offset = 249;
                    break;
                case 66:
                    offset = 196;
                    break;
                case 67:
                    offset = 25;
                    break;
                case 68:
                    offset = 235;
                    break;
                case 69:
                    offset = 187;
                    break;
                case 70:
                    offset = 118;
                    break;
                case 71:
                    offset = 114;
                    break;
                case 72:
                    offset = 88;
                    break;
                case 73:
                    offset = 51;
                    break;
                case 74:
                    offset = 170;
                    break;
                case 75:
                    offset = 30;
                    break;
                case 76:
                    offset = 151;
                    break;
                case 77:
                    offset = 248;
                    break;
                case 78:
                    offset = 237;
                    break;
                case 79:
                    offset = 253;
                    break;
                case 80:
                    offset = 61;
                    break;
                case 81:
                    offset = 202;
                    break;
                case 82:
                    offset = 82;
                    break;
                case 83:
                    offset = 34;
                    break;
                case 84:
                    offset = 138;
                    break;
                case 85:
                    offset = 65;
                    break;
                case 86:
                    offset = 140;
                    break;
                case 87:
                    offset = 141;
                    break;
                case 88:
                    offset = 104;
                    break;
                case 89:
                    offset = 18;
                    break;
                case 90:
                    offset = 162;
                    break;
                case 91:
                    offset = 85;
                    break;
                case 92:
                    offset = 174;
                    break;
                case 93:
                    offset = 179;
                    break;
                case 94:
                    offset = 243;
                    break;
                case 95:
                    offset = 156;
                    break;
                case 96:
                    offset = 80;
                    break;
                case 97:
                    offset = 201;
                    break;
                case 98:
                    offset = 251;
                    break;
                case 99:
                    offset = 22;
                    break;
                case 100:
                    offset = 2;
                    break;
                case 101:
                    offset = 31;
                    break;
                case 102:
                    offset = 120;
                    break;
                case 103:
                    offset = 109;
                    break;
                case 104:
                    offset = 58;
                    break;
                case 105:
                    offset = 136;
                    break;
                case 106:
                    offset = 111;
                    break;
                case 107:
                    offset = 117;
                    break;
                case 108:
                    offset = 38;
                    break;
                case 109:
                    offset = 183;
                    break;
                case 110:
                    offset = 182;
                    break;
                case 111:
                    offset = 152;
                    break;
                case 112:
                    offset = 211;
                    break;
                case 113:
                    offset = 193;
                    break;
                case 114:
                    offset = 76;
                    break;
                case 115:
                    offset = 163;
                    break;
                case 116:
                    offset = 139;
                    break;
                case 117:
                    offset = 205;
                    break;
                case 118:
                    offset = 181;
                    break;
                case 119:
                    offset = 128;
                    break;
                case 120:
                    offset = 198;
                    break;
                case 121:
                    offset = 94;
                    break;
                case 122:
                    offset = 226;
                    break;
                case 123:
                    offset = 106;
                    break;
                case 124:
                    offset = 98;
                    break;
                case 125:
                    offset = 17;
                    break;
                case 126:
                    offset = 184;
                    break;
                case 127:
                    offset = 122;
                    break;
                case 128:
                    offset = 217;
                    break;
                case 129:
                    offset = 135;
                    break;
                case 130:
                    offset = 144;
                    break;
                case 131:
                    offset = 72;
                    break;
                case 132:
                    offset = 1;
                    break;
                case 133:
                    offset = 32;
                    break;
                case 134:
                    offset = 56;
                    break;
                case 135:
                    offset = 177;
                    break;
                case 136:
                    offset = 27;
                    break;
                case 137:
                    offset = 129;
                    break;
                case 138:
                    offset = 255;
                    break;
                case 139:
                    offset = 230;
                    break;
                case 140:
                    offset = 218;
                    break;
                case 141:
                    offset = 86;
                    break;
                case 142:
                    offset = 239;
                    break;
                case 143:
                    offset = 192;
                    break;
                case 144:
                    offset = 81;
                    break;
                case 145:
                    offset = 55;
                    break;
                case 146:
                    offset = 223;
                    break;
                case 147:
                    offset = 176;
                    break;
                case 148:
                    offset = 24;
                    break;
                case 149:
                    offset = 130;
                    break;
                case 150:
                    offset = 26;
                    break;
                case 151:
                    offset = 228;
                    break;
                case 152:
                    offset = 220;
                    break;
                case 153:
                    offset = 207;
                    break;
                case 154:
                    offset = 190;
                    break;
                case 155:
                    offset = 52;
                    break;
                case 156:
                    offset = 12;
                    break;
                case 157:
                    offset = 43;
                    break;
                case 158:
                    offset = 142;
                    break;
                case 159:
                    offset = 96;
                    break;
                case 160:
                    offset = 67;
                    break;
                case 161:
                    offset = 134;
                    break;
                case 162:
                    offset = 124;
                    break;
                case 163:
                    offset = 110;
                    break;
                case 164:
                    offset = 89;
                    break;
                case 165:
                    offset = 241;
                    break;
                case 166:
                    offset = 188;
                    break;
                case 167:
                    offset = 180;
                    break;
                case 168:
                    offset = 171;
                    break;
                case 169:
                    offset = 242;
                    break;
                case 170:
                    offset = 21;
                    break;
                case 171:
                    offset = 40;
                    break;
                case 172:
                    offset = 147;
                    break;
                case 173:
                    offset = 168;
                    break;
                case 174:
                    offset = 208;
                    break;
                case 175:
                    offset = 48;
                    break;
                case 176:
                    offset = 100;
                    break;
                case 177:
                    offset = 101;
                    break;
                case 178:
                    offset = 33;
                    break;
                case 179:
                    offset = 233;
                    break;
                case 180:
                    offset = 178;
                    break;
                case 181:
                    offset = 28;
                    break;
                case 182:
                    offset = 107;
                    break;
                case 183:
                    offset = 191;
                    break;
                case 184:
                    offset = 50;
                    break;
                case 185:
                    offset = 75;
                    break;
                case 186:
                    offset = 213;
                    break;
                case 187:
                    offset = 20;
                    break;
                case 188:
                    offset = 173;
                    break;
                case 189:
                    offset = 209;
                    break;
                case 190:
                    offset = 9;
                    break;
                case 191:
                    offset = 4;
                    break;
                case 192:
                    offset = 99;
                    break;
                case 193:
                    offset = 6;
                    break;
                case 194:
                    offset = 74;
                    break;
                case 195:
                    offset = 108;
                    break;
                case 196:
                    offset = 91;
                    break;
                case 197:
                    offset = 69;
                    break;
                case 198:
                    offset = 252;
                    break;
                case 199:
                    offset = 46;
                    break;
                case 200:
                    offset = 105;
                    break;
                case 201:
                    offset = 53;
                    break;
                case 202:
                    offset = 5;
                    break;
                case 203:
                    offset = 164;
                    break;
                case 204:
                    offset = 3;
                    break;
                case 205:
                    offset = 148;
                    break;
                case 206:
                    offset = 92;
                    break;
                case 207:
                    offset = 172;
                    break;
                case 208:
                    offset = 113;
                    break;
                case 209:
                    offset = 63;
                    break;
                case 210:
                    offset = 203;
                    break;
                case 211:
                    offset = 245;
                    break;
                case 212:
                    offset = 121;
                    break;
                case 213:
                    offset = 68;
                    break;
                case 214:
                    offset = 229;
                    break;
                case 215:
                    offset = 126;
                    break;
                case 216:
                    offset = 103;
                    break;
                case 217:
                    offset = 157;
                    break;
                case 218:
                    offset = 219;
                    break;
                case 219:
                    offset = 29;
                    break;
                case 220:
                    offset = 222;
                    break;
                case 221:
                    offset = 194;
                    break;
                case 222:
                    offset = 210;
                    break;
                case 223:
                    offset = 227;
                    break;
                case 224:
                    offset = 62;
                    break;
                case 225:
                    offset = 234;
                    break;
                case 226:
                    offset = 236;
                    break;
                case 227:
                    offset = 54;
                    break;
                case 228:
                    offset = 119;
                    break;
                case 229:
                    offset = 77;
                    break;
                case 230:
                    offset = 70;
                    break;
                case 231:
                    offset = 78;
                    break;
                case 232:
                    offset = 57;
                    break;
                case 233:
                    offset = 169;
                    break;
                case 234:
                    offset = 132;
                    break;
                case 235:
                    offset = 8;
                    break;
                case 236:
                    offset = 145;
                    break;
                case 237:
                    offset = 84;
                    break;
                case 238:
                    offset = 166;
                    break;
                case 239:
                    offset = 146;
                    break;
                case 240:
                    offset = 221;
                    break;
                case 241:
                    offset = 60;
                    break;
                case 242:
                    offset = 186;
                    break;
                case 243:
                    offset = 254;
                    break;
                case 244:
                    offset = 244;
                    break;
                case 245:
                    offset = 131;
                    break;
                case 246:
                    offset = 42;
                    break;
                case 247:
                    offset = 11;
                    break;
                case 248:
                    offset = 159;
                    break;
                case 249:
                    offset = 19;
                    break;
                case 250:
                    offset = 224;
                    break;
                case 251:
                    offset = 95;
                    break;
                case 252:
                    offset = 59;
                    break;
                case 253:
                    offset = 116;
                    break;
                case 254:
                    offset = 204;
                    break;
                default:
                    offset = 206;
                    break;
            }
            int mixed = keySeed ^ salt;
            int evenKey = (mixed & 255) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 65535) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < charArray.length; position++) {
                if (position % 2 == 0) {
                    charArray[position] = (char) (charArray[position] ^ evenKey);
                    evenKey = ((charArray[position] ^ ((evenKey << 5) | (evenKey >>> 3))) & 255) ^ 0;
                } else {
                    charArray[position] = (char) (charArray[position] ^ oddKey);
                    oddKey = ((charArray[position] ^ ((oddKey << 5) | (oddKey >>> 3))) & 255) ^ 0;
                }
            }
            decodedStrings[index] = new String(charArray).intern();
        }
        return decodedStrings[index];
    }
}
