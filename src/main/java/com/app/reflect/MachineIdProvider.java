package com.app.reflect;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdProvider {
    private static final Logger logger;

    /** Encoded string constants, decoded on first use by {@link #decodeString(int, int, int)}. */
    private static final String[] table;

    /** Decoded strings, filled lazily. */
    private static final String[] cache;

    /** Key substitution indexed by the first character of an encoded string. */
    private static final int[] SUBSTITUTION = {
            97, 229, 247, 30, 85, 7, 76, 141, 209, 22,
            90, 38, 244, 250, 176, 187, 153, 221, 33, 133,
            92, 72, 43, 224, 111, 203, 130, 8, 192, 170,
            169, 34, 157, 225, 32, 174, 128, 86, 211, 155,
            46, 143, 56, 60, 21, 135, 218, 227, 242, 237,
            35, 4, 251, 98, 106, 178, 181, 83, 104, 53,
            80, 73, 200, 66, 144, 78, 39, 26, 226, 252,
            233, 206, 189, 27, 129, 88, 112, 11, 121, 205,
            70, 158, 96, 9, 29, 1, 210, 100, 65, 166,
            110, 113, 118, 36, 74, 255, 150, 47, 67, 149,
            216, 12, 152, 93, 162, 94, 140, 57, 228, 101,
            223, 6, 253, 68, 193, 44, 2, 116, 108, 119,
            132, 159, 214, 184, 222, 175, 173, 165, 99, 212,
            52, 234, 91, 24, 137, 10, 124, 48, 17, 28,
            125, 71, 139, 238, 19, 138, 61, 161, 107, 142,
            231, 171, 25, 37, 3, 62, 0, 134, 235, 18,
            16, 14, 202, 123, 23, 103, 131, 199, 64, 63,
            243, 167, 172, 183, 186, 198, 215, 15, 164, 232,
            196, 89, 254, 79, 241, 82, 81, 217, 208, 201,
            95, 146, 87, 136, 204, 59, 84, 236, 195, 179,
            182, 20, 213, 126, 75, 49, 219, 194, 145, 191,
            105, 160, 249, 115, 114, 154, 58, 69, 50, 102,
            31, 40, 197, 55, 230, 168, 42, 147, 51, 248,
            163, 127, 185, 246, 245, 156, 5, 240, 148, 220,
            122, 180, 45, 54, 109, 207, 190, 239, 13, 177,
            77, 120, 151, 117, 41, 188
    };

    static {
        String[] strings = new String[27];

        int pos = -1, dataPos = 0;
        char step = 25;
        int xorKey = 67;
        boolean secondGroup = false;
        String data = "";
        int len = data.length();

        /* Each entry is a length character followed by that many XOR-encoded characters. */
        decode_loop:
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + step);

            char[] chars = chunk.toCharArray();
            int charsLen = chars.length;

            for (int i = 0; i < charsLen; i++) {
                int mask = 0;
                switch (i % 7) {
                    case 0 -> mask = 3;
                    case 1 -> mask = 57;
                    case 2 -> mask = 45;
                    case 3 -> mask = 18;
                    case 4 -> mask = 96;
                    case 5 -> mask = 76;
                    default -> mask = 42;
                }

                chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
            }

            strings[dataPos++] = new String(chars).intern();

            if ((pos += step) < len) {
                step = data.charAt(pos);
                continue;
            }

            if (secondGroup) {
                break decode_loop;
            }

            /* Switch to the second group, which uses its own key. */
            secondGroup = true;
            pos = -1;
            step = 10;
            xorKey = 125;
            data = "";
            len = data.length();
        }

        table = strings;
        cache = new String[27];
        logger = Logger.getInstance(MachineIdProvider.class);
    }

    /**
     * Builds an identifier from the anonymized machine id reported by {@link MachineIdManager}, prefixed with a
     * marker that depends on whether the host looks like a virtual machine.
     *
     * @param jvmId The value passed to {@link MachineIdManager#getAnonymizedMachineId}; must not be empty
     * @return The prefixed identifier
     */
    static String anonymizedId(String jvmId) {
        try {
            long seed = 56633111435480L;
            if (jvmId.isEmpty()) {
                throw new IllegalArgumentException(decodeString(-327281790 + -(char) -6285, 327281790 + (char) -24749, (int) seed));
            }
            String jvmData = MachineIdManager.INSTANCE.getAnonymizedMachineId(jvmId);

            String digest;
            if (jvmData != null) {
                Object[] arguments = ReflectionLookup.arguments(jvmData.getBytes(StandardCharsets.UTF_8));
                Method method = ReflectionLookup.method(6366094048889501316L, seed);
                Object value;
                try {
                    value = method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] noArguments = ReflectionLookup.noArguments();
                Method toText = ReflectionLookup.method(6383682730348756980L, seed);
                try {
                    digest = (String) toText.invoke(value, noArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                digest = decodeString(-327281790 + -(char) -6284, 327281790 + (char) -17250, (int) seed);
            }

            String vmFlag;
            if (isVirtualMachine()) {
                vmFlag = decodeString(-327281790 + -(char) -6283, 327281790 + (char) -19589, (int) seed);
            } else {
                vmFlag = decodeString(-327281790 + -(char) -6282, -327281790 + -(char) -26726, (int) seed);
            }

            return vmFlag + digest;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Determines whether the host system looks like a virtualization environment, judged by its manufacturer and
     * model.
     *
     * @return Whether the host appears to be a virtual machine
     */
    private static boolean isVirtualMachine() {
        try {
            long seed = 106688196273275L;
            Pair<String, String> hardwareInfo = readHardwareInfo();
            if (hardwareInfo == null)
                return false;

            String manufacturer = hardwareInfo.first;
            String model = hardwareInfo.second;

            Object[] manufacturerValues = ReflectionLookup.arguments(
                    decodeString(1208596470 + 22706, -1208596470 - 23431, (int) seed),
                    decodeString(1208596470 + 22707, -1208596470 - 28658, (int) seed),
                    decodeString(1208596470 + 22708, 1208596470 + (char) -19920, (int) seed),
                    decodeString(1208596470 + 22709, -1208596470 + -(char) -25874, (int) seed),
                    decodeString(1208596470 + 22702, -1208596470 + -(char) -18883, (int) seed),
                    decodeString(1208596470 + 22703, 1208596470 + (char) -19966, (int) seed));
            Method manufacturerFactory = ReflectionLookup.method(7276206411242517066L, seed);
            Object manufacturerMatcher;
            try {
                manufacturerMatcher = manufacturerFactory.invoke(null, manufacturerValues);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] manufacturerArguments = ReflectionLookup.arguments(manufacturer);
            Method matchMethod = ReflectionLookup.method(7211555518811625153L, seed);
            boolean matches;
            try {
                matches = (Boolean) matchMethod.invoke(manufacturerMatcher, manufacturerArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (matches) {
                return true;
            }

            Object[] modelValues = ReflectionLookup.arguments(
                    decodeString(1208596470 + 22704, 1208596470 + (char) -26599, (int) seed),
                    decodeString(1208596470 + 22705, 1208596470 + 26559, (int) seed),
                    decodeString(1208596470 + 22698, 1208596470 + 26496, (int) seed),
                    decodeString(1208596470 + 22699, 1208596470 + (char) -18764, (int) seed));
            Method modelFactory = ReflectionLookup.method(7219454304466933435L, seed);
            Object modelMatcher;
            try {
                modelMatcher = modelFactory.invoke(null, modelValues);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] modelArguments = ReflectionLookup.arguments(model);
            Method modelMatchMethod = ReflectionLookup.method(7211555518811625153L, seed);
            try {
                matches = (Boolean) modelMatchMethod.invoke(modelMatcher, modelArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (matches) {
                return true;
            }

            if (manufacturer.startsWith(decodeString(1208596470 + 22700, 1208596470 + (char) -24626, (int) seed))
                    && model.startsWith(decodeString(1208596470 + 22701, 1208596470 + 21803, (int) seed))) {
                return true;
            }

            if (manufacturer.startsWith(decodeString(1208596470 + 22726, -1208596470 - 31722, (int) seed))) {
                if (model.startsWith(decodeString(1208596470 + 22727, 1208596470 + 19391, (int) seed))) {
                    return true;
                }
                if (model.contains(decodeString(1208596470 + 22728, 1208596470 + (char) -19495, (int) seed))) {
                    return true;
                }
            }

            return model.startsWith(decodeString(1208596470 + 22729, 1208596470 + (char) -20585, (int) seed));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the manufacturer and model of the host, using WMI on Windows, IOKit on macOS and files on Linux.
     *
     * @return A {@link Pair} of manufacturer and model, or null on other systems or if reading fails
     */
    private static Pair<String, String> readHardwareInfo() {
        try {
            switch (OS.CURRENT) {
                case Windows:
                    return readWindowsInfo();
                case macOS:
                    return readMacInfo();
                case Linux:
                    return readLinuxInfo();
                default:
                    return null;
            }
        } catch (Throwable e) {
            logger.debug(e);
            return null;
        }
    }

    /**
     * Runs a WMI query and returns the manufacturer and model of the first result.
     *
     * @return A pair of manufacturer and model, or null if there is no result or a value is not a string
     */
    private static Pair<String, String> readWindowsInfo() throws Exception {
        long seed = 21545978678618L;
        /* 2 = apartment-threaded COM initialization. */
        Ole32.INSTANCE.CoInitializeEx(null, 2);
        WbemcliUtil.WmiResult<HardwareProperty> result = new WbemcliUtil.WmiQuery<>(decodeString(-1872203880 + -(char) -18945,
                -1872203880 + -(char) -32394, (int) seed), HardwareProperty.class).execute(2000);
        if (result.getResultCount() <= 0) {
            return null;
        }

        Object manufacturer = result.getValue(HardwareProperty.Manufacturer, 0);
        Object model = result.getValue(HardwareProperty.Model, 0);
        if (!(manufacturer instanceof String)) {
            return null;
        }
        if (!(model instanceof String)) {
            return null;
        }

        return new Pair<>((String) manufacturer, (String) model);
    }

    /**
     * Reads two byte array properties of an IOKit service and returns them as strings.
     *
     * @return A pair of the two property values, or null if the service or either property is unavailable
     */
    private static Pair<String, String> readMacInfo() {
        long seed = 44051987145814L;
        IOKit.IOService matchingService = IOKitUtil.getMatchingService(decodeString(-1492363020 + -(char) -30624,
                1492363020 + (char) -23850, (int) seed));
        if (matchingService == null) {
            return null;
        }

        byte[] manufacturerBytes = matchingService.getByteArrayProperty(decodeString(-1492363020 + -(char) -30627,
                1492363020 + (char) -29367, (int) seed));
        String manufacturer;
        if (manufacturerBytes == null) {
            manufacturer = null;
        } else {
            manufacturer = Native.toString(manufacturerBytes, StandardCharsets.UTF_8);
        }

        byte[] modelBytes = matchingService.getByteArrayProperty(decodeString(-1492363020 + -(char) -30626,
                -1492363020 + -(char) -28058, (int) seed));
        String model;
        if (modelBytes == null) {
            model = null;
        } else {
            model = Native.toString(modelBytes, StandardCharsets.UTF_8);
        }

        matchingService.release();
        if (manufacturer == null) {
            return null;
        }
        if (model != null) {
            return new Pair<>(manufacturer, model);
        }
        return null;
    }

    /**
     * Reads the manufacturer and model from two files in one directory.
     *
     * @return A pair of the trimmed file contents
     */
    private static Pair<String, String> readLinuxInfo() throws Exception {
        long seed = 96393104131517L;
        Path infoDirectory = Path.of(decodeString(1153153860 - 18898, -1153153860 - -(char) -32667, (int) seed));
        String manufacturer = Files.readString(infoDirectory.resolve(decodeString(1153153860 - 18897, -1153153860 - -31223, (int) seed))).trim();
        String model = Files.readString(infoDirectory.resolve(decodeString(1153153860 - 18900, -1153153860 - -(char) -30848, (int) seed))).trim();
        return new Pair<>(manufacturer, model);
    }

    /**
     * Decodes the string constant selected by the index and key, caching the result.
     */
    private static String decodeString(int index, int offset, int key) {
        int originalIndex = (index ^ key ^ 0x74d7) & 0xffff;
        if (cache[originalIndex] == null) {
            char[] src = table[originalIndex].toCharArray();
            int shift = SUBSTITUTION[src[0] & 0xff];

            int mixed = offset ^ key;
            int acc1 = (mixed & 0xff) - shift;
            if (acc1 < 0) {
                acc1 += 256;
            }
            int acc2 = ((mixed & 0xffff) >>> 8) - shift;
            if (acc2 < 0) {
                acc2 += 256;
            }

            for (int i = 0; i < src.length; i++) {
                if (i % 2 == 0) {
                    src[i] ^= acc1;
                    acc1 = ((acc1 << 5 | acc1 >>> 3) ^ src[i]) & 0xff;
                } else {
                    src[i] ^= acc2;
                    acc2 = ((acc2 << 5 | acc2 >>> 3) ^ src[i]) & 0xff;
                }
            }
            cache[originalIndex] = new String(src).intern();
        }
        return cache[originalIndex];
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
