package com.jetbrains.crypto.rsa;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.jetbrains.shaded.crypto.lib.core.api.CipherParameters;
import com.jetbrains.shaded.crypto.lib.core.api.CryptoException;
import com.jetbrains.shaded.crypto.lib.core.api.Dispatcher;
import com.jetbrains.shaded.crypto.lib.core.api.RsaMode;
import com.jetbrains.shaded.crypto.lib.core.api.constraints.SecurityStrength;
import com.jetbrains.shaded.crypto.lib.core.api.constraints.ServiceProperties;
import com.jetbrains.shaded.crypto.lib.core.api.params.KeyParameters;
import com.jetbrains.shaded.crypto.lib.core.api.params.KeyWrapper;
import com.jetbrains.shaded.crypto.lib.core.api.params.RsaPrivateKeyParameters;
import com.jetbrains.shaded.crypto.lib.core.util.ByteArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class RsaEngine {
    private KeyParameters key;
    private boolean forEncryption;
    private static final String[] ENCODED;
    private static final String[] CACHE;

    // builds the table of encoded strings read by decode
    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        int key = 89;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 37;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 62;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 75;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u001f';
            position = -1;
            key = 119;
            lastPart = true;
        }
        ENCODED = decoded;
        CACHE = new String[4];
    }

    public void init(boolean forEncryption, int seedHigh, CipherParameters parameters, byte seedMid, int seedLow) {
        // the seed is split over three arguments
        long seed = (long) seedHigh << 32 | (long) seedMid << 56 >>> 32 | (long) seedLow << 40 >>> 40;
        long strengthSeed = seed ^ 0x29c58936f822L;
        long propertiesSeed = seed ^ 0x782d1c1167afL;
        AppContext[] flow = ContextHolder.get();
        int strength = parameters instanceof KeyWrapper ? 1 : 0;
        if (flow != null) {
            if (strength != 0) {
                parameters = ((KeyWrapper) parameters).getParameters();
            }
            this.forEncryption = forEncryption;
            this.key = (KeyParameters) parameters;
            strength = SecurityStrength.of(strengthSeed, this.key.getModulus());
        }
        RsaMode rsaMode = getMode(this.key.isPrivate(), forEncryption);
        Dispatcher.dispatch(new ServiceProperties(decode(1268626530 + 23139, -1268626530 + -(char) -29630, (int) seed),
                propertiesSeed, strength, this.key, rsaMode));
        if (AppContext.peek() != null) {
            ContextHolder.set(new AppContext[4]);
        }
    }

    public int getInputBlockSize(long seed) {
        try {
            AppContext[] flow = ContextHolder.get();
            BigInteger modulus = this.key.getModulus();
            Object[] args = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.resolve(-4814553207712256923L, seed);
            int size;
            try {
                size = (Integer) method.invoke(modulus, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int encrypting = this.forEncryption ? 1 : 0;
            if (flow == null) {
                return encrypting;
            }
            if (encrypting != 0) {
                return (size + 7) / 8 - 1;
            }
            return (size + 7) / 8;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int getOutputBlockSize(long seed) {
        try {
            AppContext[] flow = ContextHolder.get();
            BigInteger modulus = this.key.getModulus();
            Object[] args = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.resolve(4325205006487088460L, seed);
            int size;
            try {
                size = (Integer) method.invoke(modulus, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int encrypting = this.forEncryption ? 1 : 0;
            if (flow == null) {
                return encrypting;
            }
            if (encrypting != 0) {
                return (size + 7) / 8;
            }
            return (size + 7) / 8 - 1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // converts an input block to an unsigned BigInteger
    public BigInteger convertInput(byte[] in, int inOff, int inLen, long seed) {
        try {
            long sizeSeed = seed ^ 0x578e28376b20L;
            AppContext[] flow = ContextHolder.get();
            int state;
            if (flow != null) {
                if (inLen > getInputBlockSize(sizeSeed) + 1) {
                    throw new CryptoException(decode(1763808990 - (char) -30718, 1763808990 - 10922, (int) seed));
                }
                if (inLen == getInputBlockSize(sizeSeed) + 1 && !this.forEncryption) {
                    throw new CryptoException(decode(1763808990 - (char) -30721, -1763808990 - -7282, (int) seed));
                }
                state = inOff;
            } else if (inLen == getInputBlockSize(sizeSeed) + 1) {
                state = this.forEncryption ? 1 : 0;
            } else {
                state = inOff;
            }
            byte[] block;
            if (flow != null) {
                if (state == 0 && inLen == in.length) {
                    block = in;
                } else {
                    block = new byte[inLen];
                    System.arraycopy(in, inOff, block, 0, inLen);
                }
            } else {
                byte[] copy = new byte[state];
                System.arraycopy(in, inOff, copy, 0, inLen);
                AppContext.touch(new int[1]);
                block = in;
            }
            BigInteger value = new BigInteger(1, block);
            if (flow == null) {
                return value;
            }
            Object[] args = ReflectionLookup.args(this.key.getModulus());
            Method method = ReflectionLookup.resolve(-3022460760860034946L, seed);
            int comparison;
            try {
                comparison = (Integer) method.invoke(value, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (comparison < 0) {
                return value;
            }
            throw new CryptoException(decode(1763808990 - (char) -30721, -1763808990 - -7282, (int) seed));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // converts a result to an output block and wipes the intermediate bytes
    public byte[] convertOutput(int seedHigh, byte seedMid, BigInteger result, int seedLow) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 56 >>> 32 | (long) seedLow << 40 >>> 40;
            long sizeSeed = seed ^ 0x3a39224b2b7bL;
            AppContext[] flow = ContextHolder.get();
            Object[] args = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.resolve(1692901708756760578L, seed);
            byte[] output;
            try {
                output = (byte[]) method.invoke(result, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int lead = this.forEncryption ? 1 : 0;
            byte[] block;
            if (flow != null) {
                if (lead != 0) {
                    if (output[0] == 0 && output.length > getOutputBlockSize(sizeSeed)) {
                        byte[] trimmed = new byte[output.length - 1];
                        System.arraycopy(output, 1, trimmed, 0, trimmed.length);
                        return trimmed;
                    }
                    if (output.length < getOutputBlockSize(sizeSeed)) {
                        byte[] padded = new byte[getOutputBlockSize(sizeSeed)];
                        System.arraycopy(output, 0, padded, padded.length - output.length, output.length);
                        return padded;
                    }
                    return output;
                }
                lead = output[0];
                if (lead == 0) {
                    block = new byte[output.length - 1];
                    System.arraycopy(output, 1, block, 0, block.length);
                } else {
                    block = new byte[output.length];
                    System.arraycopy(output, 0, block, 0, block.length);
                }
            } else {
                block = new byte[lead];
                System.arraycopy(output, 0, block, 0, block.length);
            }
            ByteArrays.fill(output, (byte) 0);
            return block;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // applies the key, through the private key parts when they are present
    public BigInteger processBlock(BigInteger input, int seedHigh, byte seedMid, int seedLow) throws Throwable {
        long seed = (long) seedHigh << 32 | (long) seedMid << 56 >>> 32 | (long) seedLow << 40 >>> 40;
        AppContext[] flow = ContextHolder.get();
        if (flow == null || this.key instanceof RsaPrivateKeyParameters) {
            RsaPrivateKeyParameters crtKey = (RsaPrivateKeyParameters) this.key;
            BigInteger publicExponent = crtKey.getPublicExponent();
            if (flow == null) {
                return publicExponent;
            }
            if (publicExponent != null) {
                BigInteger p = crtKey.getP();
                BigInteger q = crtKey.getQ();
                BigInteger dP = crtKey.getDP();
                BigInteger dQ = crtKey.getDQ();
                BigInteger qInv = crtKey.getQInv();

                Object[] args = ReflectionLookup.args(p);
                Method method = ReflectionLookup.resolve(-7552510185273287686L, seed);
                Object reducedP;
                try {
                    reducedP = method.invoke(input, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(dP, p);
                method = ReflectionLookup.resolve(-7551510005146626320L, seed);
                BigInteger partP;
                try {
                    partP = (BigInteger) method.invoke(reducedP, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                args = ReflectionLookup.args(q);
                method = ReflectionLookup.resolve(-7552510185273287686L, seed);
                Object reducedQ;
                try {
                    reducedQ = method.invoke(input, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(dQ, q);
                method = ReflectionLookup.resolve(-7551510005146626320L, seed);
                BigInteger partQ;
                try {
                    partQ = (BigInteger) method.invoke(reducedQ, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                args = ReflectionLookup.args(partQ);
                method = ReflectionLookup.resolve(-7551467210553352052L, seed);
                BigInteger mixed;
                try {
                    mixed = (BigInteger) method.invoke(partP, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(qInv);
                method = ReflectionLookup.resolve(-7551791484048883142L, seed);
                BigInteger weighted;
                try {
                    weighted = (BigInteger) method.invoke(mixed, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(p);
                method = ReflectionLookup.resolve(-7550907602296393654L, seed);
                BigInteger folded;
                try {
                    folded = (BigInteger) method.invoke(weighted, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(q);
                method = ReflectionLookup.resolve(-7551791484048883142L, seed);
                Object spread;
                try {
                    spread = method.invoke(folded, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(partQ);
                method = ReflectionLookup.resolve(-7551604686106886301L, seed);
                BigInteger result;
                try {
                    result = (BigInteger) method.invoke(spread, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // the result must map back to the input under the public exponent
                args = ReflectionLookup.args(publicExponent, crtKey.getModulus());
                method = ReflectionLookup.resolve(-7551510005146626320L, seed);
                BigInteger check;
                try {
                    check = (BigInteger) method.invoke(result, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.args(input);
                method = ReflectionLookup.resolve(-7551019147595513060L, seed);
                boolean matches;
                try {
                    matches = (Boolean) method.invoke(check, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (matches) {
                    return result;
                }
                throw new IllegalStateException(decode(-595451010 - -11364, -595451010 - -3283, (int) seed));
            }
        }
        Object[] args = ReflectionLookup.args(this.key.getExponent(), this.key.getModulus());
        Method method = ReflectionLookup.resolve(-7551510005146626320L, seed);
        try {
            return (BigInteger) method.invoke(input, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private RsaMode getMode(boolean isPrivate, boolean forEncryption) {
        AppContext[] flow = ContextHolder.get();
        if (flow == null) {
            return isPrivate ? RsaMode.VERIFYING : RsaMode.DECRYPTION;
        }
        if (isPrivate && forEncryption) {
            return RsaMode.SIGNING;
        }
        if (!isPrivate && forEncryption) {
            return RsaMode.ENCRYPTION;
        }
        if (!isPrivate && !forEncryption) {
            return RsaMode.VERIFYING;
        }
        return RsaMode.DECRYPTION;
    }

    private static String decode(int first, int second, int third) {
        int slot = (first ^ third ^ 0xffffd85f) & 0xffff;
        if (CACHE[slot] == null) {
            char[] chars = ENCODED[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 21; break;
                case 1: offset = 88; break;
                case 2: offset = 241; break;
                case 3: offset = 166; break;
                case 4: offset = 46; break;
                case 5: offset = 180; break;
                case 6: offset = 167; break;
                case 7: offset = 50; break;
                case 8: offset = 240; break;
                case 9: offset = 39; break;
                case 10: offset = 51; break;
                case 11: offset = 161; break;
                case 12: offset = 87; break;
                case 13: offset = 52; break;
                case 14: offset = 72; break;
                case 15: offset = 238; break;
                case 16: offset = 130; break;
                case 17: offset = 181; break;
                case 18: offset = 233; break;
                case 19: offset = 182; break;
                case 20: offset = 102; break;
                case 21: offset = 163; break;
                case 22: offset = 168; break;
                case 23: offset = 44; break;
                case 24: offset = 154; break;
                case 25: offset = 38; break;
                case 26: offset = 85; break;
                case 27: offset = 55; break;
                case 28: offset = 118; break;
                case 29: offset = 58; break;
                case 30: offset = 113; break;
                case 31: offset = 97; break;
                case 32: offset = 2; break;
                case 33: offset = 160; break;
                case 34: offset = 71; break;
                case 35: offset = 67; break;
                case 36: offset = 41; break;
                case 37: offset = 141; break;
                case 38: offset = 158; break;
                case 39: offset = 99; break;
                case 40: offset = 104; break;
                case 41: offset = 147; break;
                case 42: offset = 82; break;
                case 43: offset = 227; break;
                case 44: offset = 83; break;
                case 45: offset = 188; break;
                case 46: offset = 66; break;
                case 47: offset = 165; break;
                case 48: offset = 214; break;
                case 49: offset = 107; break;
                case 50: offset = 138; break;
                case 51: offset = 132; break;
                case 52: offset = 53; break;
                case 53: offset = 90; break;
                case 54: offset = 108; break;
                case 55: offset = 127; break;
                case 56: offset = 60; break;
                case 57: offset = 131; break;
                case 58: offset = 239; break;
                case 59: offset = 80; break;
                case 60: offset = 114; break;
                case 61: offset = 208; break;
                case 62: offset = 34; break;
                case 63: offset = 76; break;
                case 64: offset = 136; break;
                case 65: offset = 139; break;
                case 66: offset = 197; break;
                case 67: offset = 122; break;
                case 68: offset = 96; break;
                case 69: offset = 95; break;
                case 70: offset = 19; break;
                case 71: offset = 183; break;
                case 72: offset = 92; break;
                case 73: offset = 91; break;
                case 74: offset = 174; break;
                case 75: offset = 198; break;
                case 76: offset = 70; break;
                case 77: offset = 253; break;
                case 78: offset = 184; break;
                case 79: offset = 98; break;
                case 80: offset = 37; break;
                case 81: offset = 56; break;
                case 82: offset = 73; break;
                case 83: offset = 155; break;
                case 84: offset = 224; break;
                case 85: offset = 117; break;
                case 86: offset = 62; break;
                case 87: offset = 140; break;
                case 88: offset = 89; break;
                case 89: offset = 43; break;
                case 90: offset = 159; break;
                case 91: offset = 133; break;
                case 92: offset = 81; break;
                case 93: offset = 15; break;
                case 94: offset = 23; break;
                case 95: offset = 134; break;
                case 96: offset = 93; break;
                case 97: offset = 145; break;
                case 98: offset = 211; break;
                case 99: offset = 3; break;
                case 100: offset = 236; break;
                case 101: offset = 193; break;
                case 102: offset = 28; break;
                case 103: offset = 231; break;
                case 104: offset = 209; break;
                case 105: offset = 205; break;
                case 106: offset = 120; break;
                case 107: offset = 79; break;
                case 108: offset = 237; break;
                case 109: offset = 100; break;
                case 110: offset = 77; break;
                case 111: offset = 196; break;
                case 112: offset = 68; break;
                case 113: offset = 194; break;
                case 114: offset = 105; break;
                case 115: offset = 187; break;
                case 116: offset = 221; break;
                case 117: offset = 106; break;
                case 118: offset = 74; break;
                case 119: offset = 243; break;
                case 120: offset = 186; break;
                case 121: offset = 242; break;
                case 122: offset = 24; break;
                case 123: offset = 185; break;
                case 124: offset = 94; break;
                case 125: offset = 42; break;
                case 126: offset = 54; break;
                case 127: offset = 78; break;
                case 128: offset = 125; break;
                case 129: offset = 109; break;
                case 130: offset = 29; break;
                case 131: offset = 173; break;
                case 132: offset = 201; break;
                case 133: offset = 203; break;
                case 134: offset = 153; break;
                case 135: offset = 217; break;
                case 136: offset = 142; break;
                case 137: offset = 144; break;
                case 138: offset = 248; break;
                case 139: offset = 6; break;
                case 140: offset = 115; break;
                case 141: offset = 172; break;
                case 142: offset = 151; break;
                case 143: offset = 218; break;
                case 144: offset = 124; break;
                case 145: offset = 26; break;
                case 146: offset = 244; break;
                case 147: offset = 252; break;
                case 148: offset = 40; break;
                case 149: offset = 149; break;
                case 150: offset = 212; break;
                case 151: offset = 32; break;
                case 152: offset = 12; break;
                case 153: offset = 4; break;
                case 154: offset = 223; break;
                case 155: offset = 126; break;
                case 156: offset = 169; break;
                case 157: offset = 0; break;
                case 158: offset = 75; break;
                case 159: offset = 192; break;
                case 160: offset = 143; break;
                case 161: offset = 219; break;
                case 162: offset = 25; break;
                case 163: offset = 234; break;
                case 164: offset = 49; break;
                case 165: offset = 190; break;
                case 166: offset = 235; break;
                case 167: offset = 128; break;
                case 168: offset = 245; break;
                case 169: offset = 220; break;
                case 170: offset = 1; break;
                case 171: offset = 27; break;
                case 172: offset = 123; break;
                case 173: offset = 249; break;
                case 174: offset = 225; break;
                case 175: offset = 226; break;
                case 176: offset = 146; break;
                case 177: offset = 207; break;
                case 178: offset = 178; break;
                case 179: offset = 84; break;
                case 180: offset = 222; break;
                case 181: offset = 129; break;
                case 182: offset = 206; break;
                case 183: offset = 5; break;
                case 184: offset = 164; break;
                case 185: offset = 20; break;
                case 186: offset = 13; break;
                case 187: offset = 250; break;
                case 188: offset = 86; break;
                case 189: offset = 31; break;
                case 190: offset = 121; break;
                case 191: offset = 57; break;
                case 192: offset = 119; break;
                case 193: offset = 65; break;
                case 194: offset = 215; break;
                case 195: offset = 137; break;
                case 196: offset = 179; break;
                case 197: offset = 170; break;
                case 198: offset = 59; break;
                case 199: offset = 30; break;
                case 200: offset = 175; break;
                case 201: offset = 152; break;
                case 202: offset = 204; break;
                case 203: offset = 232; break;
                case 204: offset = 11; break;
                case 205: offset = 199; break;
                case 206: offset = 191; break;
                case 207: offset = 112; break;
                case 208: offset = 135; break;
                case 209: offset = 14; break;
                case 210: offset = 229; break;
                case 211: offset = 176; break;
                case 212: offset = 101; break;
                case 213: offset = 195; break;
                case 214: offset = 45; break;
                case 215: offset = 150; break;
                case 216: offset = 47; break;
                case 217: offset = 63; break;
                case 218: offset = 230; break;
                case 219: offset = 156; break;
                case 220: offset = 36; break;
                case 221: offset = 210; break;
                case 222: offset = 162; break;
                case 223: offset = 255; break;
                case 224: offset = 35; break;
                case 225: offset = 202; break;
                case 226: offset = 254; break;
                case 227: offset = 18; break;
                case 228: offset = 69; break;
                case 229: offset = 16; break;
                case 230: offset = 157; break;
                case 231: offset = 148; break;
                case 232: offset = 22; break;
                case 233: offset = 228; break;
                case 234: offset = 116; break;
                case 235: offset = 216; break;
                case 236: offset = 189; break;
                case 237: offset = 111; break;
                case 238: offset = 9; break;
                case 239: offset = 251; break;
                case 240: offset = 48; break;
                case 241: offset = 200; break;
                case 242: offset = 8; break;
                case 243: offset = 17; break;
                case 244: offset = 33; break;
                case 245: offset = 7; break;
                case 246: offset = 103; break;
                case 247: offset = 213; break;
                case 248: offset = 246; break;
                case 249: offset = 110; break;
                case 250: offset = 61; break;
                case 251: offset = 171; break;
                case 252: offset = 10; break;
                case 253: offset = 247; break;
                case 254: offset = 64; break;
                default: offset = 177; break;
            }
            int mixed = second ^ third;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                char original = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            CACHE[slot] = new String(chars).intern();
        }
        return CACHE[slot];
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
