package com.I.H.H.resolve;

import com.intellij.ide.impl.FLSConfigurationProvider;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Date;
import java.util.StringTokenizer;

import com.app.common.model.Item;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.PluginId;
import com.product.licensing.core.resolve.LibraryEntity;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileLicenseStore implements LicenseStore {
  private static final Logger LOG;
  private static final String encodedKeyA;
  private static final String encodedKeyB;
  private static final String encodedKeyC;
  private static final String encodedKeyD;
  private static final String[] decodedStrings;
  private static final String[] decodedCache;

  @NotNull
  private final PluginId factory;
  private final Date startDate;
  private final Date endDate;
  private final String fallbackUrl;
  private final String filePath;
  private final String cacheFile;

  static {
    long stringKey = 30169584616620L;
    String[] table = new String[24];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u0004';
    int index = -1;
    int xorKey = 55;
    boolean lastPart = false;
    // splits the packed literals into length-prefixed segments and unmasks each one
    while (true) {
      index++;
      char[] chars = packed.substring(index, index + segmentLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 3;
            break;
          case 1:
            mask = 29;
            break;
          case 2:
            mask = 126;
            break;
          case 3:
            mask = 69;
            break;
          case 4:
            mask = 43;
            break;
          case 5:
            mask = 87;
            break;
          default:
            mask = 106;
            break;
        }
        chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
        position++;
      } while (position < chars.length);
      table[count++] = new String(chars).intern();
      index += segmentLength;
      if (index < packedLength) {
        segmentLength = packed.charAt(index);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0012';
      index = -1;
      xorKey = 9;
      lastPart = true;
    }
    decodedStrings = table;
    decodedCache = new String[24];
    encodedKeyA = decodeString(1734325784, -1734323867, (int) stringKey);
    encodedKeyB = decodeString(1734325785, -1734326316, (int) stringKey);
    encodedKeyC = decodeString(1734325786, 1734333078, (int) stringKey);
    encodedKeyD = decodeString(1734325787, -1734316442, (int) stringKey);
    LOG = Logger.getInstance(decodeString(1734318240 + 7523, 1734318240 + 25808, (int) stringKey));
  }

  public FileLicenseStore(@NotNull PluginId plugin, Date start, Date end, @Nullable String fallback, @NonNls String path, @NonNls String fileName) {
    this.factory = plugin;
    this.filePath = path;
    this.cacheFile = fileName;
    this.startDate = start;
    this.endDate = end;
    this.fallbackUrl = fallback;
  }

  @Override
  public boolean exists2() {
    return new File(this.cacheFile).exists();
  }

  @Override
  public boolean deleteCacheFile() {
    return FileUtil.delete(new File(this.cacheFile));
  }

  @Override
  public void writeTo(Item entry) throws ErrorResult {
    long stringKey = 73305897219578L;
    try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(this.cacheFile))) {
      stream.write(255);
      stream.write(255);
      if (entry instanceof UrlLicense) {
        String url = ((UrlLicense) entry).getUrl();
        writeUtf16(stream, decodeString(-604625910 - -(char) -23728, 604625910 - 28375, (int) stringKey) + url);
        return;
      }

      if (entry instanceof EncodedLicense) {
        writeUtf16(stream, decodeString(-604625910 - -(char) -23727, 604625910 - (char) -32498, (int) stringKey));

        byte[] data = serializeAsset((EncodedLicense) entry);

        String base64Data  = Base64.getEncoder().encodeToString(data);

        writeUtf16(stream, base64Data);
        return;
      }

      if (entry instanceof FileLicense) {
        writeUtf16(stream, decodeString(-604625910 - -(char) -23730, 604625910 - (char) -30004, (int) stringKey));
        writeUtf16(stream, ((FileLicense) entry).getText());
      }
    } catch (Throwable throwable) {
      LOG.info(decodeString(-604625910 - -(char) -23729, 604625910 - (char) -28283, (int) stringKey) + throwable.getMessage());
      throw new ErrorResult(this, throwable);
    }

  }

  private static byte[] serializeAsset(EncodedLicense EncodedLicense) throws IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    try (DataOutputStream out = new DataOutputStream(stream)) {
      out.writeUTF(EncodedLicense.getId());
      String key = EncodedLicense.getKey();
      out.writeUTF(key == null ? "" : key);
      String assetData = EncodedLicense.getEncodedAsset().getValue();
      out.writeUTF(assetData == null ? "" : assetData);
    }

    return stream.toByteArray();
  }

  @Nullable
  private Item parseAsset(String text) {
    long stringKey = 137980522855055L;
    if (text.startsWith(decodeString(403433460 + (char) -24521, -403564530 - -(char) -1695, (int) stringKey))) {
      return this.decodeAsset(text.substring(decodeString(403433460 + (char) -24521, -403564530 - -(char) -1695, (int) stringKey).length()), this.startDate, this.endDate);
    } else {
      return text.startsWith(decodeString(403433460 + (char) -24522, 403564530 - (char) -3207, (int) stringKey))
              ? this.createEntry(text.substring(decodeString(403433460 + (char) -24522, 403564530 - (char) -3207, (int) stringKey).length()), this.startDate, this.endDate)
              : null;
    }
  }

  private static void writeUtf16(OutputStream out, String utf16) throws IOException {
    for (int i = 0; i < utf16.length(); ++i) {
      char c = utf16.charAt(i);
      byte b1 = (byte) (c & 255);
      byte b2 = (byte) (c >> 8 & 255);
      out.write(b1);
      out.write(b2);
    }

  }

  @Override
  @Nullable
  public Item loadCachedEntry() {
    try {
      return this.parseAsset(this.readCacheFile());
    } catch (FileNotFoundException ignored) {
    } catch (Throwable throwable) {
      LOG.info(throwable.getMessage());
    }

    return null;
  }

  @Override
  @Nullable
  public UrlLicense findServerConfig() {
    long stringKey = 88497418992835L;
    String config = null;

    try {
      for (FLSConfigurationProvider provider : FLSConfigurationProvider.EP_NAME.getExtensionList()) {
        String url = provider.getUrl();
        if (url != null) {
          config = url;
          break;
        }
      }

      if (config == null) {
        config = this.readCacheFile();
        return parseConfig(config);
      }
    } catch (IOException ignored) {
    } catch (Throwable throwable) {
      return null;
    }

    if (config == null || config.isEmpty()) {
      config = this.fallbackUrl;
    }

    if (config == null || config.isEmpty()) {
      config = EnvironmentUtil.getValue(decodeString(-382200120 - -30621, 382200120 - (char) -22821, (int) stringKey));
    }

    if (config == null || config.isEmpty()) {
      config = System.getProperty(decodeString(-382200120 - -30620, 382200120 - (char) -18240, (int) stringKey), null);
    }

    if (config == null) {
      return null;
    }

    config = config.trim();
    if (config.isEmpty()) {
      return null;
    }

    // the prefix check is case-insensitive, the trimmed value is passed on as it is
    String lowerCase = StringUtil.toLowerCase(config);
    if (!lowerCase.startsWith(decodeString(-382200120 - -30627, 382200120 - (char) -16573, (int) stringKey))
            && !lowerCase.startsWith(decodeString(-382200120 - -30626, 382200120 - (char) -27775, (int) stringKey))) {
      return null;
    }

    return UrlLicense.fromUrl(config);
  }

  @Nullable
  private static UrlLicense parseConfig(String config) {
    long stringKey = 34560130522304L;

    StringTokenizer tokenizer = new StringTokenizer(config, decodeString(-1471260750 - 26952, -1471260750 + -(char) -27418, (int) stringKey));
    if (!tokenizer.hasMoreTokens()) {
      return null;
    }

    String line = tokenizer.nextToken();
    if (line == null) {
      return null;
    }

    String prefix = decodeString(-1471260750 - 26951, -1471260750 + -(char) -15894, (int) stringKey);
    return !line.startsWith(prefix)
            ? null
            : UrlLicense.fromUrl(line.substring(prefix.length()));
  }

  private String readCacheFile() throws IOException {
    try (InputStream inputStream = new BufferedInputStream(new FileInputStream(this.filePath))) {
      inputStream.read();
      inputStream.read();

      StringBuilder builder = new StringBuilder();
      int value;
      while ((value = inputStream.read()) != -1) {
          int high = inputStream.read();
          if (high == -1) {
              break;
          }
          builder.append((char) ((high << 8) + value));
      }

      return builder.toString();
    }
  }

  private LibraryEntity createEntry(String licenseKey, Date startDate, Date endDate) {
    long stringKey = 62303276069794L;
    try {
      return new LibraryEntity(licenseKey, this.factory.getId(), startDate, endDate);
    } catch (LicenseException exception) {
      String description = exception.getDescription();
      StringBuilder errorMessage = new StringBuilder(exception.getMessage());
      if (description != null) {
        errorMessage.append(decodeString(480502620 - (char) -7602, -480502620 - -(char) -15741, (int) stringKey)).append(description);
      }
      LOG.info(errorMessage.toString());
      return null;
    }
  }

  private EncodedLicense decodeAsset(String text, Date startDate, Date endDate) {
    long stringKey = 14130513522948L;
    try {

      byte[] data = Base64.getDecoder().decode(text);
      try (DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data))) {
        String id = ds.readUTF();
        String key = ds.readUTF();
        String encodedAsset = ds.readUTF();
        return AssetCache.createAsset(key, id, this.factory, startDate, endDate, new EncodedAsset(encodedAsset));
      }
    } catch (LicenseException exception) {
      String description = exception.getDescription();
      StringBuilder errorMessage = new StringBuilder(exception.getMessage());
      if (description != null) {
        errorMessage.append(decodeString(71171010 - (char) -18407, -71171010 - -32060, (int) stringKey)).append(description);
      }
      LOG.info(errorMessage.toString());
    } catch (Throwable ignore) {
      LOG.info(decodeString(71171010 - (char) -18408, -71171010 - -(char) -26874, (int) stringKey));
    }
    return null;
  }

  // decodes one entry of the string table on first use and caches it
  private static String decodeString(int id, int mask, int key) {
    int index = (id ^ key ^ 0x72a0) & 0xffff;
    if (decodedCache[index] == null) {
      char[] chars = decodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 155;
          break;
        case 1:
          seed = 62;
          break;
        case 2:
          seed = 197;
          break;
        case 3:
          seed = 241;
          break;
        case 4:
          seed = 128;
          break;
        case 5:
          seed = 102;
          break;
        case 6:
          seed = 29;
          break;
        case 7:
          seed = 118;
          break;
        case 8:
          seed = 238;
          break;
        case 9:
          seed = 25;
          break;
        case 10:
          seed = 228;
          break;
        case 11:
          seed = 127;
          break;
        case 12:
          seed = 171;
          break;
        case 13:
          seed = 163;
          break;
        case 14:
          seed = 230;
          break;
        case 15:
          seed = 84;
          break;
        case 16:
          seed = 54;
          break;
        case 17:
          seed = 28;
          break;
        case 18:
          seed = 180;
          break;
        case 19:
          seed = 76;
          break;
        case 20:
          seed = 234;
          break;
        case 21:
          seed = 107;
          break;
        case 22:
          seed = 220;
          break;
        case 23:
          seed = 134;
          break;
        case 24:
          seed = 186;
          break;
        case 25:
          seed = 182;
          break;
        case 26:
          seed = 49;
          break;
        case 27:
          seed = 93;
          break;
        case 28:
          seed = 253;
          break;
        case 29:
          seed = 85;
          break;
        case 30:
          seed = 18;
          break;
        case 31:
          seed = 138;
          break;
        case 32:
          seed = 188;
          break;
        case 33:
          seed = 148;
          break;
        case 34:
          seed = 56;
          break;
        case 35:
          seed = 48;
          break;
        case 36:
          seed = 81;
          break;
        case 37:
          seed = 117;
          break;
        case 38:
          seed = 251;
          break;
        case 39:
          seed = 11;
          break;
        case 40:
          seed = 20;
          break;
        case 41:
          seed = 89;
          break;
        case 42:
          seed = 98;
          break;
        case 43:
          seed = 80;
          break;
        case 44:
          seed = 162;
          break;
        case 45:
          seed = 135;
          break;
        case 46:
          seed = 72;
          break;
        case 47:
          seed = 187;
          break;
        case 48:
          seed = 119;
          break;
        case 49:
          seed = 223;
          break;
        case 50:
          seed = 214;
          break;
        case 51:
          seed = 219;
          break;
        case 52:
          seed = 201;
          break;
        case 53:
          seed = 211;
          break;
        case 54:
          seed = 82;
          break;
        case 55:
          seed = 210;
          break;
        case 56:
          seed = 183;
          break;
        case 57:
          seed = 23;
          break;
        case 58:
          seed = 168;
          break;
        case 59:
          seed = 92;
          break;
        case 60:
          seed = 109;
          break;
        case 61:
          seed = 42;
          break;
        case 62:
          seed = 67;
          break;
        case 63:
          seed = 69;
          break;
        case 64:
          seed = 121;
          break;
        case 65:
          seed = 170;
          break;
        case 66:
          seed = 144;
          break;
        case 67:
          seed = 79;
          break;
        case 68:
          seed = 26;
          break;
        case 69:
          seed = 75;
          break;
        case 70:
          seed = 91;
          break;
        case 71:
          seed = 22;
          break;
        case 72:
          seed = 46;
          break;
        case 73:
          seed = 104;
          break;
        case 74:
          seed = 24;
          break;
        case 75:
          seed = 55;
          break;
        case 76:
          seed = 179;
          break;
        case 77:
          seed = 215;
          break;
        case 78:
          seed = 226;
          break;
        case 79:
          seed = 33;
          break;
        case 80:
          seed = 131;
          break;
        case 81:
          seed = 35;
          break;
        case 82:
          seed = 208;
          break;
        case 83:
          seed = 221;
          break;
        case 84:
          seed = 133;
          break;
        case 85:
          seed = 100;
          break;
        case 86:
          seed = 87;
          break;
        case 87:
          seed = 124;
          break;
        case 88:
          seed = 153;
          break;
        case 89:
          seed = 65;
          break;
        case 90:
          seed = 70;
          break;
        case 91:
          seed = 5;
          break;
        case 92:
          seed = 154;
          break;
        case 93:
          seed = 43;
          break;
        case 94:
          seed = 249;
          break;
        case 95:
          seed = 240;
          break;
        case 96:
          seed = 10;
          break;
        case 97:
          seed = 212;
          break;
        case 98:
          seed = 115;
          break;
        case 99:
          seed = 217;
          break;
        case 100:
          seed = 205;
          break;
        case 101:
          seed = 198;
          break;
        case 102:
          seed = 232;
          break;
        case 103:
          seed = 152;
          break;
        case 104:
          seed = 185;
          break;
        case 105:
          seed = 123;
          break;
        case 106:
          seed = 174;
          break;
        case 107:
          seed = 57;
          break;
        case 108:
          seed = 159;
          break;
        case 109:
          seed = 7;
          break;
        case 110:
          seed = 151;
          break;
        case 111:
          seed = 231;
          break;
        case 112:
          seed = 175;
          break;
        case 113:
          seed = 235;
          break;
        case 114:
          seed = 90;
          break;
        case 115:
          seed = 17;
          break;
        case 116:
          seed = 39;
          break;
        case 117:
          seed = 161;
          break;
        case 118:
          seed = 101;
          break;
        case 119:
          seed = 254;
          break;
        case 120:
          seed = 156;
          break;
        case 121:
          seed = 78;
          break;
        case 122:
          seed = 252;
          break;
        case 123:
          seed = 41;
          break;
        case 124:
          seed = 114;
          break;
        case 125:
          seed = 145;
          break;
        case 126:
          seed = 173;
          break;
        case 127:
          seed = 53;
          break;
        case 128:
          seed = 12;
          break;
        case 129:
          seed = 196;
          break;
        case 130:
          seed = 176;
          break;
        case 131:
          seed = 95;
          break;
        case 132:
          seed = 86;
          break;
        case 133:
          seed = 140;
          break;
        case 134:
          seed = 178;
          break;
        case 135:
          seed = 59;
          break;
        case 136:
          seed = 77;
          break;
        case 137:
          seed = 237;
          break;
        case 138:
          seed = 106;
          break;
        case 139:
          seed = 146;
          break;
        case 140:
          seed = 88;
          break;
        case 141:
          seed = 112;
          break;
        case 142:
          seed = 136;
          break;
        case 143:
          seed = 1;
          break;
        case 144:
          seed = 111;
          break;
        case 145:
          seed = 64;
          break;
        case 146:
          seed = 27;
          break;
        case 147:
          seed = 194;
          break;
        case 148:
          seed = 9;
          break;
        case 149:
          seed = 60;
          break;
        case 150:
          seed = 16;
          break;
        case 151:
          seed = 248;
          break;
        case 152:
          seed = 68;
          break;
        case 153:
          seed = 19;
          break;
        case 154:
          seed = 58;
          break;
        case 155:
          seed = 150;
          break;
        case 156:
          seed = 15;
          break;
        case 157:
          seed = 108;
          break;
        case 158:
          seed = 94;
          break;
        case 159:
          seed = 239;
          break;
        case 160:
          seed = 167;
          break;
        case 161:
          seed = 250;
          break;
        case 162:
          seed = 181;
          break;
        case 163:
          seed = 52;
          break;
        case 164:
          seed = 6;
          break;
        case 165:
          seed = 122;
          break;
        case 166:
          seed = 206;
          break;
        case 167:
          seed = 225;
          break;
        case 168:
          seed = 63;
          break;
        case 169:
          seed = 243;
          break;
        case 170:
          seed = 213;
          break;
        case 171:
          seed = 222;
          break;
        case 172:
          seed = 47;
          break;
        case 173:
          seed = 0;
          break;
        case 174:
          seed = 96;
          break;
        case 175:
          seed = 143;
          break;
        case 176:
          seed = 83;
          break;
        case 177:
          seed = 50;
          break;
        case 178:
          seed = 110;
          break;
        case 179:
          seed = 200;
          break;
        case 180:
          seed = 247;
          break;
        case 181:
          seed = 14;
          break;
        case 182:
          seed = 227;
          break;
        case 183:
          seed = 204;
          break;
        case 184:
          seed = 129;
          break;
        case 185:
          seed = 141;
          break;
        case 186:
          seed = 245;
          break;
        case 187:
          seed = 202;
          break;
        case 188:
          seed = 195;
          break;
        case 189:
          seed = 21;
          break;
        case 190:
          seed = 8;
          break;
        case 191:
          seed = 66;
          break;
        case 192:
          seed = 190;
          break;
        case 193:
          seed = 45;
          break;
        case 194:
          seed = 139;
          break;
        case 195:
          seed = 166;
          break;
        case 196:
          seed = 255;
          break;
        case 197:
          seed = 199;
          break;
        case 198:
          seed = 203;
          break;
        case 199:
          seed = 30;
          break;
        case 200:
          seed = 233;
          break;
        case 201:
          seed = 99;
          break;
        case 202:
          seed = 149;
          break;
        case 203:
          seed = 216;
          break;
        case 204:
          seed = 36;
          break;
        case 205:
          seed = 126;
          break;
        case 206:
          seed = 142;
          break;
        case 207:
          seed = 125;
          break;
        case 208:
          seed = 120;
          break;
        case 209:
          seed = 137;
          break;
        case 210:
          seed = 37;
          break;
        case 211:
          seed = 177;
          break;
        case 212:
          seed = 61;
          break;
        case 213:
          seed = 103;
          break;
        case 214:
          seed = 229;
          break;
        case 215:
          seed = 172;
          break;
        case 216:
          seed = 191;
          break;
        case 217:
          seed = 34;
          break;
        case 218:
          seed = 184;
          break;
        case 219:
          seed = 224;
          break;
        case 220:
          seed = 44;
          break;
        case 221:
          seed = 2;
          break;
        case 222:
          seed = 3;
          break;
        case 223:
          seed = 13;
          break;
        case 224:
          seed = 236;
          break;
        case 225:
          seed = 165;
          break;
        case 226:
          seed = 192;
          break;
        case 227:
          seed = 51;
          break;
        case 228:
          seed = 160;
          break;
        case 229:
          seed = 132;
          break;
        case 230:
          seed = 97;
          break;
        case 231:
          seed = 164;
          break;
        case 232:
          seed = 4;
          break;
        case 233:
          seed = 71;
          break;
        case 234:
          seed = 209;
          break;
        case 235:
          seed = 31;
          break;
        case 236:
          seed = 193;
          break;
        case 237:
          seed = 242;
          break;
        case 238:
          seed = 169;
          break;
        case 239:
          seed = 116;
          break;
        case 240:
          seed = 158;
          break;
        case 241:
          seed = 74;
          break;
        case 242:
          seed = 130;
          break;
        case 243:
          seed = 105;
          break;
        case 244:
          seed = 218;
          break;
        case 245:
          seed = 246;
          break;
        case 246:
          seed = 40;
          break;
        case 247:
          seed = 38;
          break;
        case 248:
          seed = 244;
          break;
        case 249:
          seed = 207;
          break;
        case 250:
          seed = 32;
          break;
        case 251:
          seed = 147;
          break;
        case 252:
          seed = 157;
          break;
        case 253:
          seed = 189;
          break;
        case 254:
          seed = 73;
          break;
        default:
          seed = 113;
          break;
      }

      int combined = mask ^ key;
      int evenKey = (combined & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - seed;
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
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }

}
