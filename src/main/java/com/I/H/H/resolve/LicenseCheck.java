package com.I.H.H.resolve;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.app.plugin.core.Messages2;
import com.app.core.util.ConfigValues;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;
import com.jetbrains.escape.CertificateData;
import com.jetbrains.security.cert.CertificateVerifier;
import com.jetbrains.security.common.crypto.core.keys.params.KeyParameters;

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

public final class LicenseCheck {
    public static final String primaryLabel;
    public static final String secondaryLabel;
    private final static int revision = 3;
    private final Object holder;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        long key = 91488582418509L;
        String[] decoded = new String[32];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u000b';
        int position = -1;
        int chunkKey = 85;
        boolean secondPart = false;
        // the table is stored as length-prefixed chunks in two parts, each with its own key
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 85;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 23;
                        break;
                    default:
                        mask = 43;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0006';
            position = -1;
            chunkKey = 63;
            secondPart = true;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[32];
        primaryLabel = decodeString(1484056288, 1484038325, (int) key);
        secondaryLabel = decodeString(1484056289, -1484044405, (int) key);
    }

    public LicenseCheck(Object source) {
        this.holder = new com.jetbrains.I.h.d<>(source);
    }

    public Object evaluate(Object query) {
        long key = 52238843297844L;
        long configKey = key ^ 0x3ce7e09f0277L;
        long valueKey = key ^ 0x3175f03ce88aL;
        long storeKey = key ^ 0xbde4fb5cb0fL;
        long certificateKey = key ^ 0xbf98e9ba0cL;
        long lookupKey = key ^ 0x16196ac9f758L;
        long rsaKey = key ^ 0x74f980d2811L;
        long verifyKey = key ^ 0x37dd6d570383L;
        // a null token switches to the alternate branches below
        String flowToken = FlowState.token();
        try {
            Object[] holderArgs = ReflectionLookup.packArgs((com.jetbrains.I.h.d) holder);
            Method contentMethod = ReflectionLookup.resolveMethod(-4608885043202998929L, key);
            Object content;
            try {
                content = contentMethod.invoke(null, holderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object licenseData = query;
            if (flowToken != null) {
                if (licenseData instanceof Resolver) {
                    return content;
                }
                Object[] proxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, UnwrapHandler.INSTANCE);
                Method proxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                Object unwrapProxy;
                try {
                    unwrapProxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function unwrap = (Function) unwrapProxy;
                Object[] applyArgs = ReflectionLookup.packArgs(content);
                Method applyMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                try {
                    licenseData = applyMethod.invoke(unwrap, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int lookupId = -843959730 - -(char) -19399;
            Object[] payloadPartArgs = ReflectionLookup.packArgs(licenseData, 1);
            Method payloadPartMethod = ReflectionLookup.resolveMethod(-4608832881900793722L, key);
            Object payloadPart;
            try {
                payloadPart = payloadPartMethod.invoke(null, payloadPartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] payloadDecodeArgs = ReflectionLookup.packArgs(String.valueOf(payloadPart).getBytes(StandardCharsets.UTF_8));
            Method payloadDecodeMethod = ReflectionLookup.resolveMethod(-4608759909811058123L, key);
            byte[] payload;
            try {
                payload = (byte[]) payloadDecodeMethod.invoke(null, payloadDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int lookupSalt = -843959730 - -21479;
            int lookupSeed = (int) key;
            Object[] signaturePartArgs = ReflectionLookup.packArgs(licenseData, 2);
            Method signaturePartMethod = ReflectionLookup.resolveMethod(-4608832881900793722L, key);
            Object signaturePart;
            try {
                signaturePart = signaturePartMethod.invoke(null, signaturePartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] signatureDecodeArgs = ReflectionLookup.packArgs(String.valueOf(signaturePart).getBytes(StandardCharsets.UTF_8));
            Method signatureDecodeMethod = ReflectionLookup.resolveMethod(-4608759909811058123L, key);
            byte[] signatureBytes;
            try {
                signatureBytes = (byte[]) signatureDecodeMethod.invoke(null, signatureDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertificateVerifier store = new CertificateVerifier(new CertificateData(((String) ConfigValues.get(configKey).value(valueKey)).getBytes(StandardCharsets.UTF_8), null));
            Class<Certificate> certificateClass = Certificate.class;
            Class holderClass = com.jetbrains.I.h.d.class;
            Object[] certificatePartArgs = ReflectionLookup.packArgs(licenseData, 3);
            Method certificatePartMethod = ReflectionLookup.resolveMethod(-4608832881900793722L, key);
            Object certificatePart;
            try {
                certificatePart = certificatePartMethod.invoke(null, certificatePartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateDecodeArgs = ReflectionLookup.packArgs(String.valueOf(certificatePart).getBytes(StandardCharsets.UTF_8));
            Method certificateDecodeMethod = ReflectionLookup.resolveMethod(-4608759909811058123L, key);
            byte[] certificateBytes;
            try {
                certificateBytes = (byte[]) certificateDecodeMethod.invoke(null, certificateDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateSetArgs = ReflectionLookup.noArgs();
            Method certificateSetMethod = ReflectionLookup.resolveMethod(-4608718590985853040L, key);
            Set certificateSet;
            try {
                certificateSet = (Set) certificateSetMethod.invoke(null, certificateSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] loadedArgs = ReflectionLookup.packArgs((com.jetbrains.I.h.d) holderClass.cast(store.validateChain(certificateBytes, certificateSet, false, certificateKey)));
            Method loadedMethod = ReflectionLookup.resolveMethod(-4608885043202998929L, key);
            Object loadedCertificate;
            try {
                loadedCertificate = loadedMethod.invoke(null, loadedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Certificate certificate = (Certificate) certificateClass.cast(loadedCertificate);
            Object[] verifierArgs = ReflectionLookup.packArgs(decodeString(lookupId, lookupSalt, lookupSeed), lookupKey);
            Method verifierMethod = ReflectionLookup.resolveMethod(-4608632336094974237L, key);
            CertificateData verifier;
            try {
                verifier = (CertificateData) verifierMethod.invoke(null, verifierArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean verified;
            verification:
            {
                // an RSA key is checked through the verifier, anything else through a plain signature
                if (verifier != null) {
                    Object[] keyArgs = ReflectionLookup.noArgs();
                    Method keyMethod = ReflectionLookup.resolveMethod(-4608522616429119549L, key);
                    Object publicKey;
                    try {
                        publicKey = (PublicKey) keyMethod.invoke(certificate, keyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flowToken == null || publicKey instanceof RSAPublicKey) {
                        if (flowToken != null) {
                            Class<RSAPublicKey> rsaKeyClass = RSAPublicKey.class;
                            Object[] rsaKeyArgs = ReflectionLookup.noArgs();
                            Method rsaKeyMethod = ReflectionLookup.resolveMethod(-4608522616429119549L, key);
                            PublicKey certificatePublicKey;
                            try {
                                certificatePublicKey = (PublicKey) rsaKeyMethod.invoke(certificate, rsaKeyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            publicKey = rsaKeyClass.cast(certificatePublicKey);
                        }
                        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
                        Object[] modulusArgs = ReflectionLookup.noArgs();
                        Method modulusMethod = ReflectionLookup.resolveMethod(-4608462085462520947L, key);
                        BigInteger modulus;
                        try {
                            modulus = (BigInteger) modulusMethod.invoke(rsaPublicKey, modulusArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] exponentArgs = ReflectionLookup.noArgs();
                        Method exponentMethod = ReflectionLookup.resolveMethod(-4608432015416046078L, key);
                        BigInteger exponent;
                        try {
                            exponent = (BigInteger) exponentMethod.invoke(rsaPublicKey, exponentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] verifyArgs = ReflectionLookup.packArgs(verifier, verifyKey, new KeyParameters(false, modulus, rsaKey, exponent), payload, signatureBytes);
                        Method verifyMethod = ReflectionLookup.resolveMethod(-4608322756659833152L, key);
                        try {
                            verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flowToken != null) {
                            break verification;
                        }
                    }
                }
                Object[] algorithmArgs = ReflectionLookup.packArgs(decodeString(-843959730 - -(char) -19400, 843959730 - 27666, (int) key));
                Method signatureMethod = ReflectionLookup.resolveMethod(-4579019693716830090L, key);
                Signature signature;
                try {
                    signature = (Signature) signatureMethod.invoke(null, algorithmArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] initArgs = ReflectionLookup.packArgs(certificate);
                Method initMethod = ReflectionLookup.resolveMethod(-4578934888391346465L, key);
                try {
                    initMethod.invoke(signature, initArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] updateArgs = ReflectionLookup.packArgs(payload);
                Method updateMethod = ReflectionLookup.resolveMethod(-4578866978428821060L, key);
                try {
                    updateMethod.invoke(signature, updateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] checkArgs = ReflectionLookup.packArgs(signatureBytes);
                Method checkMethod = ReflectionLookup.resolveMethod(-4578788119612487598L, key);
                try {
                    verified = (Boolean) checkMethod.invoke(signature, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean valid = verified;
            Object signedId = null;
            if (flowToken != null) {
                if (!valid) {
                    return null;
                }
                signedId = FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19401, -843959730 - -(char) -13829, (int) key)));
                Object[] idArgs = ReflectionLookup.packArgs(licenseData, 0);
                Method idMethod = ReflectionLookup.resolveMethod(-4608832881900793722L, key);
                Object dataId;
                try {
                    dataId = idMethod.invoke(null, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                valid = dataId.equals(signedId);
            }
            if (!valid) {
                return null;
            }
            boolean matches = query instanceof LicensedQuery;
            if (flowToken != null) {
                if (matches) {
                    return Boolean.TRUE;
                }
                matches = query instanceof Fields;
            }
            if (flowToken != null) {
                if (matches) {
                    return signedId;
                }
                matches = query instanceof NameProperty;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19402, 843959730 - (char) -30681, (int) key)));
                }
                matches = query instanceof ValueQuery;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19403, -843959730 - -(char) -26750, (int) key)));
                }
                matches = query instanceof PropertyQuery;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19404, 843959730 - (char) -15926, (int) key)));
                }
                matches = query instanceof AttributeQuery;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19405, -843959730 - -(char) -19139, (int) key)));
                }
                matches = query instanceof ActivationQuery;
            }
            if (flowToken != null) {
                if (matches) {
                    return Boolean.valueOf(String.valueOf(FieldReader.read(payload,
                            Schema.of(decodeString(-843959730 - -(char) -19406, -843959730 - -28561, (int) key)))));
                }
                matches = query instanceof TextQuery;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19391, -843959730 - -29115, (int) key)));
                }
                matches = query instanceof ToTextVisitor;
            }
            if (flowToken != null) {
                if (matches) {
                    return FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19392, 843959730 - (char) -16573, (int) key)));
                }
                matches = query instanceof Matcher;
            }
            if (flowToken != null) {
                if (matches) {
                    return Boolean.parseBoolean(String.valueOf(FieldReader.read(payload,
                            Schema.of(decodeString(-843959730 - -(char) -19393, 843959730 - (char) -28143, (int) key)),
                            ((Matcher) query).pattern())));
                }
                matches = Boolean.parseBoolean(String.valueOf(FieldReader.read(payload,
                        Schema.of(decodeString(-843959730 - -(char) -19394, 843959730 - 20241, (int) key)))));
            }
            boolean flagValue = matches;
            boolean isType = query instanceof FlagQuery;
            if (flowToken != null) {
                if (isType) {
                    return flagValue;
                }
                isType = query instanceof BooleanProperty;
            }
            if (isType) {
                return hasPrefixes(payload);
            }
            Object graceValue = FieldReader.read(payload, Schema.of(decodeString(-843959730 - -(char) -19395, -843959730 - -30150, (int) key)));
            int graceDays;
            if (flowToken != null && graceValue == null) {
                graceDays = 0;
            } else {
                graceDays = (int) Float.parseFloat(String.valueOf(graceValue));
            }
            isType = query instanceof NumberQuery;
            if (flowToken != null) {
                if (isType) {
                    return graceDays;
                }
                isType = query instanceof DateQuery;
            }
            if (flowToken != null) {
                if (isType) {
                    return parseDate(FieldReader.read(payload, Schema.of(((DateQuery) query).field()),
                            Schema.of(decodeString(-843959730 - -(char) -19396, 843959730 - (char) -24245, (int) key))));
                }
                isType = query instanceof Converter;
            }
            if (flowToken != null) {
                if (isType) {
                    Object convertedDate = parseDate(FieldReader.read(payload, Schema.of(((Converter) query).field()),
                            Schema.of(decodeString(-843959730 - -(char) -19397, -843959730 - -29503, (int) key))));
                    if (flowToken != null && convertedDate == null) {
                        return null;
                    }
                    return addDays(convertedDate, 1);
                }
                isType = query instanceof Mapper;
            }
            if (flowToken != null) {
                if (isType) {
                    return parseDate(FieldReader.read(payload, Schema.of(((Mapper) query).field()),
                            Schema.of(decodeString(-843959730 - -(char) -19398, 843959730 - (char) -29482, (int) key))));
                }
                isType = query instanceof ItemKey;
            }
            if (flowToken != null) {
                if (isType) {
                    ItemKey itemKey = (ItemKey) query;
                    return compareWithNextDay(FieldReader.read(payload, Schema.of(itemKey.field()),
                            Schema.of(decodeString(-843959730 - -(char) -19383, -843959730 - -(char) -29205, (int) key))), itemKey.reference());
                }
                isType = query instanceof PathQuery;
            }
            if (flowToken != null) {
                if (isType) {
                    Schema path = Schema.of(((PathQuery) query).path());
                    return path.resolve(FieldReader.read(payload, path, Schema.of(decodeString(-843959730 - -(char) -19384, -843959730 - -30571, (int) key))));
                }
                isType = query instanceof ValidationRequest;
            }
            if (flowToken != null) {
                if (isType) {
                    ValidationRequest request = (ValidationRequest) query;
                    Object requestFields = FieldReader.read(payload, Schema.of(request.productCode()),
                            Schema.of(decodeString(-843959730 - -(char) -19385, 843959730 - (char) -14372, (int) key)),
                            Schema.of(decodeString(-843959730 - -(char) -19397, -843959730 - -29503, (int) key)),
                            Schema.of(decodeString(-843959730 - -(char) -19383, -843959730 - -(char) -29205, (int) key)));
                    if (requestFields == null) {
                        return false;
                    }
                    Object entryValue = request.productCode();
                    if (flowToken != null) {
                        if (!((String) entryValue).equals(((Object[]) Object[].class.cast(requestFields))[0])) {
                            return false;
                        }
                        entryValue = parseDate(((Object[]) Object[].class.cast(requestFields))[1]);
                    }
                    Object requestExpiry = entryValue;
                    Object requestExpiryEnd = requestExpiry;
                    if (flowToken != null) {
                        if (requestExpiryEnd == null) {
                            return true;
                        }
                        requestExpiryEnd = addDays(requestExpiry, 1);
                    }
                    Predicate currentPredicate = datePredicate(new Date());
                    Object[] currentArgs = ReflectionLookup.packArgs(requestExpiryEnd);
                    Method currentMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                    boolean pastCurrent;
                    try {
                        pastCurrent = (Boolean) currentMethod.invoke(currentPredicate, currentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flowToken == null) {
                        return pastCurrent;
                    }
                    if (pastCurrent) {
                        Predicate alternatePredicate = datePredicate(request.alternateDate());
                        Object[] alternateArgs = ReflectionLookup.packArgs(request.referenceDate());
                        Method alternateMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                        boolean useAlternate;
                        try {
                            useAlternate = (Boolean) alternateMethod.invoke(alternatePredicate, alternateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Date limitDate;
                        if (useAlternate) {
                            limitDate = request.alternateDate();
                        } else {
                            limitDate = request.referenceDate();
                        }
                        Predicate limitPredicate = datePredicate(limitDate);
                        Object limit = graceDays > 0 ? addDays(requestExpiryEnd, graceDays) : requestExpiryEnd;
                        Object[] limitArgs = ReflectionLookup.packArgs(limit);
                        Method limitMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                        boolean withinLimit;
                        try {
                            withinLimit = (Boolean) limitMethod.invoke(limitPredicate, limitArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return withinLimit;
                    }
                    if (graceDays > 0 && request.allowsGrace()) {
                        Object graceStart = addDays(new Date(), -graceDays);
                        Predicate gracePredicate = datePredicate(graceStart);
                        Object[] graceArgs = ReflectionLookup.packArgs(requestExpiryEnd);
                        Method graceMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                        boolean inGrace;
                        try {
                            inGrace = (Boolean) graceMethod.invoke(gracePredicate, graceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (inGrace) {
                            Predicate referencePredicate = datePredicate(request.referenceDate());
                            Object[] referenceArgs = ReflectionLookup.packArgs(addDays(requestExpiryEnd, graceDays));
                            Method referenceMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                            boolean withinGrace;
                            try {
                                withinGrace = (Boolean) referenceMethod.invoke(referencePredicate, referenceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return withinGrace;
                        }
                    }
                    return compareWithNextDay(((Object[]) Object[].class.cast(requestFields))[2], request.referenceDate());
                }
                isType = query instanceof ProductQuery;
            }
            if (!isType) {
                return null;
            }
            ProductQuery product = (ProductQuery) query;
            Object productFields = FieldReader.read(payload, Schema.of(product.code()),
                    Schema.of(decodeString(-843959730 - -(char) -19385, 843959730 - (char) -14372, (int) key)),
                    Schema.of(decodeString(-843959730 - -(char) -19383, -843959730 - -(char) -29205, (int) key)),
                    Schema.of(decodeString(-843959730 - -(char) -19397, -843959730 - -29503, (int) key)));
            if (productFields == null) {
                return null;
            }
            boolean rejected = product.code().equals(((Object[]) Object[].class.cast(productFields))[0]);
            if (flowToken != null) {
                if (!rejected) {
                    return null;
                }
                rejected = compareWithNextDay(((Object[]) Object[].class.cast(productFields))[1], product.referenceDate());
            }
            if (rejected) {
                return null;
            }
            Object productExpiry = parseDate(((Object[]) Object[].class.cast(productFields))[2]);
            Object productExpiryEnd = productExpiry;
            if (flowToken != null) {
                if (productExpiryEnd == null) {
                    return null;
                }
                productExpiryEnd = addDays(productExpiry, 1);
            }
            Date now = new Date();
            Predicate nowPredicate = datePredicate(now);
            Object[] expiryArgs = ReflectionLookup.packArgs(productExpiryEnd);
            Method expiryMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
            boolean beforeExpiry;
            try {
                beforeExpiry = (Boolean) expiryMethod.invoke(nowPredicate, expiryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int graceCheck = beforeExpiry ? 1 : 0;
            if (flowToken != null) {
                if (beforeExpiry) {
                    if (flagValue) {
                        return null;
                    }
                    Object twoWeeksBefore = addDays(productExpiry, -14);
                    Object infoStart = nowPredicate;
                    if (flowToken != null) {
                        Object[] earlyArgs = ReflectionLookup.packArgs(twoWeeksBefore);
                        Method earlyMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                        boolean tooEarly;
                        try {
                            tooEarly = (Boolean) earlyMethod.invoke(nowPredicate, earlyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (tooEarly) {
                            return null;
                        }
                        infoStart = addDays(productExpiry, -12);
                    }
                    Object warnStart = nowPredicate;
                    if (flowToken != null) {
                        Object[] infoArgs = ReflectionLookup.packArgs(infoStart);
                        Method infoMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                        boolean beforeInfo;
                        try {
                            beforeInfo = (Boolean) infoMethod.invoke(nowPredicate, infoArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (beforeInfo) {
                            MessageLevel level = MessageLevel.INFO;
                            int days = daysBetween(now, productExpiryEnd);
                            String template = decodeString(-843959730 - -(char) -19386, 843959730 - (char) -26778, (int) key);
                            Object[] messageArgs = new Object[2];
                            messageArgs[0] = product.displayName();
                            Class<Function> functionClass = Function.class;
                            Object[] proxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, DateTextHandler.INSTANCE);
                            Method proxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                            Object formatterProxy;
                            try {
                                formatterProxy = proxyMethod.invoke(null, proxyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function formatter = functionClass.cast(formatterProxy);
                            Object[] formatArgs = ReflectionLookup.packArgs(productExpiry);
                            Method formatMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                            Object formatted;
                            try {
                                formatted = formatMethod.invoke(formatter, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            messageArgs[1] = formatted;
                            return newNotice(level, days, Messages2.message(template, messageArgs));
                        }
                        warnStart = addDays(productExpiry, -7);
                    }
                    Object[] warnArgs = ReflectionLookup.packArgs(warnStart);
                    Method warnMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                    boolean warnPassed;
                    try {
                        warnPassed = (Boolean) warnMethod.invoke(nowPredicate, warnArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flowToken != null) {
                        if (warnPassed) {
                            return null;
                        }
                        warnPassed = hasPrefixes(payload);
                    }
                    if (warnPassed) {
                        return newRenewal(product, daysBetween(now, productExpiryEnd));
                    }
                    MessageLevel level = MessageLevel.WARN;
                    int days = daysBetween(now, productExpiryEnd);
                    String template = decodeString(-843959730 - -(char) -19387, 843959730 - (char) -21227, (int) key);
                    Object[] messageArgs = new Object[2];
                    messageArgs[0] = product.displayName();
                    Class<Function> functionClass = Function.class;
                    Object[] proxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, DateTextHandler.INSTANCE);
                    Method proxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                    Object formatterProxy;
                    try {
                        formatterProxy = proxyMethod.invoke(null, proxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function formatter = functionClass.cast(formatterProxy);
                    Object[] formatArgs = ReflectionLookup.packArgs(productExpiry);
                    Method formatMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                    Object formatted;
                    try {
                        formatted = formatMethod.invoke(formatter, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[1] = formatted;
                    return newNotice(level, days, Messages2.message(template, messageArgs));
                }
                graceCheck = graceDays;
            }
            if (graceCheck > 0) {
                Object graceStart = addDays(now, -graceDays);
                Object graceEnd = datePredicate(graceStart);
                if (flowToken != null) {
                    Object[] graceArgs = ReflectionLookup.packArgs(productExpiryEnd);
                    Method graceMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                    Object gracePredicate = graceEnd;
                    boolean inGrace;
                    try {
                        inGrace = (Boolean) graceMethod.invoke(gracePredicate, graceArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!inGrace) {
                        return null;
                    }
                    graceEnd = addDays(productExpiry, graceDays);
                }
                int graceLevel = hasPrefixes(payload) ? 1 : 0;
                if (flowToken != null) {
                    if (graceLevel != 0) {
                        return newEntry(product, graceEnd);
                    }
                    graceLevel = flagValue ? 1 : 0;
                }
                if (flowToken == null || graceLevel != 0) {
                    if (flowToken != null) {
                        graceLevel = Math.max(0, Math.min(3, graceDays - 3));
                    }
                    Object[] reminderArgs = ReflectionLookup.packArgs(addDays(productExpiryEnd, graceLevel));
                    Method reminderMethod = ReflectionLookup.resolveMethod(-4608998533201792670L, key);
                    boolean reminded;
                    try {
                        reminded = (Boolean) reminderMethod.invoke(nowPredicate, reminderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!reminded) {
                        String template = decodeString(-843959730 - -(char) -19388, -843959730 - -30610, (int) key);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = product.displayName();
                        Object[] proxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, DateTextHandler.INSTANCE);
                        Method proxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                        Object formatterProxy;
                        try {
                            formatterProxy = proxyMethod.invoke(null, proxyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function formatter = (Function) formatterProxy;
                        Object[] formatArgs = ReflectionLookup.packArgs(graceEnd);
                        Method formatMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                        Object formatted;
                        try {
                            formatted = formatMethod.invoke(formatter, formatArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        messageArgs[1] = formatted;
                        return newMessageNotice(Messages2.message(template, messageArgs));
                    }
                    if (flowToken != null) {
                        return null;
                    }
                }
                String template = decodeString(-843959730 - -(char) -19389, -843959730 - -23620, (int) key);
                Object[] messageArgs = new Object[3];
                messageArgs[0] = product.displayName();
                Object[] expiryProxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, DateTextHandler.INSTANCE);
                Method expiryProxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                Object expiryFormatterProxy;
                try {
                    expiryFormatterProxy = expiryProxyMethod.invoke(null, expiryProxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function expiryFormatter = (Function) expiryFormatterProxy;
                Object[] expiryFormatArgs = ReflectionLookup.packArgs(productExpiry);
                Method expiryFormatMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                Object formattedExpiry;
                try {
                    formattedExpiry = expiryFormatMethod.invoke(expiryFormatter, expiryFormatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                messageArgs[1] = formattedExpiry;
                Object[] graceProxyArgs = ReflectionLookup.packArgs(null, new Class[]{Function.class}, DateTextHandler.INSTANCE);
                Method graceProxyMethod = ReflectionLookup.resolveMethod(-4609023547581595150L, key);
                Object graceFormatterProxy;
                try {
                    graceFormatterProxy = graceProxyMethod.invoke(null, graceProxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function graceFormatter = (Function) graceFormatterProxy;
                Object[] graceFormatArgs = ReflectionLookup.packArgs(graceEnd);
                Method graceFormatMethod = ReflectionLookup.resolveMethod(-4609370512549123391L, key);
                Object formattedGrace;
                try {
                    formattedGrace = graceFormatMethod.invoke(graceFormatter, graceFormatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                messageArgs[2] = formattedGrace;
                return newMessageNotice(Messages2.message(template, messageArgs));
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean compareWithNextDay(Object value, @NotNull Object reference) {
        long key = 116495370219120L;
        String flowToken = FlowState.token();
        Object date = reference;
        if (flowToken != null) {
            try {
                date = parseDate(value);
            } catch (Throwable e) {
                return false;
            }
        }
        try {
            Object target = date;
            if (flowToken != null) {
                if (target == null) {
                    return false;
                }
                target = reference;
            }
            Predicate predicate = datePredicate(target);
            Object[] testArgs = ReflectionLookup.packArgs(addDays(date, 1));
            Method testMethod = ReflectionLookup.resolveMethod(-1275140805145665754L, key);
            boolean result;
            try {
                result = (Boolean) testMethod.invoke(predicate, testArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return result;
        } catch (Throwable e) {
            return false;
        }
    }

    private static Object parseDate(Object o) throws Throwable {
        long key = 47542325256966L;
        if (o == null) {
            return null;
        }
        Object[] formatArgs = ReflectionLookup.noArgs();
        Method formatMethod = ReflectionLookup.resolveMethod(-6681357064400695180L, key);
        DateFormat format;
        try {
            format = (DateFormat) formatMethod.invoke(null, formatArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(o));
    }

    private static NotificationNotice newNotice(MessageLevel messageLevel, int n, @NlsContexts.NotificationContent String s) {
        return new ParsedNotification(messageLevel, n, s);
    }

    private static NotificationNotice newMessageNotice(@NlsContexts.NotificationContent String s) {
        return new MessageNotice(s);
    }

    private static NotificationNotice newRenewal(ProductQuery product, int n) {
        return new RenewalNotice(product, n);
    }

    private static NotificationNotice newEntry(ProductQuery product, Object o) {
        return new EntryNotice(product, o);
    }

    private static Predicate datePredicate(Object o) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, method, args) -> {
            long key = 134625634368385L;
            Method dateMethod = Date.class
                    .getMethod(decodeString(-115472670 + -(char) -5705, -115472670 + -(char) -27752, (int) key), Date.class);
            Object[] callArgs = ReflectionLookup.packArgs(o, new Object[]{args[0]});
            Method invoker = ReflectionLookup.resolveMethod(4306344283808718458L, key);
            try {
                return invoker.invoke(dateMethod, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean hasPrefixes(byte[] array) throws Throwable {
        long key = 42498069417236L;
        return String.valueOf(FieldReader.read(array, Schema.of(decodeString(-632019540 - -(char) -14844, -632019540 - -(char) -19917, (int) key))))
                .startsWith(decodeString(-632019540 - -(char) -14829, -632019540 - -(char) -27123, (int) key));
    }

    private static Object addDays(Object o, int n) {
        try {
            long key = 87039416240128L;
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            Object[] timeArgs = ReflectionLookup.packArgs((Date) Date.class.cast(o));
            Method timeMethod = ReflectionLookup.resolveMethod(-8628560688206233282L, key);
            try {
                timeMethod.invoke(gregorianCalendar, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addArgs = ReflectionLookup.packArgs(5, n);
            Method addMethod = ReflectionLookup.resolveMethod(-8628343510665165659L, key);
            try {
                addMethod.invoke(gregorianCalendar, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArgs = ReflectionLookup.noArgs();
            Method resultMethod = ReflectionLookup.resolveMethod(-8628470959542574138L, key);
            try {
                return (Date) resultMethod.invoke(gregorianCalendar, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static int daysBetween(Object o, Object o2) {
        try {
            long key = 24053320396717L;
            ChronoUnit unit = ChronoUnit.DAYS;
            Date fromDate = (Date) Date.class.cast(o);
            Object[] fromArgs = ReflectionLookup.noArgs();
            Method fromMethod = ReflectionLookup.resolveMethod(3454021569009440648L, key);
            Instant fromInstant;
            try {
                fromInstant = (Instant) fromMethod.invoke(fromDate, fromArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date toDate = (Date) Date.class.cast(o2);
            Object[] toArgs = ReflectionLookup.noArgs();
            Method toMethod = ReflectionLookup.resolveMethod(3454021569009440648L, key);
            Instant toInstant;
            try {
                toInstant = (Instant) toMethod.invoke(toDate, toArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) unit.between(fromInstant, toInstant);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String decodeString(int id, int salt, int seed) {
        int index = (id ^ seed ^ 0x26b3) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 164; break;
                case 1: offset = 96; break;
                case 2: offset = 234; break;
                case 3: offset = 57; break;
                case 4: offset = 162; break;
                case 5: offset = 249; break;
                case 6: offset = 231; break;
                case 7: offset = 12; break;
                case 8: offset = 209; break;
                case 9: offset = 37; break;
                case 10: offset = 105; break;
                case 11: offset = 46; break;
                case 12: offset = 171; break;
                case 13: offset = 27; break;
                case 14: offset = 246; break;
                case 15: offset = 212; break;
                case 16: offset = 213; break;
                case 17: offset = 138; break;
                case 18: offset = 127; break;
                case 19: offset = 17; break;
                case 20: offset = 78; break;
                case 21: offset = 43; break;
                case 22: offset = 40; break;
                case 23: offset = 23; break;
                case 24: offset = 4; break;
                case 25: offset = 38; break;
                case 26: offset = 183; break;
                case 27: offset = 63; break;
                case 28: offset = 2; break;
                case 29: offset = 100; break;
                case 30: offset = 149; break;
                case 31: offset = 73; break;
                case 32: offset = 241; break;
                case 33: offset = 10; break;
                case 34: offset = 112; break;
                case 35: offset = 74; break;
                case 36: offset = 119; break;
                case 37: offset = 167; break;
                case 38: offset = 235; break;
                case 39: offset = 106; break;
                case 40: offset = 85; break;
                case 41: offset = 196; break;
                case 42: offset = 243; break;
                case 43: offset = 111; break;
                case 44: offset = 107; break;
                case 45: offset = 65; break;
                case 46: offset = 225; break;
                case 47: offset = 210; break;
                case 48: offset = 14; break;
                case 49: offset = 103; break;
                case 50: offset = 109; break;
                case 51: offset = 173; break;
                case 52: offset = 117; break;
                case 53: offset = 151; break;
                case 54: offset = 21; break;
                case 55: offset = 147; break;
                case 56: offset = 34; break;
                case 57: offset = 214; break;
                case 58: offset = 195; break;
                case 59: offset = 128; break;
                case 60: offset = 188; break;
                case 61: offset = 24; break;
                case 62: offset = 70; break;
                case 63: offset = 114; break;
                case 64: offset = 252; break;
                case 65: offset = 31; break;
                case 66: offset = 222; break;
                case 67: offset = 191; break;
                case 68: offset = 102; break;
                case 69: offset = 19; break;
                case 70: offset = 217; break;
                case 71: offset = 201; break;
                case 72: offset = 218; break;
                case 73: offset = 189; break;
                case 74: offset = 58; break;
                case 75: offset = 79; break;
                case 76: offset = 120; break;
                case 77: offset = 15; break;
                case 78: offset = 88; break;
                case 79: offset = 123; break;
                case 80: offset = 153; break;
                case 81: offset = 121; break;
                case 82: offset = 59; break;
                case 83: offset = 61; break;
                case 84: offset = 184; break;
                case 85: offset = 187; break;
                case 86: offset = 39; break;
                case 87: offset = 7; break;
                case 88: offset = 227; break;
                case 89: offset = 144; break;
                case 90: offset = 133; break;
                case 91: offset = 66; break;
                case 92: offset = 3; break;
                case 93: offset = 104; break;
                case 94: offset = 163; break;
                case 95: offset = 206; break;
                case 96: offset = 20; break;
                case 97: offset = 192; break;
                case 98: offset = 185; break;
                case 99: offset = 159; break;
                case 100: offset = 165; break;
                case 101: offset = 182; break;
                case 102: offset = 221; break;
                case 103: offset = 86; break;
                case 104: offset = 92; break;
                case 105: offset = 115; break;
                case 106: offset = 197; break;
                case 107: offset = 82; break;
                case 108: offset = 62; break;
                case 109: offset = 33; break;
                case 110: offset = 71; break;
                case 111: offset = 145; break;
                case 112: offset = 6; break;
                case 113: offset = 16; break;
                case 114: offset = 47; break;
                case 115: offset = 32; break;
                case 116: offset = 199; break;
                case 117: offset = 134; break;
                case 118: offset = 126; break;
                case 119: offset = 41; break;
                case 120: offset = 124; break;
                case 121: offset = 101; break;
                case 122: offset = 238; break;
                case 123: offset = 75; break;
                case 124: offset = 118; break;
                case 125: offset = 42; break;
                case 126: offset = 181; break;
                case 127: offset = 168; break;
                case 128: offset = 129; break;
                case 129: offset = 161; break;
                case 130: offset = 1; break;
                case 131: offset = 179; break;
                case 132: offset = 81; break;
                case 133: offset = 80; break;
                case 134: offset = 178; break;
                case 135: offset = 193; break;
                case 136: offset = 48; break;
                case 137: offset = 152; break;
                case 138: offset = 137; break;
                case 139: offset = 89; break;
                case 140: offset = 69; break;
                case 141: offset = 50; break;
                case 142: offset = 130; break;
                case 143: offset = 52; break;
                case 144: offset = 150; break;
                case 145: offset = 56; break;
                case 146: offset = 154; break;
                case 147: offset = 91; break;
                case 148: offset = 244; break;
                case 149: offset = 28; break;
                case 150: offset = 239; break;
                case 151: offset = 247; break;
                case 152: offset = 108; break;
                case 153: offset = 202; break;
                case 154: offset = 200; break;
                case 155: offset = 211; break;
                case 156: offset = 110; break;
                case 157: offset = 54; break;
                case 158: offset = 248; break;
                case 159: offset = 236; break;
                case 160: offset = 155; break;
                case 161: offset = 90; break;
                case 162: offset = 237; break;
                case 163: offset = 180; break;
                case 164: offset = 148; break;
                case 165: offset = 245; break;
                case 166: offset = 35; break;
                case 167: offset = 172; break;
                case 168: offset = 116; break;
                case 169: offset = 55; break;
                case 170: offset = 140; break;
                case 171: offset = 64; break;
                case 172: offset = 95; break;
                case 173: offset = 215; break;
                case 174: offset = 30; break;
                case 175: offset = 223; break;
                case 176: offset = 141; break;
                case 177: offset = 136; break;
                case 178: offset = 67; break;
                case 179: offset = 224; break;
                case 180: offset = 94; break;
                case 181: offset = 143; break;
                case 182: offset = 122; break;
                case 183: offset = 131; break;
                case 184: offset = 22; break;
                case 185: offset = 208; break;
                case 186: offset = 132; break;
                case 187: offset = 229; break;
                case 188: offset = 26; break;
                case 189: offset = 99; break;
                case 190: offset = 205; break;
                case 191: offset = 77; break;
                case 192: offset = 156; break;
                case 193: offset = 198; break;
                case 194: offset = 170; break;
                case 195: offset = 93; break;
                case 196: offset = 53; break;
                case 197: offset = 203; break;
                case 198: offset = 87; break;
                case 199: offset = 146; break;
                case 200: offset = 233; break;
                case 201: offset = 251; break;
                case 202: offset = 76; break;
                case 203: offset = 60; break;
                case 204: offset = 175; break;
                case 205: offset = 18; break;
                case 206: offset = 207; break;
                case 207: offset = 220; break;
                case 208: offset = 174; break;
                case 209: offset = 8; break;
                case 210: offset = 226; break;
                case 211: offset = 160; break;
                case 212: offset = 45; break;
                case 213: offset = 216; break;
                case 214: offset = 250; break;
                case 215: offset = 240; break;
                case 216: offset = 157; break;
                case 217: offset = 29; break;
                case 218: offset = 230; break;
                case 219: offset = 219; break;
                case 220: offset = 232; break;
                case 221: offset = 36; break;
                case 222: offset = 125; break;
                case 223: offset = 25; break;
                case 224: offset = 13; break;
                case 225: offset = 97; break;
                case 226: offset = 255; break;
                case 227: offset = 98; break;
                case 228: offset = 5; break;
                case 229: offset = 169; break;
                case 230: offset = 176; break;
                case 231: offset = 44; break;
                case 232: offset = 254; break;
                case 233: offset = 51; break;
                case 234: offset = 158; break;
                case 235: offset = 177; break;
                case 236: offset = 142; break;
                case 237: offset = 166; break;
                case 238: offset = 9; break;
                case 239: offset = 83; break;
                case 240: offset = 204; break;
                case 241: offset = 139; break;
                case 242: offset = 194; break;
                case 243: offset = 190; break;
                case 244: offset = 253; break;
                case 245: offset = 68; break;
                case 246: offset = 242; break;
                case 247: offset = 11; break;
                case 248: offset = 49; break;
                case 249: offset = 135; break;
                case 250: offset = 113; break;
                case 251: offset = 186; break;
                case 252: offset = 72; break;
                case 253: offset = 84; break;
                case 254: offset = 228; break;
                default: offset = 0; break;
            }
            int keyBits = salt ^ seed;
            int low = (keyBits & 0xff) - offset;
            if (low < 0) {
                low += 256;
            }
            int high = ((keyBits & 0xffff) >>> 8) - offset;
            if (high < 0) {
                high += 256;
            }
            // even and odd positions use separate rolling keys
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
