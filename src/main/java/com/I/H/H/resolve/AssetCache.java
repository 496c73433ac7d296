package com.I.H.H.resolve;

import com.intellij.ide.Prefs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.I.h.U;
import com.jetbrains.ls.responses.EncodedAsset;
import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseException;
import com.brabelio.client.core.LicenseMessages;
import com.brabelio.client.core.LicenseProvider;
import com.app.plugin.core.PluginId;
import com.app.plugin.core.ProductInfo;
import com.I.H.H.notify.ApplicationRef;
import com.app.common.model.Item;
import com.brabelio.shared.util.Fingerprints;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AssetCache extends Guard<LicenseRequest> implements LicenseProvider {
    static final Logger LOG;

    static final long DEFAULT_INTERVAL;
    static final long MAX_AGE;

    final AtomicReference<EncodedLicense> current = new AtomicReference<>(null);
    final long fingerprint;
    final PluginStartupLoader host;
    private final LicenseStore store;
    private final AtomicBoolean active = new AtomicBoolean(true);
    @NotNull
    private final LicenseFetcher loader;
    private volatile ScheduledFuture<?> refreshTask;
    final AtomicBoolean busy = new AtomicBoolean(false);
    private volatile List<EncodedLicense> assets = Collections.emptyList();
    volatile boolean pending = false;
    volatile long lastCheck = -1L;

    private static final String[] ENCRYPTED;
    private static final String[] DECRYPTED;

    // Unpacks the encoded string table before the constants that depend on it.
    static {
        String[] chunks = new String[28];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = '7';
        int position = -1;
        int key = 98;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 66;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 26;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            chunks[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "";
            dataLength = data.length();
            chunkLength = '\u0006';
            position = -1;
            key = 85;
        }
        ENCRYPTED = chunks;
        DECRYPTED = new String[28];
        LOG = Logger.getInstance(decryptString(1425517320 + 4889, -1425517320 - 16789, (int) 138196293227422L));
        DEFAULT_INTERVAL = TimeUnit.HOURS.toMillis(1L);
        MAX_AGE = TimeUnit.DAYS.toMillis(2L);
    }

    public AssetCache(@NotNull Context context, PluginStartupLoader loader) {
        super(context);
        host = loader;
        fingerprint = Fingerprints.compute(72050010787108L ^ 0x539e25290330L, context.getPluginId().getId());
        store = context.getLicenseStore();
        this.loader = new LicenseFetcher(loader, context);
    }

    @NotNull
    final String assetKey() {
        return ProductInfo.getPluginId().getId();
    }

    @Override
    public void release(Item item) throws ErrorResult {
        store.writeTo(item);
    }

    @Override
    public void update(LicenseRequest request) throws LicenseException {
        Item item = null;
        try {
            item = fetchAsset(request);
        } finally {
            setCurrent(item);
        }
    }

    @Nullable
    private Item fetchAsset(@NotNull LicenseRequest request) throws LicenseException {
        long salt = 48572455305537L;
        assets = Collections.emptyList();
        RequestGuard.check();
        LicenseBundle bundle = loader.fetchLicense(request);
        List<? extends EncodedLicense> list = bundle.getLicenses();
        if (list.isEmpty()) {
            String messageKey;
            switch (RequestKindSwitchMap.ORDINALS[request.getKind().ordinal()]) {
                case 1:
                    messageKey = decryptString(670160910 + 5342, 670160910 + 7244, (int) salt);
                    break;
                case 2:
                    messageKey = decryptString(670160910 + 5343, -670160910 - -22344, (int) salt);
                    break;
                case 3:
                    messageKey = decryptString(670160910 + 5344, 670160910 + 9579, (int) salt);
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
            throw new LicenseException(LicenseMessages.message(decryptString(670160910 + 5345, -670160910 - -8222, (int) salt)),
                    LicenseMessages.message(messageKey, request.getApplication().getUserName()));
        }
        assets = Collections.unmodifiableList(list);
        setStoredTimestamp(bundle.getTimestamp());
        storeTimes(bundle.getInterval(), bundle.getLastCheck());
        // Only an unambiguous single result becomes the current license.
        return list.size() == 1 ? list.get(0) : null;
    }

    static EncodedLicense createAsset(String id, String pluginName, PluginId pluginId, Date expiration, Date stamp, EncodedAsset bytes)
            throws LicenseException, U {
        return LicenseFetcher.createLicense(id, pluginName, pluginId.getId(), expiration, stamp, bytes);
    }

    @Override
    public void cancelRefresh() {
        Item item = store.loadCachedEntry();
        if (item != null && !(item instanceof EncodedLicense)) {
            return;
        }
        if (host.isAccountMode(107086825996210L ^ 0x25a2089891d0L) && !host.getContext().hasState()) {
            return;
        }
        EncodedLicense license = (EncodedLicense) item;
        if (license == null) {
            license = loadFromPrefs(ProductInfo.getPluginId(), ProductInfo.getExpirationDate(), ProductInfo.getStampDate());
        }
        if (active.getAndSet(false)) {
            ApplicationRef app = host.getContext().getState();
            String id = app.getToken();
            if (license == null || license.isExpired(false) || !Objects.equals(license.getId(), id)) {
                // Look for a single matching backup license for the account.
                try {
                    String aid = license instanceof FileLicense
                            ? (String) ((FileLicense) license).getCheck().evaluate(new Fields()) : null;
                    if (aid != null) {
                        aid = aid.trim();
                    }
                    Predicate<EncodedLicense> filterId;
                    if (aid == null || aid.isEmpty()) {
                        filterId = lic -> true;
                    } else {
                        final String aId = aid;
                        filterId = lic -> {
                            if (lic instanceof FileLicense) {
                                return aId.equalsIgnoreCase(String.valueOf(((FileLicense) lic).getCheck().evaluate(new Fields())).trim());
                            }
                            return true;
                        };
                    }
                    List<? extends EncodedLicense> loaded = id == null
                            ? Collections.<EncodedLicense>emptyList()
                            : loader.requestLicense(app.getUserName(), id, RequestType.STANDARD, Collections.emptyList()).getLicenses();
                    Predicate<EncodedLicense> filter = filterId;
                    if (license != null && !license.isExpired(true)) {
                        filter = lic -> !lic.isExpired(false) && filterId.test(lic);
                    }
                    List<EncodedLicense> matching = ContainerUtil.filter(loaded, filter::test);
                    EncodedLicense backup = matching.size() == 1 ? matching.get(0) : null;
                    if (backup != null) {
                        license = backup;
                        release(backup);
                    }
                } catch (Throwable e) {
                    LOG.info(e.getMessage());
                }
            }
        }
        setCurrent(license);
    }

    @Override
    public void stop() {
        active.set(false);
        removeAsset(ProductInfo.getPluginId());
        setCurrent(null);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Nullable
    public static EncodedLicense loadFromPrefs(PluginId id, Date expiration, Date stamp) {
        long salt = 137205455398444L;
        try {
            byte[] byteArray = Prefs.getByteArray(keyPrefix(id), null);
            if (byteArray == null) {
                return null;
            }
            Properties props = new Properties();
            props.load(new InflaterInputStream(new ByteArrayInputStream(byteArray)));
            String pluginName = props.getProperty(decryptString(-1569825390 - 21005, 1569825390 - 4514, (int) salt), null);
            if (pluginName == null) {
                LOG.info(decryptString(-1569825390 - 21006, 1569825390 + 19456, (int) salt) + id.getId()
                        + decryptString(-1569825390 - 21003, 1569825390 + 23199, (int) salt));
                return null;
            }
            String assetData = props.getProperty(decryptString(-1569825390 - 21004, -1569825390 - 22917, (int) salt), null);
            if (assetData == null) {
                LOG.info(decryptString(-1569825390 - 21001, 1569825390 + 12072, (int) salt) + id.getId()
                        + decryptString(-1569825390 - 21002, 1569825390 + 10275, (int) salt));
                return null;
            }
            String licenseId = props.getProperty(decryptString(-1569825390 - 20999, 1569825390 + 8621, (int) salt), null);
            return createAsset(licenseId, pluginName, id, expiration, stamp, new EncodedAsset(assetData));
        } catch (Throwable e) {
            LOG.info(decryptString(-1569825390 - 21000, 1569825390 + 6350, (int) salt) + id.getId()
                    + decryptString(-1569825390 - 20997, 1569825390 + 9494, (int) salt) + e.getMessage());
            return null;
        }
    }

    synchronized final long getStoredTimestamp() {
        return Prefs.getLong(timestampKey(ProductInfo.getPluginId()), 0L);
    }

    private synchronized long getRefreshInterval() {
        return Prefs.getLong(intervalKey(ProductInfo.getPluginId()), DEFAULT_INTERVAL);
    }

    synchronized final long getLastCheckTime() {
        return Prefs.getLong(lastCheckKey(ProductInfo.getPluginId()), -1L);
    }

    synchronized final void storeTimes(long ttl, long freshness) {
        Prefs.putLong(intervalKey(ProductInfo.getPluginId()), ttl);
        if (freshness > 0) {
            Prefs.putLong(lastCheckKey(ProductInfo.getPluginId()), freshness);
        } else {
            Prefs.remove(lastCheckKey(ProductInfo.getPluginId()));
        }
    }

    private synchronized void setStoredTimestamp(long timestamp) {
        Prefs.putLong(timestampKey(ProductInfo.getPluginId()), timestamp);
    }

    private void removeAsset(PluginId id) {
        Prefs.remove(timestampKey(id));
        Prefs.remove(keyPrefix(id));
        Prefs.remove(intervalKey(id));
        store.deleteCacheFile();
    }

    private static String keyPrefix(PluginId id) {
        return decryptString(1860407580 - 1587, 1860407580 + 20542, (int) 52086928811849L) + id.getId();
    }

    private static String timestampKey(PluginId id) {
        return keyPrefix(id) + decryptString(-1232713350 - 2242, 1232713350 + 16318, (int) 98954813795611L);
    }

    private static String intervalKey(PluginId id) {
        return keyPrefix(id) + decryptString(1944816660 + 29480, -1944816660 - 9512, (int) 84260613247646L);
    }

    private static String lastCheckKey(PluginId id) {
        return keyPrefix(id) + decryptString(1134279780 + 27103, 1134279780 + 27419, (int) 125981115026430L);
    }

    @Override
    public EncodedLicense getCurrent() {
        return current.get();
    }

    @Override
    public void setCurrent(Item license) {
        current.set((EncodedLicense) license);
        if (license == null) {
            cancelScheduled();
        }
    }

    public List<EncodedLicense> getAssets() {
        return assets;
    }

    @Override
    public void suspendRefresh() {
        cancelScheduled();
    }

    final void cancelScheduled() {
        ScheduledFuture<?> future = refreshTask;
        if (future == null) {
            return;
        }
        refreshTask = null;
        future.cancel(true);
    }

    @Override
    public void scheduleRefresh(boolean immediate) {
        if (immediate) {
            scheduleAt(1L, getRefreshInterval());
        } else {
            scheduleNext(getRefreshInterval());
        }
    }

    private void scheduleNext(long ttl) {
        long delay;
        if (pending) {
            delay = ttl <= 0 ? DEFAULT_INTERVAL : ttl;
        } else {
            delay = TimeUnit.MINUTES.toMillis(5L);
            // A system property may shorten the initial delay.
            try {
                delay = Math.min(Long.parseLong(System.getProperty(decryptString(1396550850 + (char) -5162,
                        1396550850 + (char) -3528, (int) 46915324392740L))), delay);
            } catch (Throwable ignored) {
            }
        }
        scheduleAt(delay, ttl);
    }

    private void scheduleAt(long delay, long ttl) {
        cancelScheduled();
        ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();

        Runnable fetchTask = () -> {
            try {
                EncodedLicense item = getCurrent();
                if (item != null) {
                    Application app = ApplicationManager.getApplication();
                    if (app != null) {
                        app.executeOnPooledThread((Runnable) () -> new RefreshJob(this, item, ttl).execute());
                    } else {
                        scheduleNext(ttl);
                    }
                }
            } catch (Throwable ignored) {
                // A failed run must not stop the periodic task.
            }
        };
        refreshTask = executor.scheduleWithFixedDelay(fetchTask, delay, ttl <= 0 ? DEFAULT_INTERVAL : ttl, TimeUnit.MILLISECONDS);
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decryptString(int index, int seed, int salt) {
        int slot = (index ^ salt ^ 0x2dad) & 0xffff;
        if (DECRYPTED[slot] == null) {
            char[] chars = ENCRYPTED[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 130; break;
                case 1: shift = 55; break;
                case 2: shift = 120; break;
                case 3: shift = 134; break;
                case 4: shift = 109; break;
                case 5: shift = 245; break;
                case 6: shift = 202; break;
                case 7: shift = 129; break;
                case 8: shift = 217; break;
                case 9: shift = 1; break;
                case 10: shift = 152; break;
                case 11: shift = 63; break;
                case 12: shift = 64; break;
                case 13: shift = 60; break;
                case 14: shift = 19; break;
                case 15: shift = 213; break;
                case 16: shift = 31; break;
                case 17: shift = 113; break;
                case 18: shift = 24; break;
                case 19: shift = 117; break;
                case 20: shift = 81; break;
                case 21: shift = 232; break;
                case 22: shift = 49; break;
                case 23: shift = 90; break;
                case 24: shift = 23; break;
                case 25: shift = 80; break;
                case 26: shift = 201; break;
                case 27: shift = 253; break;
                case 28: shift = 161; break;
                case 29: shift = 77; break;
                case 30: shift = 210; break;
                case 31: shift = 233; break;
                case 32: shift = 93; break;
                case 33: shift = 150; break;
                case 34: shift = 251; break;
                case 35: shift = 75; break;
                case 36: shift = 104; break;
                case 37: shift = 137; break;
                case 38: shift = 224; break;
                case 39: shift = 6; break;
                case 40: shift = 51; break;
                case 41: shift = 188; break;
                case 42: shift = 139; break;
                case 43: shift = 149; break;
                case 44: shift = 28; break;
                case 45: shift = 128; break;
                case 46: shift = 9; break;
                case 47: shift = 164; break;
                case 48: shift = 110; break;
                case 49: shift = 29; break;
                case 50: shift = 243; break;
                case 51: shift = 187; break;
                case 52: shift = 71; break;
                case 53: shift = 156; break;
                case 54: shift = 216; break;
                case 55: shift = 20; break;
                case 56: shift = 147; break;
                case 57: shift = 116; break;
                case 58: shift = 65; break;
                case 59: shift = 72; break;
                case 60: shift = 36; break;
                case 61: shift = 227; break;
                case 62: shift = 196; break;
                case 63: shift = 10; break;
                case 64: shift = 154; break;
                case 65: shift = 45; break;
                case 66: shift = 189; break;
                case 67: shift = 70; break;
                case 68: shift = 159; break;
                case 69: shift = 46; break;
                case 70: shift = 174; break;
                case 71: shift = 247; break;
                case 72: shift = 95; break;
                case 73: shift = 176; break;
                case 74: shift = 74; break;
                case 75: shift = 18; break;
                case 76: shift = 165; break;
                case 77: shift = 173; break;
                case 78: shift = 76; break;
                case 79: shift = 111; break;
                case 80: shift = 14; break;
                case 81: shift = 255; break;
                case 82: shift = 180; break;
                case 83: shift = 53; break;
                case 84: shift = 43; break;
                case 85: shift = 182; break;
                case 86: shift = 78; break;
                case 87: shift = 190; break;
                case 88: shift = 238; break;
                case 89: shift = 186; break;
                case 90: shift = 144; break;
                case 91: shift = 32; break;
                case 92: shift = 237; break;
                case 93: shift = 2; break;
                case 94: shift = 226; break;
                case 95: shift = 219; break;
                case 96: shift = 163; break;
                case 97: shift = 242; break;
                case 98: shift = 244; break;
                case 99: shift = 239; break;
                case 100: shift = 206; break;
                case 101: shift = 103; break;
                case 102: shift = 69; break;
                case 103: shift = 102; break;
                case 104: shift = 131; break;
                case 105: shift = 155; break;
                case 106: shift = 223; break;
                case 107: shift = 0; break;
                case 108: shift = 225; break;
                case 109: shift = 235; break;
                case 110: shift = 88; break;
                case 111: shift = 15; break;
                case 112: shift = 35; break;
                case 113: shift = 26; break;
                case 114: shift = 84; break;
                case 115: shift = 204; break;
                case 116: shift = 97; break;
                case 117: shift = 86; break;
                case 118: shift = 68; break;
                case 119: shift = 193; break;
                case 120: shift = 241; break;
                case 121: shift = 52; break;
                case 122: shift = 200; break;
                case 123: shift = 175; break;
                case 124: shift = 215; break;
                case 125: shift = 7; break;
                case 126: shift = 194; break;
                case 127: shift = 135; break;
                case 128: shift = 240; break;
                case 129: shift = 142; break;
                case 130: shift = 199; break;
                case 131: shift = 249; break;
                case 132: shift = 27; break;
                case 133: shift = 12; break;
                case 134: shift = 148; break;
                case 135: shift = 39; break;
                case 136: shift = 67; break;
                case 137: shift = 178; break;
                case 138: shift = 191; break;
                case 139: shift = 100; break;
                case 140: shift = 115; break;
                case 141: shift = 59; break;
                case 142: shift = 171; break;
                case 143: shift = 25; break;
                case 144: shift = 197; break;
                case 145: shift = 205; break;
                case 146: shift = 22; break;
                case 147: shift = 162; break;
                case 148: shift = 234; break;
                case 149: shift = 172; break;
                case 150: shift = 5; break;
                case 151: shift = 181; break;
                case 152: shift = 57; break;
                case 153: shift = 170; break;
                case 154: shift = 157; break;
                case 155: shift = 220; break;
                case 156: shift = 122; break;
                case 157: shift = 54; break;
                case 158: shift = 214; break;
                case 159: shift = 124; break;
                case 160: shift = 125; break;
                case 161: shift = 99; break;
                case 162: shift = 38; break;
                case 163: shift = 246; break;
                case 164: shift = 66; break;
                case 165: shift = 48; break;
                case 166: shift = 33; break;
                case 167: shift = 79; break;
                case 168: shift = 94; break;
                case 169: shift = 228; break;
                case 170: shift = 177; break;
                case 171: shift = 107; break;
                case 172: shift = 166; break;
                case 173: shift = 143; break;
                case 174: shift = 248; break;
                case 175: shift = 151; break;
                case 176: shift = 83; break;
                case 177: shift = 203; break;
                case 178: shift = 82; break;
                case 179: shift = 230; break;
                case 180: shift = 42; break;
                case 181: shift = 30; break;
                case 182: shift = 195; break;
                case 183: shift = 16; break;
                case 184: shift = 92; break;
                case 185: shift = 98; break;
                case 186: shift = 141; break;
                case 187: shift = 37; break;
                case 188: shift = 158; break;
                case 189: shift = 89; break;
                case 190: shift = 13; break;
                case 191: shift = 3; break;
                case 192: shift = 198; break;
                case 193: shift = 73; break;
                case 194: shift = 185; break;
                case 195: shift = 114; break;
                case 196: shift = 56; break;
                case 197: shift = 44; break;
                case 198: shift = 231; break;
                case 199: shift = 212; break;
                case 200: shift = 101; break;
                case 201: shift = 136; break;
                case 202: shift = 126; break;
                case 203: shift = 221; break;
                case 204: shift = 21; break;
                case 205: shift = 123; break;
                case 206: shift = 133; break;
                case 207: shift = 87; break;
                case 208: shift = 146; break;
                case 209: shift = 118; break;
                case 210: shift = 61; break;
                case 211: shift = 47; break;
                case 212: shift = 153; break;
                case 213: shift = 222; break;
                case 214: shift = 252; break;
                case 215: shift = 105; break;
                case 216: shift = 8; break;
                case 217: shift = 138; break;
                case 218: shift = 108; break;
                case 219: shift = 58; break;
                case 220: shift = 183; break;
                case 221: shift = 207; break;
                case 222: shift = 34; break;
                case 223: shift = 106; break;
                case 224: shift = 62; break;
                case 225: shift = 11; break;
                case 226: shift = 250; break;
                case 227: shift = 218; break;
                case 228: shift = 17; break;
                case 229: shift = 208; break;
                case 230: shift = 96; break;
                case 231: shift = 169; break;
                case 232: shift = 209; break;
                case 233: shift = 229; break;
                case 234: shift = 179; break;
                case 235: shift = 254; break;
                case 236: shift = 160; break;
                case 237: shift = 40; break;
                case 238: shift = 41; break;
                case 239: shift = 4; break;
                case 240: shift = 236; break;
                case 241: shift = 112; break;
                case 242: shift = 85; break;
                case 243: shift = 167; break;
                case 244: shift = 119; break;
                case 245: shift = 192; break;
                case 246: shift = 121; break;
                case 247: shift = 127; break;
                case 248: shift = 211; break;
                case 249: shift = 140; break;
                case 250: shift = 50; break;
                case 251: shift = 132; break;
                case 252: shift = 91; break;
                case 253: shift = 168; break;
                case 254: shift = 184; break;
                default: shift = 145; break;
            }
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char ch = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECRYPTED[slot] = new String(chars).intern();
        }
        return DECRYPTED[slot];
    }
}
