package com.app.reflect;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;
import com.app.plugin.core.Messages2;
import com.plugin.core.resources.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseChecker {
    public static final String productName;
    public static final String certificateName;
    private static final int DAY_OFFSET_LIMIT = 3;
    private final Object wrappedKey;
    private static final String[] decryptedStrings;
    private static final String[] decryptCache;

    // Decodes the string table in chunks; the table is then read through decrypt.
    static {
        long key = 89732587317745L;
        String[] decoded = new String[32];
        int count = 0;
        String source = "";
        int length = ""
                .length();
        char chunk = '\u000b';
        int index = -1;
        outer:
        while (true) {
            int mask = 53;
            index++;
            String part = source.substring(index, index + chunk);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int position = 0;
                do {
                    int salt;
                    switch (position % 7) {
                        case 0:
                            salt = 55;
                            break;
                        case 1:
                            salt = 110;
                            break;
                        case 2:
                            salt = 126;
                            break;
                        case 3:
                            salt = 14;
                            break;
                        case 4:
                            salt = 2;
                            break;
                        case 5:
                            salt = 30;
                            break;
                        default:
                            salt = 22;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (mask ^ salt));
                    position++;
                } while (position < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunk) < length) {
                            chunk = source.charAt(index);
                            break;
                        }
                        decryptedStrings = decoded;
                        decryptCache = new String[32];
                        productName = decrypt(2130559656, -2130559440, (int) key);
                        certificateName = decrypt(2130559657, -2130544588, (int) key);
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunk) < length) {
                            chunk = source.charAt(index);
                            continue outer;
                        }
                        source = "";
                        length = "".length();
                        chunk = '\u0006';
                        index = -1;
                        break;
                }
                mask = 9;
                index++;
                part = source.substring(index, index + chunk);
                stage = 0;
            }
        }
    }

    public LicenseChecker(Object source) {
        this.wrappedKey = new com.jetbrains.i.i.ip<>(source);
    }

    public Object validate(Object query) {
        long key = 31402493250859L;
        long resourceKey = key ^ 0x537b831d73e0L;
        long textKey = key ^ 0x8d085ac1518L;
        long loaderKey = key ^ 0x509c36d71759L;
        long certificateKey = key ^ 0x5872c9daef65L;
        long lookupKey = key ^ 0x3e7fcb1b9f33L;
        long parametersKey = key ^ 0x473151a4ece1L;
        long packed = key ^ 0x4a164cf96d5dL;
        int verifyMode = (int) (packed >>> 32);
        int verifyFlag = (int) (packed << 32 >>> 56);
        int verifyExtra = (int) (packed << 40 >>> 40);
        // A non-zero flag switches every check below to its alternate path.
        int flag = ControlFlags.Control4();
        try {
            Object[] args = ReflectionLookup.args((com.jetbrains.i.i.ip) this.wrappedKey);
            Method method = ReflectionLookup.find(-8267811932027297388L, key);
            Object rawData;
            try {
                rawData = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object parts;
            split: {
                parts = query;
                if (flag != 0) {
                    break split;
                }
                if (parts instanceof RawDataQuery) {
                    return rawData;
                }
                Object[] proxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, LicenseSplitter.HANDLER);
                Method proxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                Object proxy;
                try {
                    proxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function splitter = (Function) proxy;
                Object[] applyArgs = ReflectionLookup.args(rawData);
                Method applyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                try {
                    parts = applyMethod.invoke(splitter, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object licenseParts = parts;
            int signatureIndex = 1987414410 - (char) -7394;
            Object[] payloadArgs = ReflectionLookup.args(licenseParts, 1);
            Method elementMethod = ReflectionLookup.find(-8268317559452817252L, key);
            Object payloadText;
            try {
                payloadText = elementMethod.invoke(null, payloadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] payloadDecodeArgs = ReflectionLookup.args(String.valueOf(payloadText).getBytes(StandardCharsets.UTF_8));
            Method payloadDecodeMethod = ReflectionLookup.find(-8268190822910683269L, key);
            byte[] payload;
            try {
                payload = (byte[]) payloadDecodeMethod.invoke(null, payloadDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int signatureSalt = -1987414410 - -(char) -14162;
            int signatureSeed = (int) key;
            Object[] signatureArgs = ReflectionLookup.args(licenseParts, 2);
            Method signatureElementMethod = ReflectionLookup.find(-8268317559452817252L, key);
            Object signatureText;
            try {
                signatureText = signatureElementMethod.invoke(null, signatureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] signatureDecodeArgs = ReflectionLookup.args(String.valueOf(signatureText).getBytes(StandardCharsets.UTF_8));
            Method signatureDecodeMethod = ReflectionLookup.find(-8268190822910683269L, key);
            byte[] signatureBytes;
            try {
                signatureBytes = (byte[]) signatureDecodeMethod.invoke(null, signatureDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.jetbrains.security.cert.CertificateVerifier certificateLoader = com.jetbrains.security.cert.CertificateVerifier.forRoot(loaderKey,
                    (String) Resources.forKey(resourceKey).text(textKey));
            Class certificateClass = Certificate.class;
            Class certificateHolderClass = com.jetbrains.i.i.ip.class;
            Object[] certificateArgs = ReflectionLookup.args(licenseParts, 3);
            Method certificateElementMethod = ReflectionLookup.find(-8268317559452817252L, key);
            Object certificateText;
            try {
                certificateText = certificateElementMethod.invoke(null, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateDecodeArgs = ReflectionLookup.args(String.valueOf(certificateText).getBytes(StandardCharsets.UTF_8));
            Method certificateDecodeMethod = ReflectionLookup.find(-8268190822910683269L, key);
            byte[] certificateBytes;
            try {
                certificateBytes = (byte[]) certificateDecodeMethod.invoke(null, certificateDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] trustArgs = ReflectionLookup.noArgs();
            Method trustMethod = ReflectionLookup.find(-8252796368988359866L, key);
            Set trustedCertificates;
            try {
                trustedCertificates = (Set) trustMethod.invoke(null, trustArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] unwrapArgs = ReflectionLookup.args((com.jetbrains.i.i.ip) certificateHolderClass.cast(
                    certificateLoader.validateChain(certificateBytes, trustedCertificates, false, certificateKey)));
            Method unwrapMethod = ReflectionLookup.find(-8267811932027297388L, key);
            Object unwrapped;
            try {
                unwrapped = unwrapMethod.invoke(null, unwrapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Certificate certificate = (Certificate) certificateClass.cast(unwrapped);
            Object[] keyInfoArgs = ReflectionLookup.args(decrypt(signatureIndex, signatureSalt, signatureSeed), lookupKey);
            Method keyInfoMethod = ReflectionLookup.find(-8268151286667698365L, key);
            com.jetbrains.escape.CertificateData keyInfo;
            try {
                keyInfo = (com.jetbrains.escape.CertificateData) keyInfoMethod.invoke(null, keyInfoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value;
            boolean verified;
            verification: {
                rsaCheck: {
                    Object publicKey;
                    if (keyInfo == null) {
                        break rsaCheck;
                    }
                    Object[] keyArgs = ReflectionLookup.noArgs();
                    Method keyMethod = ReflectionLookup.find(-8268053134156011009L, key);
                    try {
                        publicKey = (PublicKey) keyMethod.invoke(certificate, keyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flag == 0) {
                        if (!(publicKey instanceof RSAPublicKey)) {
                            break rsaCheck;
                        }
                        Class rsaKeyClass = RSAPublicKey.class;
                        Object[] rsaKeyArgs = ReflectionLookup.noArgs();
                        Method rsaKeyMethod = ReflectionLookup.find(-8268053134156011009L, key);
                        PublicKey certificatePublicKey;
                        try {
                            certificatePublicKey = (PublicKey) rsaKeyMethod.invoke(certificate, rsaKeyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        publicKey = rsaKeyClass.cast(certificatePublicKey);
                    }
                    value = (RSAPublicKey) publicKey;
                    Object[] modulusArgs = ReflectionLookup.noArgs();
                    Method modulusMethod = ReflectionLookup.find(-8268558146600807688L, key);
                    BigInteger modulus;
                    try {
                        modulus = (BigInteger) modulusMethod.invoke(value, modulusArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] exponentArgs = ReflectionLookup.noArgs();
                    Method exponentMethod = ReflectionLookup.find(-8268529264398522913L, key);
                    BigInteger exponent;
                    try {
                        exponent = (BigInteger) exponentMethod.invoke(value, exponentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectionLookup.args(verifyMode, keyInfo,
                            new com.jetbrains.security.common.crypto.core.keys.params.KeyParameters(false, modulus, parametersKey, exponent), payload,
                            (byte) verifyFlag, signatureBytes, verifyExtra);
                    Method verifyMethod = ReflectionLookup.find(-8268437745818385965L, key);
                    try {
                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flag == 0) {
                        break verification;
                    }
                }
                Object[] signatureInstanceArgs = ReflectionLookup.args(
                        decrypt(1987414410 - (char) -7395, 1987414410 - (char) -26598, (int) key));
                Method signatureInstanceMethod = ReflectionLookup.find(-8268338775779529813L, key);
                Signature signature;
                try {
                    signature = (Signature) signatureInstanceMethod.invoke(null, signatureInstanceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                value = signature;
                Object[] initArgs = ReflectionLookup.args(certificate);
                Method initMethod = ReflectionLookup.find(-8266571426268808319L, key);
                try {
                    initMethod.invoke(value, initArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] updateArgs = ReflectionLookup.args(payload);
                Method updateMethod = ReflectionLookup.find(-8266518047949219691L, key);
                try {
                    updateMethod.invoke(value, updateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] checkSignatureArgs = ReflectionLookup.args(signatureBytes);
                Method checkSignatureMethod = ReflectionLookup.find(-8266468680533651301L, key);
                try {
                    verified = (Boolean) checkSignatureMethod.invoke(value, checkSignatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean idMatches;
            idCheck: {
                idMatches = verified;
                if (flag != 0) {
                    break idCheck;
                }
                if (!idMatches) {
                    return null;
                }
                value = JsonBinder.parse(payload,
                        TypeRef.of(decrypt(1987414410 - (char) -7396, 1987414410 - (char) -14376, (int) key)));
                Object[] idArgs = ReflectionLookup.args(licenseParts, 0);
                Method idMethod = ReflectionLookup.find(-8268317559452817252L, key);
                Object licenseId;
                try {
                    licenseId = idMethod.invoke(null, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                idMatches = licenseId.equals(value);
            }
            if (idMatches) {
                int matched;
                validCheck: {
                    validMiss: {
                        matched = query instanceof ValidQuery ? 1 : 0;
                        if (flag != 0) {
                            break validCheck;
                        }
                        if (matched == 0) {
                            break validMiss;
                        }
                        return Boolean.TRUE;
                    }
                    matched = query instanceof VerifiedFieldQuery ? 1 : 0;
                }
                verifiedFieldCheck: {
                    if (flag != 0) {
                        break verifiedFieldCheck;
                    }
                    if (matched != 0) {
                        return value;
                    }
                    matched = query instanceof FirstFieldQuery ? 1 : 0;
                }
                firstCheck: {
                    firstMiss: {
                        if (flag != 0) {
                            break firstCheck;
                        }
                        if (matched == 0) {
                            break firstMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7397, 1987414410 - (char) -27714, (int) key)));
                    }
                    matched = query instanceof SecondFieldQuery ? 1 : 0;
                }
                secondCheck: {
                    secondMiss: {
                        if (flag != 0) {
                            break secondCheck;
                        }
                        if (matched == 0) {
                            break secondMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7390, -1987414410 - -(char) -3379, (int) key)));
                    }
                    matched = query instanceof ThirdFieldQuery ? 1 : 0;
                }
                thirdCheck: {
                    thirdMiss: {
                        if (flag != 0) {
                            break thirdCheck;
                        }
                        if (matched == 0) {
                            break thirdMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7391, 1987414410 - (char) -6712, (int) key)));
                    }
                    matched = query instanceof FourthFieldQuery ? 1 : 0;
                }
                fourthCheck: {
                    fourthMiss: {
                        if (flag != 0) {
                            break fourthCheck;
                        }
                        if (matched == 0) {
                            break fourthMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7392, 1987414410 - (char) -8059, (int) key)));
                    }
                    matched = query instanceof BooleanFieldQuery ? 1 : 0;
                }
                booleanCheck: {
                    booleanMiss: {
                        if (flag != 0) {
                            break booleanCheck;
                        }
                        if (matched == 0) {
                            break booleanMiss;
                        }
                        return Boolean.valueOf(String.valueOf(JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7393, -1987414410 - -(char) -8196, (int) key)))));
                    }
                    matched = query instanceof FifthFieldQuery ? 1 : 0;
                }
                fifthCheck: {
                    fifthMiss: {
                        if (flag != 0) {
                            break fifthCheck;
                        }
                        if (matched == 0) {
                            break fifthMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7386, 1987414410 - (char) -8266, (int) key)));
                    }
                    matched = query instanceof SixthFieldQuery ? 1 : 0;
                }
                sixthCheck: {
                    sixthMiss: {
                        if (flag != 0) {
                            break sixthCheck;
                        }
                        if (matched == 0) {
                            break sixthMiss;
                        }
                        return JsonBinder.parse(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7387, 1987414410 - (char) -24337, (int) key)));
                    }
                    matched = query instanceof BooleanOptionQuery ? 1 : 0;
                }
                optionCheck: {
                    optionMiss: {
                        if (flag != 0) {
                            break optionCheck;
                        }
                        if (matched == 0) {
                            break optionMiss;
                        }
                        return Boolean.parseBoolean(String.valueOf(JsonBinder.parseField(payload,
                                TypeRef.of(decrypt(1987414410 - (char) -7388, -1987414410 - -(char) -27378, (int) key)),
                                ((BooleanOptionQuery) query).fallback())));
                    }
                    matched = Boolean.parseBoolean(String.valueOf(JsonBinder.parse(payload,
                            TypeRef.of(decrypt(1987414410 - (char) -7389, -1987414410 - -(char) -27406, (int) key))))) ? 1 : 0;
                }
                int licenseFlag = matched;
                Object daysSource;
                daysRead: {
                    boolean isQuery;
                    prefixCheck: {
                        flagMiss: {
                            isQuery = query instanceof FlagQuery;
                            if (flag != 0) {
                                break prefixCheck;
                            }
                            if (!isQuery) {
                                break flagMiss;
                            }
                            return licenseFlag != 0;
                        }
                        daysSource = query;
                        if (flag != 0) {
                            break daysRead;
                        }
                        isQuery = daysSource instanceof PrefixQuery;
                    }
                    if (isQuery) {
                        return hasPrefix(payload);
                    }
                    daysSource = JsonBinder.parse(payload,
                            TypeRef.of(decrypt(1987414410 - (char) -7382, 1987414410 - (char) -28570, (int) key)));
                }
                Object daysValue = daysSource;
                int parsedDays;
                daysParse: {
                    Object daysText;
                    daysReady: {
                        daysPresent: {
                            daysText = daysValue;
                            if (flag != 0) {
                                break daysReady;
                            }
                            if (daysText == null) {
                                parsedDays = 0;
                                break daysParse;
                            }
                            break daysPresent;
                        }
                        daysText = daysValue;
                    }
                    parsedDays = (int) Float.parseFloat(String.valueOf(daysText));
                }
                int days = parsedDays;
                boolean isQuery;
                daysCheck: {
                    daysMiss: {
                        isQuery = query instanceof DaysQuery;
                        if (flag != 0) {
                            break daysCheck;
                        }
                        if (!isQuery) {
                            break daysMiss;
                        }
                        return days;
                    }
                    isQuery = query instanceof DateQuery;
                }
                dateCheck: {
                    dateMiss: {
                        if (flag != 0) {
                            break dateCheck;
                        }
                        if (!isQuery) {
                            break dateMiss;
                        }
                        return parseDate(JsonBinder.parseMulti(payload, TypeRef.of(((DateQuery) query).key()),
                                TypeRef.of(decrypt(1987414410 - (char) -7383, -1987414410 - -(char) -22158, (int) key))));
                    }
                    isQuery = query instanceof DayAfterQuery;
                }
                dayAfterCheck: {
                    dayAfterMiss: {
                        if (flag != 0) {
                            break dayAfterCheck;
                        }
                        if (!isQuery) {
                            break dayAfterMiss;
                        }
                        Object parsed = parseDate(JsonBinder.parseMulti(payload, TypeRef.of(((DayAfterQuery) query).key()),
                                TypeRef.of(decrypt(1987414410 - (char) -7384, -1987414410 - -(char) -16222, (int) key))));
                        Object parsedValue;
                        dayAfterValue: {
                            dayAfterPresent: {
                                parsedValue = parsed;
                                if (flag != 0) {
                                    break dayAfterValue;
                                }
                                if (parsedValue == null) {
                                    return null;
                                }
                                break dayAfterPresent;
                            }
                            parsedValue = parsed;
                        }
                        return addDays(parsedValue, 1);
                    }
                    isQuery = query instanceof SecondDateQuery;
                }
                secondDateCheck: {
                    secondDateMiss: {
                        if (flag != 0) {
                            break secondDateCheck;
                        }
                        if (!isQuery) {
                            break secondDateMiss;
                        }
                        return parseDate(JsonBinder.parseMulti(payload, TypeRef.of(((SecondDateQuery) query).key()),
                                TypeRef.of(decrypt(1987414410 - (char) -7385, 1987414410 - (char) -17455, (int) key))));
                    }
                    isQuery = query instanceof LicenseQuery;
                }
                dateMatchCheck: {
                    dateMatchMiss: {
                        if (flag != 0) {
                            break dateMatchCheck;
                        }
                        if (!isQuery) {
                            break dateMatchMiss;
                        }
                        LicenseQuery dateMatchQuery = (LicenseQuery) query;
                        return matches(JsonBinder.parseMulti(payload, TypeRef.of(dateMatchQuery.key()),
                                TypeRef.of(decrypt(1987414410 - (char) -7410, -1987414410 - -(char) -7174, (int) key))),
                                dateMatchQuery.referenceDate());
                    }
                    isQuery = query instanceof ConvertedFieldQuery;
                }
                convertedCheck: {
                    convertedMiss: {
                        if (flag != 0) {
                            break convertedCheck;
                        }
                        if (!isQuery) {
                            break convertedMiss;
                        }
                        TypeRef converter = TypeRef.of(((ConvertedFieldQuery) query).key());
                        return converter.convert(JsonBinder.parseMulti(payload, converter,
                                TypeRef.of(decrypt(1987414410 - (char) -7411, -1987414410 - -(char) -29860, (int) key))));
                    }
                    isQuery = query instanceof PeriodQuery;
                }
                Object target;
                noticeTarget: {
                    periodCheck: {
                        periodMiss: {
                            if (flag != 0) {
                                break periodCheck;
                            }
                            if (!isQuery) {
                                break periodMiss;
                            }
                            PeriodQuery periodQuery = (PeriodQuery) query;
                            Object record = JsonBinder.parseMulti(payload, TypeRef.of(periodQuery.key()),
                                    TypeRef.of(decrypt(1987414410 - (char) -7412, -1987414410 - -(char) -10069, (int) key)),
                                    TypeRef.of(decrypt(1987414410 - (char) -7384, -1987414410 - -(char) -16222, (int) key)),
                                    TypeRef.of(decrypt(1987414410 - (char) -7410, -1987414410 - -(char) -7174, (int) key)));
                            recordCheck: {
                                Object start;
                                startRead: {
                                    startParse: {
                                        if (record == null) {
                                            break recordCheck;
                                        }
                                        start = periodQuery.key();
                                        if (flag == 0) {
                                            if (!((String) start).equals(((Object[]) record)[0])) {
                                                break recordCheck;
                                            }
                                            break startParse;
                                        }
                                        break startRead;
                                    }
                                    start = parseDate(((Object[]) record)[1]);
                                }
                                Object startDate = start;
                                Object firstDay;
                                firstDayBlock: {
                                    firstDayPresent: {
                                        firstDay = startDate;
                                        if (flag != 0) {
                                            break firstDayBlock;
                                        }
                                        if (firstDay != null) {
                                            break firstDayPresent;
                                        }
                                        return true;
                                    }
                                    firstDay = addDays(startDate, 1);
                                }
                                Object dayAfterStart = firstDay;
                                int state;
                                offsetCheck: {
                                    activeCheck: {
                                        Date limit;
                                        limitChosen: {
                                            PeriodQuery source;
                                            referenceChosen: {
                                                referenceFallback: {
                                                    Predicate nowPredicate = datePredicate(new Date());
                                                    Object[] nowArgs = ReflectionLookup.args(dayAfterStart);
                                                    Method nowMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                                    try {
                                                        state = ((Boolean) nowMethod.invoke(nowPredicate, nowArgs))
                                                                .booleanValue() ? 1 : 0;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (flag != 0) {
                                                        break offsetCheck;
                                                    }
                                                    if (state != 0) {
                                                        source = periodQuery;
                                                        if (flag == 0) {
                                                            Predicate limitPredicate = datePredicate(source.limitDate());
                                                            Object[] limitArgs = ReflectionLookup.args(periodQuery.referenceDate());
                                                            Method limitMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                                            boolean limitFirst;
                                                            try {
                                                                limitFirst = (Boolean) limitMethod.invoke(limitPredicate, limitArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            if (limitFirst) {
                                                                limit = periodQuery.limitDate();
                                                                break limitChosen;
                                                            }
                                                            break referenceFallback;
                                                        }
                                                        break referenceChosen;
                                                    }
                                                    break activeCheck;
                                                }
                                                source = periodQuery;
                                            }
                                            limit = source.referenceDate();
                                        }
                                        Predicate checkPredicate = datePredicate(limit);
                                        Object shifted = days > 0 ? addDays(dayAfterStart, days) : dayAfterStart;
                                        Object[] checkArgs = ReflectionLookup.args(shifted);
                                        Method checkMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                        boolean checkResult;
                                        try {
                                            checkResult = (Boolean) checkMethod.invoke(checkPredicate, checkArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        return checkResult;
                                    }
                                    state = days;
                                }
                                finalCheck: {
                                    fallbackCheck: {
                                        offsetWindow: {
                                            if (flag != 0) {
                                                break finalCheck;
                                            }
                                            if (state > 0) {
                                                state = periodQuery.usesOffset() ? 1 : 0;
                                                if (flag != 0) {
                                                    break finalCheck;
                                                }
                                                if (state != 0) {
                                                    break offsetWindow;
                                                }
                                            }
                                            break fallbackCheck;
                                        }
                                        Object earliest = addDays(new Date(), -days);
                                        Predicate earliestPredicate = datePredicate(earliest);
                                        Object[] earliestArgs = ReflectionLookup.args(dayAfterStart);
                                        Method earliestMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                        try {
                                            state = ((Boolean) earliestMethod.invoke(earliestPredicate, earliestArgs))
                                                    .booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flag != 0) {
                                            break finalCheck;
                                        }
                                        if (state == 0) {
                                            break fallbackCheck;
                                        }
                                        Predicate referencePredicate = datePredicate(periodQuery.referenceDate());
                                        Object[] referenceArgs = ReflectionLookup.args(addDays(dayAfterStart, days));
                                        Method referenceMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                        boolean referenceResult;
                                        try {
                                            referenceResult = (Boolean) referenceMethod.invoke(referencePredicate, referenceArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        return referenceResult;
                                    }
                                    state = matches(((Object[]) record)[2], periodQuery.referenceDate()) ? 1 : 0;
                                }
                                return state != 0;
                            }
                            return false;
                        }
                        target = query;
                        if (flag != 0) {
                            break noticeTarget;
                        }
                        isQuery = target instanceof NoticeQuery;
                    }
                    if (!isQuery) {
                        return null;
                    }
                    target = query;
                }
                NoticeQuery noticeQuery = (NoticeQuery) target;
                Object notice = JsonBinder.parseMulti(payload, TypeRef.of(noticeQuery.key()),
                        TypeRef.of(decrypt(1987414410 - (char) -7412, -1987414410 - -(char) -10069, (int) key)),
                        TypeRef.of(decrypt(1987414410 - (char) -7410, -1987414410 - -(char) -7174, (int) key)),
                        TypeRef.of(decrypt(1987414410 - (char) -7384, -1987414410 - -(char) -16222, (int) key)));
                Object noticeValue;
                noticeStart: {
                    boolean equals;
                    noticeCompare: {
                        noticeId: {
                            if (notice == null) {
                                return null;
                            }
                            equals = noticeQuery.key().equals(((Object[]) notice)[0]);
                            if (flag == 0) {
                                if (!equals) {
                                    return null;
                                }
                                break noticeId;
                            }
                            break noticeCompare;
                        }
                        noticeValue = ((Object[]) notice)[1];
                        if (flag != 0) {
                            break noticeStart;
                        }
                        equals = matches(noticeValue, noticeQuery.referenceDate());
                    }
                    if (equals) {
                        return null;
                    }
                    noticeValue = parseDate(((Object[]) notice)[2]);
                }
                Object expiry = noticeValue;
                Object dayAfterExpiry;
                expiryShift: {
                    dayAfterExpiry = expiry;
                    if (flag != 0) {
                        break expiryShift;
                    }
                    if (dayAfterExpiry == null) {
                        return null;
                    }
                    dayAfterExpiry = addDays(expiry, 1);
                }
                Object nextDay = dayAfterExpiry;
                Date now = new Date();
                Predicate todayPredicate = datePredicate(now);
                int noticeState;
                graceState: {
                    expiredState: {
                        activeState: {
                            Object[] todayArgs = ReflectionLookup.args(nextDay);
                            Method todayMethod = ReflectionLookup.find(-8257192111424864937L, key);
                            try {
                                noticeState = ((Boolean) todayMethod.invoke(todayPredicate, todayArgs)).booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flag != 0) {
                                break graceState;
                            }
                            if (noticeState != 0) {
                                if (licenseFlag != 0) {
                                    return null;
                                }
                                break activeState;
                            }
                            break expiredState;
                        }
                        Object fourteenDaysBefore = addDays(expiry, -14);
                        Object checker;
                        earlyCheck: {
                            checker = todayPredicate;
                            if (flag != 0) {
                                break earlyCheck;
                            }
                            Object[] earlyArgs = ReflectionLookup.args(fourteenDaysBefore);
                            Method earlyMethod = ReflectionLookup.find(-8257192111424864937L, key);
                            Object earlyTarget = checker;
                            boolean early;
                            try {
                                early = (Boolean) earlyMethod.invoke(earlyTarget, earlyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (early) {
                                return null;
                            }
                            checker = addDays(expiry, -12);
                        }
                        Object twelveDaysBefore = checker;
                        Object infoChecker;
                        infoBlock: {
                            weekBlock: {
                                infoNotice: {
                                    infoChecker = todayPredicate;
                                    if (flag != 0) {
                                        break infoBlock;
                                    }
                                    Object[] infoDueArgs = ReflectionLookup.args(twelveDaysBefore);
                                    Method infoDueMethod = ReflectionLookup.find(-8257192111424864937L, key);
                                    Object infoTarget = infoChecker;
                                    boolean infoDue;
                                    try {
                                        infoDue = (Boolean) infoDueMethod.invoke(infoTarget, infoDueArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (infoDue) {
                                        if (hasPrefix(payload)) {
                                            return null;
                                        }
                                        break infoNotice;
                                    }
                                    break weekBlock;
                                }
                                NotificationLevel infoLevel = NotificationLevel.INFO;
                                int infoDays = daysBetween(now, nextDay);
                                String infoMessage = decrypt(1987414410 - (char) -7413, 1987414410 - (char) -2251, (int) key);
                                Object[] infoValues = new Object[2];
                                infoValues[0] = noticeQuery.label();
                                Object[] infoProxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                                Method infoProxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                                Object infoProxy;
                                try {
                                    infoProxy = infoProxyMethod.invoke(null, infoProxyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Function infoFormatter = Function.class.cast(infoProxy);
                                Object[] infoApplyArgs = ReflectionLookup.args(expiry);
                                Method infoApplyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                                Object infoExpiry;
                                try {
                                    infoExpiry = infoApplyMethod.invoke(infoFormatter, infoApplyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                infoValues[1] = infoExpiry;
                                return newNotification(infoLevel, infoDays, Messages2.message(infoMessage, infoValues));
                            }
                            infoChecker = addDays(expiry, -7);
                        }
                        Object sevenDaysBefore = infoChecker;
                        boolean warnDue;
                        warnCheck: {
                            Object[] warnArgs = ReflectionLookup.args(sevenDaysBefore);
                            Method warnMethod = ReflectionLookup.find(-8257192111424864937L, key);
                            try {
                                warnDue = (Boolean) warnMethod.invoke(todayPredicate, warnArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flag != 0) {
                                break warnCheck;
                            }
                            if (warnDue) {
                                return null;
                            }
                            warnDue = hasPrefix(payload);
                        }
                        if (warnDue) {
                            return newLimitNotification(noticeQuery, daysBetween(now, nextDay));
                        }
                        NotificationLevel warnLevel = NotificationLevel.WARN;
                        int warnDays = daysBetween(now, nextDay);
                        String warnMessage = decrypt(1987414410 - (char) -7406, -1987414410 - -(char) -7160, (int) key);
                        Object[] warnValues = new Object[2];
                        warnValues[0] = noticeQuery.label();
                        Object[] warnProxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                        Method warnProxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                        Object warnProxy;
                        try {
                            warnProxy = warnProxyMethod.invoke(null, warnProxyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function warnFormatter = Function.class.cast(warnProxy);
                        Object[] warnApplyArgs = ReflectionLookup.args(expiry);
                        Method warnApplyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                        Object warnExpiry;
                        try {
                            warnExpiry = warnApplyMethod.invoke(warnFormatter, warnApplyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        warnValues[1] = warnExpiry;
                        return newNotification(warnLevel, warnDays, Messages2.message(warnMessage, warnValues));
                    }
                    noticeState = days;
                }
                if (noticeState > 0) {
                    Object graceStart = addDays(now, -days);
                    Object graceValue;
                    graceCheck: {
                        graceValue = datePredicate(graceStart);
                        if (flag != 0) {
                            break graceCheck;
                        }
                        Object[] graceArgs = ReflectionLookup.args(nextDay);
                        Method graceMethod = ReflectionLookup.find(-8257192111424864937L, key);
                        Object graceTarget = graceValue;
                        boolean inGrace;
                        try {
                            inGrace = (Boolean) graceMethod.invoke(graceTarget, graceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (inGrace) {
                            graceValue = addDays(expiry, days);
                            break graceCheck;
                        }
                        return null;
                    }
                    Object graceEnd = graceValue;
                    int extra;
                    prefixState: {
                        prefixNotice: {
                            extra = hasPrefix(payload) ? 1 : 0;
                            if (flag != 0) {
                                break prefixState;
                            }
                            if (extra == 0) {
                                break prefixNotice;
                            }
                            return newDateNotification(noticeQuery, graceEnd);
                        }
                        extra = licenseFlag;
                    }
                    messageCheck: {
                        shiftCheck: {
                            if (flag != 0) {
                                break shiftCheck;
                            }
                            if (extra != 0) {
                                extra = Math.max(0, Math.min(3, days - 3));
                                break shiftCheck;
                            }
                            break messageCheck;
                        }
                        int shift = extra;
                        Object[] stillValidArgs = ReflectionLookup.args(addDays(nextDay, shift));
                        Method stillValidMethod = ReflectionLookup.find(-8257192111424864937L, key);
                        boolean stillValid;
                        try {
                            stillValid = (Boolean) stillValidMethod.invoke(todayPredicate, stillValidArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!stillValid) {
                            String graceMessage = decrypt(1987414410 - (char) -7407, -1987414410 - -(char) -26214, (int) key);
                            Object[] graceValues = new Object[2];
                            graceValues[0] = noticeQuery.label();
                            Object[] graceProxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                            Method graceProxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                            Object graceProxy;
                            try {
                                graceProxy = graceProxyMethod.invoke(null, graceProxyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function graceFormatter = (Function) graceProxy;
                            Object[] graceApplyArgs = ReflectionLookup.args(graceEnd);
                            Method graceApplyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                            Object graceEndText;
                            try {
                                graceEndText = graceApplyMethod.invoke(graceFormatter, graceApplyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            graceValues[1] = graceEndText;
                            return newMessageNotification(Messages2.message(graceMessage, graceValues));
                        }
                        if (flag == 0) {
                            return null;
                        }
                    }
                    String expiredMessage = decrypt(1987414410 - (char) -7408, -1987283340 + -(char) -469, (int) key);
                    Object[] expiredValues = new Object[3];
                    expiredValues[0] = noticeQuery.label();
                    Object[] expiryProxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                    Method expiryProxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                    Object expiryProxy;
                    try {
                        expiryProxy = expiryProxyMethod.invoke(null, expiryProxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function expiryFormatter = (Function) expiryProxy;
                    Object[] expiryApplyArgs = ReflectionLookup.args(expiry);
                    Method expiryApplyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                    Object expiryText;
                    try {
                        expiryText = expiryApplyMethod.invoke(expiryFormatter, expiryApplyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    expiredValues[1] = expiryText;
                    Object[] endProxyArgs = ReflectionLookup.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                    Method endProxyMethod = ReflectionLookup.find(-8253298946810053782L, key);
                    Object endProxy;
                    try {
                        endProxy = endProxyMethod.invoke(null, endProxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function endFormatter = (Function) endProxy;
                    Object[] endApplyArgs = ReflectionLookup.args(graceEnd);
                    Method endApplyMethod = ReflectionLookup.find(-8255151069784628057L, key);
                    Object endText;
                    try {
                        endText = endApplyMethod.invoke(endFormatter, endApplyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    expiredValues[2] = endText;
                    return newMessageNotification(Messages2.message(expiredMessage, expiredValues));
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean matches(Object value, @NotNull Object reference) {
        try {
            long key = 112523594927666L;
            int flag = ControlFlags.Control4();
            Object parsed;
            parse: {
                parsed = reference;
                if (flag != 0) {
                    break parse;
                }
                if (parsed == null) {
                    reportNullArgument(0);
                }
                try {
                    parsed = parseDate(value);
                } catch (Throwable e) {
                    return false;
                }
            }
            try {
                Object date = parsed;
                boolean result;
                compare: {
                    Object bound = date;
                    if (flag == 0) {
                        if (bound == null) {
                            break compare;
                        }
                        bound = reference;
                    }
                    Predicate predicate = datePredicate(bound);
                    Object[] args = ReflectionLookup.args(addDays(date, 1));
                    Method method = ReflectionLookup.find(-8182489270677668274L, key);
                    try {
                        result = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flag != 0) {
                        return result;
                    }
                    if (result) {
                        return true;
                    }
                }
                result = false;
                return result;
            } catch (Throwable e) {
                return false;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static Object parseDate(Object value) throws Throwable {
        long key = 69287487541976L;
        if (value == null) {
            return null;
        }
        Object[] args = ReflectionLookup.noArgs();
        Method method = ReflectionLookup.find(1347936137670806581L, key);
        DateFormat format;
        try {
            format = (DateFormat) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(value));
    }

    private static NotificationPayload newNotification(NotificationLevel level, int days, @NlsContexts.NotificationContent String message) {
        return new LevelNotification(level, days, message);
    }

    private static NotificationPayload newMessageNotification(@NlsContexts.NotificationContent String message) {
        return new MessageNotification(message);
    }

    private static NotificationPayload newLimitNotification(NoticeQuery query, int days) {
        return new DaysLeftNotification(query, days, query);
    }

    private static NotificationPayload newDateNotification(NoticeQuery query, Object date) {
        return new DateNotification(query, query, date);
    }

    // Predicate that calls a Date method on the given date with the tested date as argument.
    private static Predicate datePredicate(Object date) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, method, args) -> {
            long key = 38103505424221L;
            Method dateMethod = Date.class
                    .getMethod(decrypt(-1444391400 - 29205, -1444391400 + -(char) -17904, (int) key), Date.class);
            Object[] callArgs = ReflectionLookup.args(date, new Object[]{args[0]});
            Method invoker = ReflectionLookup.find(-3527399265526893214L, key);
            try {
                return invoker.invoke(dateMethod, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean hasPrefix(byte[] payload) throws Throwable {
        long key = 100908261950711L;
        return String.valueOf(JsonBinder.parse(payload,
                        TypeRef.of(decrypt(-1994623260 + -(char) -30915, -1994623260 + -(char) -17852, (int) key))))
                .startsWith(decrypt(-1994623260 + -(char) -30916, -1994623260 + -(char) -15974, (int) key));
    }

    private static Object addDays(Object date, int days) {
        try {
            long key = 121255222081757L;
            GregorianCalendar calendar = new GregorianCalendar();
            Object[] timeArgs = ReflectionLookup.args((Date) Date.class.cast(date));
            Method timeMethod = ReflectionLookup.find(8697604864762797270L, key);
            try {
                timeMethod.invoke(calendar, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] shiftArgs = ReflectionLookup.args(5, days);
            Method shiftMethod = ReflectionLookup.find(8697804588663910506L, key);
            try {
                shiftMethod.invoke(calendar, shiftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArgs = ReflectionLookup.noArgs();
            Method resultMethod = ReflectionLookup.find(8697663840405741627L, key);
            try {
                return (Date) resultMethod.invoke(calendar, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static int daysBetween(Object from, Object to) {
        try {
            long key = 135192791352053L;
            ChronoUnit unit = ChronoUnit.DAYS;
            Date fromDate = (Date) Date.class.cast(from);
            Object[] fromArgs = ReflectionLookup.noArgs();
            Method fromMethod = ReflectionLookup.find(186999597056301221L, key);
            Instant fromInstant;
            try {
                fromInstant = (Instant) fromMethod.invoke(fromDate, fromArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date toDate = (Date) Date.class.cast(to);
            Object[] toArgs = ReflectionLookup.noArgs();
            Method toMethod = ReflectionLookup.find(186999597056301221L, key);
            Instant toInstant;
            try {
                toInstant = (Instant) toMethod.invoke(toDate, toArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) unit.between(fromInstant, toInstant);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Thrown when a @NotNull argument is null.
    private static void reportNullArgument(int index) {
        long key = 139794273996497L;
        String message = String.format(decrypt(1678482420 - 30312, -1678482420 - -12403, (int) key),
                decrypt(1678482420 - 30311, 1678482420 - (char) -30686, (int) key),
                decrypt(1678482420 - 30314, -1678482420 - -19776, (int) key),
                decrypt(1678482420 - 30313, -1678482420 - -(char) -27878, (int) key));
        throw new IllegalArgumentException(message);
    }

    // Decodes one entry of the string table and caches it.
    private static String decrypt(int id, int salt, int seed) {
        int index = (id ^ seed ^ 0x2b47) & 0xffff;
        if (decryptCache[index] == null) {
            char[] chars = decryptedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 151;
                    break;
                case 1:
                    shift = 142;
                    break;
                case 2:
                    shift = 217;
                    break;
                case 3:
                    shift = 148;
                    break;
                case 4:
                    shift = 58;
                    break;
                case 5:
                    shift = 173;
                    break;
                case 6:
                    shift = 103;
                    break;
                case 7:
                    shift = 32;
                    break;
                case 8:
                    shift = 141;
                    break;
                case 9:
                    shift = 181;
                    break;
                case 10:
                    shift = 89;
                    break;
                case 11:
                    shift = 204;
                    break;
                case 12:
                    shift = 246;
                    break;
                case 13:
                    shift = 176;
                    break;
                case 14:
                    shift = 63;
                    break;
                case 15:
                    shift = 113;
                    break;
                case 16:
                    shift = 232;
                    break;
                case 17:
                    shift = 249;
                    break;
                case 18:
                    shift = 9;
                    break;
                case 19:
                    shift = 155;
                    break;
                case 20:
                    shift = 147;
                    break;
                case 21:
                    shift = 182;
                    break;
                case 22:
                    shift = 242;
                    break;
                case 23:
                    shift = 193;
                    break;
                case 24:
                    shift = 197;
                    break;
                case 25:
                    shift = 1;
                    break;
                case 26:
                    shift = 227;
                    break;
                case 27:
                    shift = 146;
                    break;
                case 28:
                    shift = 59;
                    break;
                case 29:
                    shift = 22;
                    break;
                case 30:
                    shift = 7;
                    break;
                case 31:
                    shift = 236;
                    break;
                case 32:
                    shift = 211;
                    break;
                case 33:
                    shift = 196;
                    break;
                case 34:
                    shift = 104;
                    break;
                case 35:
                    shift = 154;
                    break;
                case 36:
                    shift = 77;
                    break;
                case 37:
                    shift = 230;
                    break;
                case 38:
                    shift = 129;
                    break;
                case 39:
                    shift = 45;
                    break;
                case 40:
                    shift = 133;
                    break;
                case 41:
                    shift = 65;
                    break;
                case 42:
                    shift = 105;
                    break;
                case 43:
                    shift = 23;
                    break;
                case 44:
                    shift = 19;
                    break;
                case 45:
                    shift = 165;
                    break;
                case 46:
                    shift = 149;
                    break;
                case 47:
                    shift = 206;
                    break;
                case 48:
                    shift = 57;
                    break;
                case 49:
                    shift = 123;
                    break;
                case 50:
                    shift = 64;
                    break;
                case 51:
                    shift = 251;
                    break;
                case 52:
                    shift = 78;
                    break;
                case 53:
                    shift = 6;
                    break;
                case 54:
                    shift = 134;
                    break;
                case 55:
                    shift = 66;
                    break;
                case 56:
                    shift = 139;
                    break;
                case 57:
                    shift = 188;
                    break;
                case 58:
                    shift = 121;
                    break;
                case 59:
                    shift = 241;
                    break;
                case 60:
                    shift = 82;
                    break;
                case 61:
                    shift = 15;
                    break;
                case 62:
                    shift = 162;
                    break;
                case 63:
                    shift = 40;
                    break;
                case 64:
                    shift = 99;
                    break;
                case 65:
                    shift = 112;
                    break;
                case 66:
                    shift = 61;
                    break;
                case 67:
                    shift = 70;
                    break;
                case 68:
                    shift = 178;
                    break;
                case 69:
                    shift = 28;
                    break;
                case 70:
                    shift = 108;
                    break;
                case 71:
                    shift = 201;
                    break;
                case 72:
                    shift = 161;
                    break;
                case 73:
                    shift = 60;
                    break;
                case 74:
                    shift = 115;
                    break;
                case 75:
                    shift = 0;
                    break;
                case 76:
                    shift = 168;
                    break;
                case 77:
                    shift = 107;
                    break;
                case 78:
                    shift = 27;
                    break;
                case 79:
                    shift = 30;
                    break;
                case 80:
                    shift = 171;
                    break;
                case 81:
                    shift = 122;
                    break;
                case 82:
                    shift = 137;
                    break;
                case 83:
                    shift = 186;
                    break;
                case 84:
                    shift = 117;
                    break;
                case 85:
                    shift = 127;
                    break;
                case 86:
                    shift = 250;
                    break;
                case 87:
                    shift = 110;
                    break;
                case 88:
                    shift = 195;
                    break;
                case 89:
                    shift = 71;
                    break;
                case 90:
                    shift = 177;
                    break;
                case 91:
                    shift = 138;
                    break;
                case 92:
                    shift = 198;
                    break;
                case 93:
                    shift = 126;
                    break;
                case 94:
                    shift = 84;
                    break;
                case 95:
                    shift = 49;
                    break;
                case 96:
                    shift = 248;
                    break;
                case 97:
                    shift = 69;
                    break;
                case 98:
                    shift = 5;
                    break;
                case 99:
                    shift = 91;
                    break;
                case 100:
                    shift = 166;
                    break;
                case 101:
                    shift = 116;
                    break;
                case 102:
                    shift = 200;
                    break;
                case 103:
                    shift = 210;
                    break;
                case 104:
                    shift = 13;
                    break;
                case 105:
                    shift = 150;
                    break;
                case 106:
                    shift = 131;
                    break;
                case 107:
                    shift = 124;
                    break;
                case 108:
                    shift = 175;
                    break;
                case 109:
                    shift = 54;
                    break;
                case 110:
                    shift = 252;
                    break;
                case 111:
                    shift = 72;
                    break;
                case 112:
                    shift = 18;
                    break;
                case 113:
                    shift = 235;
                    break;
                case 114:
                    shift = 145;
                    break;
                case 115:
                    shift = 96;
                    break;
                case 116:
                    shift = 243;
                    break;
                case 117:
                    shift = 218;
                    break;
                case 118:
                    shift = 194;
                    break;
                case 119:
                    shift = 38;
                    break;
                case 120:
                    shift = 245;
                    break;
                case 121:
                    shift = 20;
                    break;
                case 122:
                    shift = 167;
                    break;
                case 123:
                    shift = 74;
                    break;
                case 124:
                    shift = 21;
                    break;
                case 125:
                    shift = 62;
                    break;
                case 126:
                    shift = 140;
                    break;
                case 127:
                    shift = 35;
                    break;
                case 128:
                    shift = 100;
                    break;
                case 129:
                    shift = 185;
                    break;
                case 130:
                    shift = 143;
                    break;
                case 131:
                    shift = 41;
                    break;
                case 132:
                    shift = 55;
                    break;
                case 133:
                    shift = 234;
                    break;
                case 134:
                    shift = 33;
                    break;
                case 135:
                    shift = 120;
                    break;
                case 136:
                    shift = 87;
                    break;
                case 137:
                    shift = 222;
                    break;
                case 138:
                    shift = 174;
                    break;
                case 139:
                    shift = 183;
                    break;
                case 140:
                    shift = 53;
                    break;
                case 141:
                    shift = 184;
                    break;
                case 142:
                    shift = 56;
                    break;
                case 143:
                    shift = 83;
                    break;
                case 144:
                    shift = 4;
                    break;
                case 145:
                    shift = 255;
                    break;
                case 146:
                    shift = 144;
                    break;
                case 147:
                    shift = 225;
                    break;
                case 148:
                    shift = 44;
                    break;
                case 149:
                    shift = 158;
                    break;
                case 150:
                    shift = 238;
                    break;
                case 151:
                    shift = 79;
                    break;
                case 152:
                    shift = 75;
                    break;
                case 153:
                    shift = 240;
                    break;
                case 154:
                    shift = 163;
                    break;
                case 155:
                    shift = 29;
                    break;
                case 156:
                    shift = 203;
                    break;
                case 157:
                    shift = 237;
                    break;
                case 158:
                    shift = 125;
                    break;
                case 159:
                    shift = 157;
                    break;
                case 160:
                    shift = 51;
                    break;
                case 161:
                    shift = 244;
                    break;
                case 162:
                    shift = 92;
                    break;
                case 163:
                    shift = 10;
                    break;
                case 164:
                    shift = 208;
                    break;
                case 165:
                    shift = 88;
                    break;
                case 166:
                    shift = 213;
                    break;
                case 167:
                    shift = 160;
                    break;
                case 168:
                    shift = 26;
                    break;
                case 169:
                    shift = 253;
                    break;
                case 170:
                    shift = 159;
                    break;
                case 171:
                    shift = 37;
                    break;
                case 172:
                    shift = 135;
                    break;
                case 173:
                    shift = 43;
                    break;
                case 174:
                    shift = 152;
                    break;
                case 175:
                    shift = 231;
                    break;
                case 176:
                    shift = 16;
                    break;
                case 177:
                    shift = 25;
                    break;
                case 178:
                    shift = 220;
                    break;
                case 179:
                    shift = 81;
                    break;
                case 180:
                    shift = 130;
                    break;
                case 181:
                    shift = 48;
                    break;
                case 182:
                    shift = 170;
                    break;
                case 183:
                    shift = 93;
                    break;
                case 184:
                    shift = 205;
                    break;
                case 185:
                    shift = 132;
                    break;
                case 186:
                    shift = 169;
                    break;
                case 187:
                    shift = 228;
                    break;
                case 188:
                    shift = 247;
                    break;
                case 189:
                    shift = 31;
                    break;
                case 190:
                    shift = 119;
                    break;
                case 191:
                    shift = 223;
                    break;
                case 192:
                    shift = 24;
                    break;
                case 193:
                    shift = 42;
                    break;
                case 194:
                    shift = 97;
                    break;
                case 195:
                    shift = 153;
                    break;
                case 196:
                    shift = 219;
                    break;
                case 197:
                    shift = 216;
                    break;
                case 198:
                    shift = 187;
                    break;
                case 199:
                    shift = 114;
                    break;
                case 200:
                    shift = 90;
                    break;
                case 201:
                    shift = 180;
                    break;
                case 202:
                    shift = 239;
                    break;
                case 203:
                    shift = 156;
                    break;
                case 204:
                    shift = 111;
                    break;
                case 205:
                    shift = 101;
                    break;
                case 206:
                    shift = 94;
                    break;
                case 207:
                    shift = 76;
                    break;
                case 208:
                    shift = 233;
                    break;
                case 209:
                    shift = 85;
                    break;
                case 210:
                    shift = 46;
                    break;
                case 211:
                    shift = 164;
                    break;
                case 212:
                    shift = 214;
                    break;
                case 213:
                    shift = 215;
                    break;
                case 214:
                    shift = 73;
                    break;
                case 215:
                    shift = 67;
                    break;
                case 216:
                    shift = 202;
                    break;
                case 217:
                    shift = 80;
                    break;
                case 218:
                    shift = 106;
                    break;
                case 219:
                    shift = 192;
                    break;
                case 220:
                    shift = 136;
                    break;
                case 221:
                    shift = 3;
                    break;
                case 222:
                    shift = 224;
                    break;
                case 223:
                    shift = 86;
                    break;
                case 224:
                    shift = 179;
                    break;
                case 225:
                    shift = 199;
                    break;
                case 226:
                    shift = 11;
                    break;
                case 227:
                    shift = 39;
                    break;
                case 228:
                    shift = 95;
                    break;
                case 229:
                    shift = 118;
                    break;
                case 230:
                    shift = 254;
                    break;
                case 231:
                    shift = 226;
                    break;
                case 232:
                    shift = 212;
                    break;
                case 233:
                    shift = 47;
                    break;
                case 234:
                    shift = 8;
                    break;
                case 235:
                    shift = 36;
                    break;
                case 236:
                    shift = 189;
                    break;
                case 237:
                    shift = 207;
                    break;
                case 238:
                    shift = 102;
                    break;
                case 239:
                    shift = 2;
                    break;
                case 240:
                    shift = 12;
                    break;
                case 241:
                    shift = 229;
                    break;
                case 242:
                    shift = 17;
                    break;
                case 243:
                    shift = 191;
                    break;
                case 244:
                    shift = 98;
                    break;
                case 245:
                    shift = 14;
                    break;
                case 246:
                    shift = 34;
                    break;
                case 247:
                    shift = 68;
                    break;
                case 248:
                    shift = 172;
                    break;
                case 249:
                    shift = 128;
                    break;
                case 250:
                    shift = 221;
                    break;
                case 251:
                    shift = 109;
                    break;
                case 252:
                    shift = 52;
                    break;
                case 253:
                    shift = 190;
                    break;
                case 254:
                    shift = 50;
                    break;
                default:
                    shift = 209;
                    break;
            }
            int mixed = salt ^ seed;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decryptCache[index] = new String(chars).intern();
        }
        return decryptCache[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
