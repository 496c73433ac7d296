package com.ralmevio.update;

import com.app.plugin.core.AccountService;
import com.I.H.H.resolve.EncodedLicense;
import com.I.H.H.resolve.PluginStartupLoader;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.app.common.model.Item;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.I.h.t;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple utility class that takes an agreement id
 * and checks if its content needs to be updated.
 * If yes, it will fetch and store its new content.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AgreementUpdater {

  private static final Logger LOG;

  /**
   * Product name sent with the agreement request.
   */
  private final @NotNull String productName;
  /**
   * Identifier of the user agreement whose content may need an update.
   */
  private final @NotNull String agreementId;
  /**
   * A build date of the running IDE (obtained from {@link ApplicationInfoEx#getMajorReleaseBuildDate()}),
   * which is sent with the agreement request.
   */
  private final long buildDate;
  /**
   * Whether the running IDE is an EAP build (obtained from {@link ApplicationInfoEx#isEAP()}),
   * which is sent with the agreement request.
   */
  private final boolean eap;

  public AgreementUpdater(final @NotNull String productName, final @NotNull String agreementId, final long key) {
    this.productName = productName;
    this.agreementId = agreementId;
    final ApplicationInfoEx applicationInfo = ApplicationInfoImpl.getShadowInstance();
    try {
      buildDate =
        Long.parseLong(new SimpleDateFormat(decryptString(1660394760 + (char) -4013, 1660525830 - (char) -13439, (int) key), Locale.US).format(applicationInfo.getMajorReleaseBuildDate().getTime()));
    } catch (IllegalArgumentException e) {
      throw wrapException(e);
    }

    eap = applicationInfo.isEAP();
  }

  @SuppressWarnings("deprecation")
  private @NotNull Version getAcceptedVersion() {
    final Version version = EndUserAgreement.getAcceptedVersion(agreementId);
    return version;
  }

  public void update(final long key) {
    // split the given key into the parts expected by requestAgreement
    final long mixedKey = key ^ 0x20ee9f45886bL;
    final long keyPart = mixedKey >>> 8;
    final int keyByte = (int) (mixedKey << 56 >>> 56);
    final Version acceptedVersion = getAcceptedVersion();
    if (!acceptedVersion.isUnknown()) {
      LOG.info(decryptString(1581883830 + 1796, -1581883830 - 16723, (int) key) + agreementId + decryptString(1581883830 + 1795, 1581883830 - 307, (int) key));
      try {
        String itemId = null;
        String contextValue = null;
        final AccountService accountService = AccountService.current();
        final Item eap = accountService.getRootScope().getItem();
        if (accountService instanceof PluginStartupLoader) {
          contextValue = ((PluginStartupLoader) accountService).getContext().getState().getToken();
        }

        if (eap instanceof EncodedLicense) {
          final EncodedLicense thing = (EncodedLicense) eap;
          if (contextValue == null) {
            contextValue = thing.getId();
          }
          itemId = thing.getLicenseId();
        }

        try {
          requestAgreement(acceptedVersion, itemId, keyPart, (byte) keyByte, contextValue);
        } catch (Throwable ignored) {
          // a failed request is ignored
        }
      } catch (Throwable ignored) {
        // any other failure of the update is ignored as well
      }
    }
  }

  private void requestAgreement(final @NotNull Version version, final @Nullable String itemId, final @Nullable long keyPart,
                                final byte keyByte,
                                final @Nullable String contextValue)
    throws IOException, com.jetbrains.I.h.h {
    try {
      final long key = keyPart << 8 | (long) keyByte << 56 >>> 56;
      final long requestKey = key ^ 0x5340dd10321eL;
      String errorMessage = null;
      try {
        try {
          final ObtainAgreementResponse response = t.I(productName, agreementId, requestKey, version.toString(), itemId, contextValue, null, buildDate, eap);
          final Object[] codeArgs = ReflectionLookup.emptyArgs();
          final Method codeMethod = ReflectionLookup.resolveMethod(5924605663565798047L, key);
          final ResponseCode code;
          try {
            code = (ResponseCode) codeMethod.invoke(response, codeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (code == ResponseCode.OK) {
            final Object[] argsList = ReflectionLookup.emptyArgs();
            final Method contentMethod = ReflectionLookup.resolveMethod(5924705643166413630L, key);
            final String content;
            try {
              content = (String) contentMethod.invoke(response, argsList);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (content != null && !content.isEmpty()) {
              LOG.info(decryptString(-1056162060 - 7713, 1056162060 + 2965, (int) key) + agreementId + decryptString(-1056162060 - 7712, 1056162060 - 9694, (int) key));
              //noinspection deprecation
              EndUserAgreement.updateContent(agreementId, content);
            } else {
              LOG.info(decryptString(-1056162060 - 7711, -1056162060 - 2791, (int) key) + agreementId + decryptString(-1056162060 - 7710, -1056162060 - 9388, (int) key));
            }
          } else {
            final Object[] messageArgs = ReflectionLookup.emptyArgs();
            final Method messageMethod = ReflectionLookup.resolveMethod(5924494872886643762L, key);
            try {
              errorMessage = (String) messageMethod.invoke(response, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IOException | com.jetbrains.I.h.h e3) {
          errorMessage = e3.getMessage();
          throw e3;
        }
      } catch (Throwable e) {
        if (errorMessage != null) {
          LOG.info(decryptString(-1056162060 - 7707, -1056162060 - 13355, (int) key) + agreementId + decryptString(-1056162060 - 7706, 1056162060 - 4781, (int) key) + errorMessage);
        }
        throw e;
      }

      if (errorMessage != null) {
        LOG.info(decryptString(-1056162060 - 7709, -1056162060 - -5166, (int) key) + agreementId + decryptString(-1056162060 - 7708, -1056162060 - 6067, (int) key) + errorMessage);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> T wrapException(final T t) {
    return t;
  }

  /**
   * Rethrows the given throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }


  static {
    final long key = 76025090168991L;
    final String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = 8;
    int index = -1;
    int xorKey = 57;
    boolean lastBlock = false;
    while (true) {
      final char[] chars = data.substring(++index, index + chunkLength).toCharArray();
      int pos = 0;
      do {
        final int mask;
        switch (pos % 7) {
          case 0:
            mask = 108;
            break;
          case 1:
            mask = 63;
            break;
          case 2:
            mask = 19;
            break;
          case 3:
            mask = 81;
            break;
          case 4:
            mask = 118;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 28;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // continue with the second block, which uses another key
      data = "";
      dataLength = data.length();
      chunkLength = 6;
      index = -1;
      xorKey = 78;
      lastBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[22];
    LOG = Logger.getInstance(decryptString(-125958270 - -8838, 125958270 - 12121, (int) key));
  }

  private static String decryptString(final int index, final int seed, final int key) {
    final int trueID = (index ^ key ^ 0x729c) & 65535;
    if (decryptedStrings[trueID] == null) {
      final char[] charArray = encryptedStrings[trueID].toCharArray();
      final int first = charArray[0] & 255;
      int offset;

      switch (first) {
        case 0:
          offset = 173;
          break;
        case 1:
          offset = 235;
          break;
        case 2:
          offset = 109;
          break;
        case 3:
          offset = 150;
          break;
        case 4:
          offset = 85;
          break;
        case 5:
          offset = 246;
          break;
        case 6:
          offset = 90;
          break;
        case 7:
          offset = 63;
          break;
        case 8:
          offset = 162;
          break;
        case 9:
          offset = 77;
          break;
        case 10:
          offset = 120;
          break;
        case 11:
          offset = 94;
          break;
        case 12:
          offset = 133;
          break;
        case 13:
          offset = 252;
          break;
        case 14:
          offset = 142;
          break;
        case 15:
          offset = 52;
          break;
        case 16:
          offset = 239;
          break;
        case 17:
          offset = 49;
          break;
        case 18:
          offset = 163;
          break;
        case 19:
          offset = 71;
          break;
        case 20:
          offset = 13;
          break;
        case 21:
          offset = 31;
          break;
        case 22:
          offset = 33;
          break;
        case 23:
          offset = 187;
          break;
        case 24:
          offset = 107;
          break;
        case 25:
          offset = 106;
          break;
        case 26:
          offset = 157;
          break;
        case 27:
          offset = 206;
          break;
        case 28:
          offset = 254;
          break;
        case 29:
          offset = 177;
          break;
        case 30:
          offset = 220;
          break;
        case 31:
          offset = 64;
          break;
        case 32:
          offset = 57;
          break;
        case 33:
          offset = 21;
          break;
        case 34:
          offset = 148;
          break;
        case 35:
          offset = 145;
          break;
        case 36:
          offset = 218;
          break;
        case 37:
          offset = 147;
          break;
        case 38:
          offset = 128;
          break;
        case 39:
          offset = 138;
          break;
        case 40:
          offset = 195;
          break;
        case 41:
          offset = 118;
          break;
        case 42:
          offset = 228;
          break;
        case 43:
          offset = 232;
          break;
        case 44:
          offset = 158;
          break;
        case 45:
          offset = 134;
          break;
        case 46:
          offset = 184;
          break;
        case 47:
          offset = 23;
          break;
        case 48:
          offset = 18;
          break;
        case 49:
          offset = 7;
          break;
        case 50:
          offset = 247;
          break;
        case 51:
          offset = 151;
          break;
        case 52:
          offset = 249;
          break;
        case 53:
          offset = 15;
          break;
        case 54:
          offset = 28;
          break;
        case 55:
          offset = 152;
          break;
        case 56:
          offset = 176;
          break;
        case 57:
          offset = 202;
          break;
        case 58:
          offset = 236;
          break;
        case 59:
          offset = 65;
          break;
        case 60:
          offset = 29;
          break;
        case 61:
          offset = 201;
          break;
        case 62:
          offset = 125;
          break;
        case 63:
          offset = 204;
          break;
        case 64:
          offset = 99;
          break;
        case 65:
          offset = 180;
          break;
        case 66:
          offset = 80;
          break;
        case 67:
          offset = 25;
          break;
        case 68:
          offset = 197;
          break;
        case 69:
          offset = 22;
          break;
        case 70:
          offset = 240;
          break;
        case 71:
          offset = 100;
          break;
        case 72:
          offset = 132;
          break;
        case 73:
          offset = 154;
          break;
        case 74:
          offset = 194;
          break;
        case 75:
          offset = 45;
          break;
        case 76:
          offset = 97;
          break;
        case 77:
          offset = 117;
          break;
        case 78:
          offset = 193;
          break;
        case 79:
          offset = 230;
          break;
        case 80:
          offset = 251;
          break;
        case 81:
          offset = 211;
          break;
        case 82:
          offset = 221;
          break;
        case 83:
          offset = 250;
          break;
        case 84:
          offset = 121;
          break;
        case 85:
          offset = 122;
          break;
        case 86:
          offset = 89;
          break;
        case 87:
          offset = 38;
          break;
        case 88:
          offset = 9;
          break;
        case 89:
          offset = 174;
          break;
        case 90:
          offset = 216;
          break;
        case 91:
          offset = 175;
          break;
        case 92:
          offset = 213;
          break;
        case 93:
          offset = 224;
          break;
        case 94:
          offset = 244;
          break;
        case 95:
          offset = 40;
          break;
        case 96:
          offset = 171;
          break;
        case 97:
          offset = 74;
          break;
        case 98:
          offset = 168;
          break;
        case 99:
          offset = 41;
          break;
        case 100:
          offset = 103;
          break;
        case 101:
          offset = 8;
          break;
        case 102:
          offset = 102;
          break;
        case 103:
          offset = 93;
          break;
        case 104:
          offset = 200;
          break;
        case 105:
          offset = 51;
          break;
        case 106:
          offset = 160;
          break;
        case 107:
          offset = 81;
          break;
        case 108:
          offset = 86;
          break;
        case 109:
          offset = 155;
          break;
        case 110:
          offset = 11;
          break;
        case 111:
          offset = 43;
          break;
        case 112:
          offset = 226;
          break;
        case 113:
          offset = 210;
          break;
        case 114:
          offset = 198;
          break;
        case 115:
          offset = 165;
          break;
        case 116:
          offset = 19;
          break;
        case 117:
          offset = 16;
          break;
        case 118:
          offset = 37;
          break;
        case 119:
          offset = 186;
          break;
        case 120:
          offset = 123;
          break;
        case 121:
          offset = 92;
          break;
        case 122:
          offset = 12;
          break;
        case 123:
          offset = 119;
          break;
        case 124:
          offset = 20;
          break;
        case 125:
          offset = 166;
          break;
        case 126:
          offset = 84;
          break;
        case 127:
          offset = 10;
          break;
        case 128:
          offset = 14;
          break;
        case 129:
          offset = 223;
          break;
        case 130:
          offset = 127;
          break;
        case 131:
          offset = 6;
          break;
        case 132:
          offset = 191;
          break;
        case 133:
          offset = 59;
          break;
        case 134:
          offset = 215;
          break;
        case 135:
          offset = 233;
          break;
        case 136:
          offset = 1;
          break;
        case 137:
          offset = 78;
          break;
        case 138:
          offset = 17;
          break;
        case 139:
          offset = 238;
          break;
        case 140:
          offset = 3;
          break;
        case 141:
          offset = 209;
          break;
        case 142:
          offset = 70;
          break;
        case 143:
          offset = 91;
          break;
        case 144:
          offset = 62;
          break;
        case 145:
          offset = 140;
          break;
        case 146:
          offset = 188;
          break;
        case 147:
          offset = 88;
          break;
        case 148:
          offset = 124;
          break;
        case 149:
          offset = 68;
          break;
        case 150:
          offset = 225;
          break;
        case 151:
          offset = 48;
          break;
        case 152:
          offset = 4;
          break;
        case 153:
          offset = 185;
          break;
        case 154:
          offset = 131;
          break;
        case 155:
          offset = 2;
          break;
        case 156:
          offset = 53;
          break;
        case 157:
          offset = 241;
          break;
        case 158:
          offset = 170;
          break;
        case 159:
          offset = 205;
          break;
        case 160:
          offset = 115;
          break;
        case 161:
          offset = 67;
          break;
        case 162:
          offset = 159;
          break;
        case 163:
          offset = 26;
          break;
        case 164:
          offset = 141;
          break;
        case 165:
          offset = 143;
          break;
        case 166:
          offset = 156;
          break;
        case 167:
          offset = 208;
          break;
        case 168:
          offset = 82;
          break;
        case 169:
          offset = 5;
          break;
        case 170:
          offset = 42;
          break;
        case 171:
          offset = 46;
          break;
        case 172:
          offset = 129;
          break;
        case 173:
          offset = 255;
          break;
        case 174:
          offset = 113;
          break;
        case 175:
          offset = 79;
          break;
        case 176:
          offset = 60;
          break;
        case 177:
          offset = 207;
          break;
        case 178:
          offset = 161;
          break;
        case 179:
          offset = 56;
          break;
        case 180:
          offset = 75;
          break;
        case 181:
          offset = 111;
          break;
        case 182:
          offset = 144;
          break;
        case 183:
          offset = 243;
          break;
        case 184:
          offset = 130;
          break;
        case 185:
          offset = 178;
          break;
        case 186:
          offset = 199;
          break;
        case 187:
          offset = 24;
          break;
        case 188:
          offset = 179;
          break;
        case 189:
          offset = 39;
          break;
        case 190:
          offset = 182;
          break;
        case 191:
          offset = 245;
          break;
        case 192:
          offset = 192;
          break;
        case 193:
          offset = 72;
          break;
        case 194:
          offset = 217;
          break;
        case 195:
          offset = 58;
          break;
        case 196:
          offset = 248;
          break;
        case 197:
          offset = 135;
          break;
        case 198:
          offset = 44;
          break;
        case 199:
          offset = 83;
          break;
        case 200:
          offset = 172;
          break;
        case 201:
          offset = 234;
          break;
        case 202:
          offset = 104;
          break;
        case 203:
          offset = 76;
          break;
        case 204:
          offset = 222;
          break;
        case 205:
          offset = 30;
          break;
        case 206:
          offset = 203;
          break;
        case 207:
          offset = 98;
          break;
        case 208:
          offset = 108;
          break;
        case 209:
          offset = 253;
          break;
        case 210:
          offset = 229;
          break;
        case 211:
          offset = 32;
          break;
        case 212:
          offset = 54;
          break;
        case 213:
          offset = 114;
          break;
        case 214:
          offset = 219;
          break;
        case 215:
          offset = 149;
          break;
        case 216:
          offset = 95;
          break;
        case 217:
          offset = 105;
          break;
        case 218:
          offset = 69;
          break;
        case 219:
          offset = 227;
          break;
        case 220:
          offset = 139;
          break;
        case 221:
          offset = 237;
          break;
        case 222:
          offset = 35;
          break;
        case 223:
          offset = 189;
          break;
        case 224:
          offset = 126;
          break;
        case 225:
          offset = 27;
          break;
        case 226:
          offset = 112;
          break;
        case 227:
          offset = 196;
          break;
        case 228:
          offset = 137;
          break;
        case 229:
          offset = 136;
          break;
        case 230:
          offset = 153;
          break;
        case 231:
          offset = 183;
          break;
        case 232:
          offset = 73;
          break;
        case 233:
          offset = 212;
          break;
        case 234:
          offset = 231;
          break;
        case 235:
          offset = 181;
          break;
        case 236:
          offset = 164;
          break;
        case 237:
          offset = 0;
          break;
        case 238:
          offset = 214;
          break;
        case 239:
          offset = 146;
          break;
        case 240:
          offset = 116;
          break;
        case 241:
          offset = 169;
          break;
        case 242:
          offset = 61;
          break;
        case 243:
          offset = 47;
          break;
        case 244:
          offset = 110;
          break;
        case 245:
          offset = 87;
          break;
        case 246:
          offset = 66;
          break;
        case 247:
          offset = 190;
          break;
        case 248:
          offset = 101;
          break;
        case 249:
          offset = 242;
          break;
        case 250:
          offset = 34;
          break;
        case 251:
          offset = 167;
          break;
        case 252:
          offset = 55;
          break;
        case 253:
          offset = 96;
          break;
        case 254:
          offset = 36;
          break;
        default:
          offset = 50;
          break;
      }

      final int mixed = seed ^ key;
      int evenKey = (mixed & 255) - offset;
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }
      int oddKey = ((mixed & 65535) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }
      // even and odd positions each use their own rolling key
      for (int q = 0; q < charArray.length; ++q) {
        if (q % 2 == 0) {
          charArray[q] = (char) (charArray[q] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[q]) & 255;
        } else {
          charArray[q] = (char) (charArray[q] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[q]) & 255;
        }
      }
      decryptedStrings[trueID] = new String(charArray).intern();
    }
    return decryptedStrings[trueID];
  }

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
}
