package com.jetbrains.security.cert;

import com.jetbrains.escape.CertificateData;
import com.jetbrains.escape.CryptoUtil;
import com.jetbrains.escape.ValidationResult;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.reflect.ReflectionLookup;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateVerifier {
    private static int primaryIndex;
    private static int secondaryIndex;
    private static int tertiaryIndex;
    private final CertificateData source;
    private static int[] state;
    // encoded string table, filled in the static initializer
    private static final String[] strings;
    // decoded strings, filled lazily by decodeString
    private static final String[] cache;

    static {
        final String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0005';
        setState(new int[4]);
        int offset = -1;
        outer:
        while (true) {
            int key = 80;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                int position = 0;
                do {
                    int mask;
                    switch (position % 7) {
                        case 0:
                            mask = 20;
                            break;
                        case 1:
                            mask = 17;
                            break;
                        case 2:
                            mask = 48;
                            break;
                        case 3:
                            mask = 78;
                            break;
                        case 4:
                            mask = 5;
                            break;
                        case 5:
                            mask = 64;
                            break;
                        default:
                            mask = 107;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (key ^ mask));
                    position++;
                } while (position < chars.length);
                final String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        cache = new String[8];
                        primaryIndex = 0;
                        secondaryIndex = 1;
                        tertiaryIndex = 2;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = 'P';
                        offset = -1;
                        break;
                }
                key = 33;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
    }

    public CertificateVerifier(final CertificateData source) {
        this.source = source;
    }

    // The verifier for the trusted root certificate the licence check ships as text; it comes with no revocation list.
    public static CertificateVerifier forRoot(final long key, final String rootText) {
        return new CertificateVerifier(new CertificateData(rootText.getBytes(StandardCharsets.US_ASCII), new byte[0]));
    }

    @NotNull
    protected Object loadCertificate(final long key) throws Exception {
        try {
            final Object[] factoryArgs = ReflectionLookup.packArgs(decodeString(-231076410 - -28434, 231076410 - 14373, (int) key));
            final Method factoryMethod = ReflectionLookup.resolveMethod(-1130087235568423279L, key);
            Object factory;
            try {
                factory = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] certificateArgs = ReflectionLookup.packArgs(new ByteArrayInputStream((byte[]) source.certificate));
            final Method certificateMethod = ReflectionLookup.resolveMethod(-1129989451106257400L, key);
            try {
                return (Certificate) certificateMethod.invoke(factory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    @NotNull
    public final Object validateChain(byte[] cert, Collection<byte[]> intermediateCerts, boolean checkRevocation, long key) throws Exception {
        try {
            final long key2 = key ^ 0x7186b26b9299L;
            final long key3 = key ^ 0x660d02c17056L;
            final long key7 = key ^ 0x1f43987e0384L;
            final long key8 = key ^ 0x126485238238L;
            final int keyHigh = (int) (key8 >>> 32);
            final int keyMiddle = (int) (key8 << 32 >>> 56);
            final int keyLow = (int) (key8 << 40 >>> 40);
            final Object[] factoryArgs = ReflectionLookup.packArgs(decodeString(1079099310 + 11922, 1079099310 + 15342, (int) key));
            final Method factoryMethod = ReflectionLookup.resolveMethod(7118060308682652680L, key);
            CertificateFactory certificateFactory;
            try {
                certificateFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] crlArgs = ReflectionLookup.packArgs(new ByteArrayInputStream((byte[]) source.revocationList));
            final Method crlMethod = ReflectionLookup.resolveMethod(7118205379547311693L, key);
            Collection<? extends CRL> crls;
            try {
                crls = (Collection<? extends CRL>) crlMethod.invoke(certificateFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] certificateArgs = ReflectionLookup.packArgs(new ByteArrayInputStream(cert));
            final Method certificateMethod = ReflectionLookup.resolveMethod(7117949185931142289L, key);
            X509Certificate certificate;
            try {
                certificate = (X509Certificate) certificateMethod.invoke(certificateFactory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Set<Certificate> rootAndIntermediateCertificates = new HashSet<>();
            rootAndIntermediateCertificates.add(certificate);
            final int[] state1 = getState();
            boolean verified = false;
            int verificationFailureStage = primaryIndex;
            try {
                X509Certificate rootCert = (X509Certificate) loadCertificate(key2);
                X509CertSelector certSelector = new X509CertSelector();
                final Object[] selectorArgs = ReflectionLookup.packArgs(certificate);
                final Method selectorMethod = ReflectionLookup.resolveMethod(7118105766339568949L, key);
                try {
                    selectorMethod.invoke(certSelector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters pkixBuilderParameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCert, null)), certSelector);
                if (state1 != null) {
                    final Object[] flagArgs = ReflectionLookup.packArgs(false);
                    final Method flagMethod = ReflectionLookup.resolveMethod(7118322148045084495L, key);
                    try {
                        flagMethod.invoke(pkixBuilderParameters, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (state1 == null || !checkRevocation) {
                    final Object[] getterArgs = ReflectionLookup.emptyArgs();
                    final Method getterMethod = ReflectionLookup.resolveMethod(7118274457060388284L, key);
                    Object result;
                    try {
                        result = getterMethod.invoke(certificate, getterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] setterArgs = ReflectionLookup.packArgs(result);
                    final Method setterMethod = ReflectionLookup.resolveMethod(7118498402163060879L, key);
                    try {
                        setterMethod.invoke(pkixBuilderParameters, setterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean addCertStore = true;
                for (byte[] intermediateCertBytes : intermediateCerts) {
                    final Object[] intermediateArgs = ReflectionLookup.packArgs(new ByteArrayInputStream(intermediateCertBytes));
                    final Method intermediateMethod = ReflectionLookup.resolveMethod(7117949185931142289L, key);
                    Certificate intermediateCert;
                    try {
                        intermediateCert = (Certificate) intermediateMethod.invoke(certificateFactory, intermediateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    rootAndIntermediateCertificates.add(intermediateCert);
                    if (state1 == null) {
                        // without state only the first intermediate is taken and no store is added
                        addCertStore = false;
                        break;
                    }
                }
                if (addCertStore) {
                    final Object[] storeArgs = ReflectionLookup.packArgs(decodeString(1079099310 + 11925, 1079099310 - 11227, (int) key), new CollectionCertStoreParameters(rootAndIntermediateCertificates));
                    final Method storeMethod = ReflectionLookup.resolveMethod(7118394407457328208L, key);
                    Object certStore;
                    try {
                        certStore = storeMethod.invoke(null, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] addStoreArgs = ReflectionLookup.packArgs(certStore);
                    final Method addStoreMethod = ReflectionLookup.resolveMethod(7117481074417976585L, key);
                    try {
                        addStoreMethod.invoke(pkixBuilderParameters, addStoreArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                final Object[] builderArgs = ReflectionLookup.packArgs(decodeString(1079099310 + 11924, -1079099310 - 15334, (int) key));
                final Method builderMethod = ReflectionLookup.resolveMethod(7117428979196882951L, key);
                Object pathBuilder;
                try {
                    pathBuilder = builderMethod.invoke(null, builderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] buildArgs = ReflectionLookup.packArgs(pkixBuilderParameters);
                final Method buildMethod = ReflectionLookup.resolveMethod(7117630839884919055L, key);
                Object buildResult;
                try {
                    buildResult = buildMethod.invoke(pathBuilder, buildArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] pathArgs = ReflectionLookup.emptyArgs();
                final Method pathMethod = ReflectionLookup.resolveMethod(7117547884372836492L, key);
                CertPath certPath;
                try {
                    certPath = (CertPath) pathMethod.invoke(buildResult, pathArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (certPath != null) {
                    final Object[] validatorArgs = ReflectionLookup.packArgs(decodeString(1079099310 + 11927, 1079099310 + 10740, (int) key));
                    final Method validatorMethod = ReflectionLookup.resolveMethod(7117737720383002969L, key);
                    Object pathValidator;
                    try {
                        pathValidator = validatorMethod.invoke(null, validatorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] validateArgs = ReflectionLookup.packArgs(certPath, pkixBuilderParameters);
                    final Method validateMethod = ReflectionLookup.resolveMethod(7117696349443155603L, key);
                    try {
                        verified = (CertPathValidatorResult) validateMethod.invoke(pathValidator, validateArgs) != null;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] listArgs = ReflectionLookup.emptyArgs();
                    final Method listMethod = ReflectionLookup.resolveMethod(7117933841842649799L, key);
                    List<? extends Certificate> certificateList;
                    try {
                        certificateList = (List<? extends Certificate>) listMethod.invoke(certPath, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (state1 == null || certificateList != null) {
                        if (!certificateList.isEmpty()) {
                            List<Certificate> finalCertificateList = new ArrayList<>(certificateList);
                            finalCertificateList.add(rootCert);
                            X509Certificate finalCertificate = null;
                            // each certificate is checked against the key of the one after it
                            for (Certificate chainCertificate : finalCertificateList) {
                                final X509Certificate currentCertificate = X509Certificate.class.cast(chainCertificate);
                                if (state1 == null) {
                                    break;
                                }
                                if (finalCertificate == null) {
                                    finalCertificate = currentCertificate;
                                    continue;
                                }
                                final PublicKey publicKey = currentCertificate.getPublicKey();
                                final Object[] algorithmArgs = ReflectionLookup.emptyArgs();
                                final Method algorithmMethod = ReflectionLookup.resolveMethod(7117855685004034587L, key);
                                String algo;
                                try {
                                    algo = (String) algorithmMethod.invoke(finalCertificate, algorithmArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                final CertificateData algorithmData = CryptoUtil.resolveAlgorithm(algo, key3);
                                if (algorithmData != null && publicKey instanceof RSAPublicKey) {
                                    final com.jetbrains.security.common.crypto.core.keys.params.KeyParameters keyParameters = new com.jetbrains.security.common.crypto.core.keys.params.KeyParameters(false,
                                            RSAPublicKey.class.cast(publicKey).getModulus(), key7,
                                            RSAPublicKey.class.cast(publicKey).getPublicExponent());
                                    final Object[] tbsArgs = ReflectionLookup.emptyArgs();
                                    final Method tbsMethod = ReflectionLookup.resolveMethod(7116944673381194727L, key);
                                    byte[] tbsBytes;
                                    try {
                                        tbsBytes = (byte[]) tbsMethod.invoke(finalCertificate, tbsArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    final Object[] signatureArgs = ReflectionLookup.emptyArgs();
                                    final Method signatureMethod = ReflectionLookup.resolveMethod(7116831579612336287L, key);
                                    byte[] signatureBytes;
                                    try {
                                        signatureBytes = (byte[]) signatureMethod.invoke(finalCertificate, signatureArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    verified = CryptoUtil.verifySignature(keyHigh, algorithmData, keyParameters, tbsBytes, (byte) keyMiddle, signatureBytes, keyLow);
                                } else {
                                    final Signature signature = Signature.getInstance(algo);
                                    final Object[] initArgs = ReflectionLookup.packArgs(publicKey);
                                    final Method initMethod = ReflectionLookup.resolveMethod(7117056837109584226L, key);
                                    try {
                                        initMethod.invoke(signature, initArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    final Object[] tbsArgs = ReflectionLookup.emptyArgs();
                                    final Method tbsMethod = ReflectionLookup.resolveMethod(7116944673381194727L, key);
                                    byte[] tbsBytes;
                                    try {
                                        tbsBytes = (byte[]) tbsMethod.invoke(finalCertificate, tbsArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    signature.update(tbsBytes);
                                    final Object[] signatureArgs = ReflectionLookup.emptyArgs();
                                    final Method signatureMethod = ReflectionLookup.resolveMethod(7116831579612336287L, key);
                                    byte[] signatureBytes;
                                    try {
                                        signatureBytes = (byte[]) signatureMethod.invoke(finalCertificate, signatureArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    verified = signature.verify(signatureBytes);
                                }
                                if (verified && publicKey instanceof RSAPublicKey) {
                                    final boolean keyCheck = primalityTest(RSAPublicKey.class.cast(publicKey).getPublicExponent(), RSAPublicKey.class.cast(publicKey).getModulus()).get();
                                    if (!keyCheck) {
                                        verified = false;
                                        verificationFailureStage = secondaryIndex;
                                    }
                                }
                                if (!verified) {
                                    break;
                                }
                                finalCertificate = currentCertificate;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                verified = false;
                verificationFailureStage = tertiaryIndex;
            }

            if (!verified) {
                final String stageSuffix = verificationFailureStage > 0 ? decodeString(1079099310 + 11926, -1079099310 - -15845, (int) key) + verificationFailureStage + "" : "";
                throw new ValidationException(this, decodeString(1079099310 + 11929, 1079099310 - 499, (int) key) + stageSuffix);
            }

            final Iterator<? extends CRL> crlIterator = crls.iterator();
            boolean chainedConcordanceVerification = crlIterator.hasNext();
            revocationCheck:
            while (chainedConcordanceVerification) {
                final CRL crl = crlIterator.next();
                for (Certificate verifiedCertificates : rootAndIntermediateCertificates) {
                    final Object[] revokedArgs = ReflectionLookup.packArgs(verifiedCertificates);
                    final Method revokedMethod = ReflectionLookup.resolveMethod(7116969128916308176L, key);
                    try {
                        chainedConcordanceVerification = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (state1 == null) {
                        continue revocationCheck;
                    }
                    try {
                        if (chainedConcordanceVerification) {
                            throw new RevocationException(this, decodeString(1079099310 + 11928, 1079099310 + 6565, (int) key));
                        }
                    } catch (Exception ex) {
                        throw passThrough(ex);
                    }
                }
                if (state1 == null) {
                    break;
                }
                chainedConcordanceVerification = crlIterator.hasNext();
            }

            try {
                final ValidationResult res = ValidationResult.fromCertificate(certificate);
                if (AppContext.current() != null) {
                    setState(new int[3]);
                }
                return res;
            } catch (Exception ex) {
                throw passThrough(ex);
            }
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    private static Supplier<Boolean> primalityTest(BigInteger exponent, BigInteger modulus) {
        return () -> {
            try {
                final long key = 20468195664299L;
                final long partKey = key ^ 0x7563d95243a0L;
                final int keyHigh = (int) (partKey >>> 32);
                final int keyMiddle = (int) (partKey << 32 >>> 56);
                final int keyLow = (int) (partKey << 40 >>> 40);
                final int[] state1 = getState();
                final Object[] lengthArgs = ReflectionLookup.emptyArgs();
                final Method lengthMethod = ReflectionLookup.resolveMethod(2388632651162873964L, key);
                int bitLength;
                try {
                    bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final BigInteger probe = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
                boolean result;
                try {
                    final Object[] firstArgs = ReflectionLookup.packArgs(probe);
                    final Method firstMethod = ReflectionLookup.resolveMethod(2388673819718568310L, key);
                    Object firstValue;
                    try {
                        firstValue = firstMethod.invoke(modulus, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] secondArgs = ReflectionLookup.packArgs(modulus);
                    final Method secondMethod = ReflectionLookup.resolveMethod(2387119082511402591L, key);
                    Object secondValue;
                    try {
                        secondValue = secondMethod.invoke(firstValue, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] compareArgs = ReflectionLookup.packArgs(secondValue);
                    final Method compareMethod = ReflectionLookup.resolveMethod(2387028427259524361L, key);
                    try {
                        result = (Boolean) compareMethod.invoke(probe, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (state1 != null && result) {
                        final Object[] powerArgs = ReflectionLookup.packArgs(exponent, modulus);
                        final Method powerMethod = ReflectionLookup.resolveMethod(2388785812618141925L, key);
                        Object powered;
                        try {
                            powered = powerMethod.invoke(probe, powerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        final Object[] matchArgs = ReflectionLookup.packArgs(modularExponent(probe, keyHigh, (byte) keyMiddle, keyLow, exponent, modulus));
                        final Method matchMethod = ReflectionLookup.resolveMethod(2387028427259524361L, key);
                        try {
                            result = (Boolean) matchMethod.invoke(powered, matchArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (com.runtime.util.error.types.ArithmeticFailure e) {
                    throw passThrough(e);
                }
                return result;
            } catch (Throwable err) {
                throw rethrow(err);
            }
        };
    }

    private static Object modularExponent(BigInteger base, int keyHigh, byte keyMiddle, int keyLow, BigInteger exponent, BigInteger modulus) {
        try {
            final long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            final int[] state1 = getState();
            BigInteger result;
            try {
                result = (BigInteger) ReflectionLookup.resolveField(7097770794920169453L, key).get(null);
                if (state1 != null) {
                    final Object[] equalsArgs = ReflectionLookup.packArgs(modulus);
                    final Method equalsMethod = ReflectionLookup.resolveMethod(7097700324345018025L, key);
                    boolean modulusMatches;
                    try {
                        modulusMatches = (Boolean) equalsMethod.invoke(result, equalsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (modulusMatches) {
                        return (BigInteger) ReflectionLookup.resolveField(7097887682929430561L, key).get(null);
                    }
                    result = (BigInteger) ReflectionLookup.resolveField(7097770794920169453L, key).get(null);
                }
            } catch (com.runtime.util.error.types.ArithmeticFailure err) {
                throw passThrough(err);
            }
            final Object[] reduceArgs = ReflectionLookup.packArgs(modulus);
            final Method reduceMethod = ReflectionLookup.resolveMethod(7097872349364766207L, key);
            BigInteger power;
            try {
                power = (BigInteger) reduceMethod.invoke(base, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            do {
                final Object[] compareArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(7097887682929430561L, key).get(null));
                final Method compareMethod = ReflectionLookup.resolveMethod(7099723595234266359L, key);
                int comparison;
                try {
                    comparison = (Integer) compareMethod.invoke(exponent, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (comparison <= 0) {
                    break;
                }
                if (state1 == null) {
                    return exponent;
                }
                final Object[] bitArgs = ReflectionLookup.packArgs(0);
                final Method bitMethod = ReflectionLookup.resolveMethod(7099701090045726473L, key);
                boolean bitSet;
                try {
                    bitSet = (Boolean) bitMethod.invoke(exponent, bitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (bitSet) {
                    final Object[] multiplyArgs = ReflectionLookup.packArgs(power);
                    final Method multiplyMethod = ReflectionLookup.resolveMethod(7099882384225843087L, key);
                    Object product;
                    try {
                        product = multiplyMethod.invoke(result, multiplyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final Object[] productModArgs = ReflectionLookup.packArgs(modulus);
                    final Method productModMethod = ReflectionLookup.resolveMethod(7097872349364766207L, key);
                    try {
                        result = (BigInteger) productModMethod.invoke(product, productModArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                final Object[] shiftArgs = ReflectionLookup.packArgs(1);
                final Method shiftMethod = ReflectionLookup.resolveMethod(7099829288375600523L, key);
                try {
                    exponent = (BigInteger) shiftMethod.invoke(exponent, shiftArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] squareArgs = ReflectionLookup.packArgs(power);
                final Method squareMethod = ReflectionLookup.resolveMethod(7099882384225843087L, key);
                Object square;
                try {
                    square = squareMethod.invoke(power, squareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] squareModArgs = ReflectionLookup.packArgs(modulus);
                final Method squareModMethod = ReflectionLookup.resolveMethod(7097872349364766207L, key);
                try {
                    power = (BigInteger) squareModMethod.invoke(square, squareModArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (state1 != null);
            return result;
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public static void setState(int[] state1) {
        state = state1;
    }

    public static int[] getState() {
        return state;
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    private static String decodeString(final int stack, final int index1, final int index2) {
        final int slot = (stack ^ index2 ^ 0xffff8c0f) & 0xffff;
        if (cache[slot] == null) {
            final char[] data = strings[slot].toCharArray();
            int seed;
            switch (data[0] & 0xff) {
                case 0:
                    seed = 83;
                    break;
                case 1:
                    seed = 9;
                    break;
                case 2:
                    seed = 168;
                    break;
                case 3:
                    seed = 64;
                    break;
                case 4:
                    seed = 220;
                    break;
                case 5:
                    seed = 85;
                    break;
                case 6:
                    seed = 150;
                    break;
                case 7:
                    seed = 42;
                    break;
                case 8:
                    seed = 164;
                    break;
                case 9:
                    seed = 211;
                    break;
                case 10:
                    seed = 76;
                    break;
                case 11:
                    seed = 141;
                    break;
                case 12:
                    seed = 52;
                    break;
                case 13:
                    seed = 80;
                    break;
                case 14:
                    seed = 144;
                    break;
                case 15:
                    seed = 26;
                    break;
                case 16:
                    seed = 16;
                    break;
                case 17:
                    seed = 12;
                    break;
                case 18:
                    seed = 145;
                    break;
                case 19:
                    seed = 230;
                    break;
                case 20:
                    seed = 197;
                    break;
                case 21:
                    seed = 41;
                    break;
                case 22:
                    seed = 19;
                    break;
                case 23:
                    seed = 142;
                    break;
                case 24:
                    seed = 130;
                    break;
                case 25:
                    seed = 186;
                    break;
                case 26:
                    seed = 84;
                    break;
                case 27:
                    seed = 165;
                    break;
                case 28:
                    seed = 205;
                    break;
                case 29:
                    seed = 91;
                    break;
                case 30:
                    seed = 21;
                    break;
                case 31:
                    seed = 107;
                    break;
                case 32:
                    seed = 15;
                    break;
                case 33:
                    seed = 7;
                    break;
                case 34:
                    seed = 5;
                    break;
                case 35:
                    seed = 55;
                    break;
                case 36:
                    seed = 68;
                    break;
                case 37:
                    seed = 192;
                    break;
                case 38:
                    seed = 3;
                    break;
                case 39:
                    seed = 140;
                    break;
                case 40:
                    seed = 34;
                    break;
                case 41:
                    seed = 223;
                    break;
                case 42:
                    seed = 181;
                    break;
                case 43:
                    seed = 94;
                    break;
                case 44:
                    seed = 161;
                    break;
                case 45:
                    seed = 215;
                    break;
                case 46:
                    seed = 198;
                    break;
                case 47:
                    seed = 121;
                    break;
                case 48:
                    seed = 202;
                    break;
                case 49:
                    seed = 36;
                    break;
                case 50:
                    seed = 39;
                    break;
                case 51:
                    seed = 102;
                    break;
                case 52:
                    seed = 123;
                    break;
                case 53:
                    seed = 214;
                    break;
                case 54:
                    seed = 219;
                    break;
                case 55:
                    seed = 249;
                    break;
                case 56:
                    seed = 86;
                    break;
                case 57:
                    seed = 74;
                    break;
                case 58:
                    seed = 112;
                    break;
                case 59:
                    seed = 8;
                    break;
                case 60:
                    seed = 175;
                    break;
                case 61:
                    seed = 184;
                    break;
                case 62:
                    seed = 173;
                    break;
                case 63:
                    seed = 194;
                    break;
                case 64:
                    seed = 138;
                    break;
                case 65:
                    seed = 131;
                    break;
                case 66:
                    seed = 70;
                    break;
                case 67:
                    seed = 147;
                    break;
                case 68:
                    seed = 126;
                    break;
                case 69:
                    seed = 82;
                    break;
                case 70:
                    seed = 30;
                    break;
                case 71:
                    seed = 69;
                    break;
                case 72:
                    seed = 163;
                    break;
                case 73:
                    seed = 33;
                    break;
                case 74:
                    seed = 217;
                    break;
                case 75:
                    seed = 171;
                    break;
                case 76:
                    seed = 61;
                    break;
                case 77:
                    seed = 203;
                    break;
                case 78:
                    seed = 254;
                    break;
                case 79:
                    seed = 251;
                    break;
                case 80:
                    seed = 221;
                    break;
                case 81:
                    seed = 252;
                    break;
                case 82:
                    seed = 191;
                    break;
                case 83:
                    seed = 146;
                    break;
                case 84:
                    seed = 23;
                    break;
                case 85:
                    seed = 106;
                    break;
                case 86:
                    seed = 180;
                    break;
                case 87:
                    seed = 158;
                    break;
                case 88:
                    seed = 50;
                    break;
                case 89:
                    seed = 51;
                    break;
                case 90:
                    seed = 238;
                    break;
                case 91:
                    seed = 98;
                    break;
                case 92:
                    seed = 67;
                    break;
                case 93:
                    seed = 62;
                    break;
                case 94:
                    seed = 187;
                    break;
                case 95:
                    seed = 27;
                    break;
                case 96:
                    seed = 122;
                    break;
                case 97:
                    seed = 78;
                    break;
                case 98:
                    seed = 226;
                    break;
                case 99:
                    seed = 109;
                    break;
                case 100:
                    seed = 178;
                    break;
                case 101:
                    seed = 169;
                    break;
                case 102:
                    seed = 0;
                    break;
                case 103:
                    seed = 49;
                    break;
                case 104:
                    seed = 196;
                    break;
                case 105:
                    seed = 81;
                    break;
                case 106:
                    seed = 155;
                    break;
                case 107:
                    seed = 231;
                    break;
                case 108:
                    seed = 201;
                    break;
                case 109:
                    seed = 160;
                    break;
                case 110:
                    seed = 134;
                    break;
                case 111:
                    seed = 207;
                    break;
                case 112:
                    seed = 124;
                    break;
                case 113:
                    seed = 239;
                    break;
                case 114:
                    seed = 218;
                    break;
                case 115:
                    seed = 135;
                    break;
                case 116:
                    seed = 88;
                    break;
                case 117:
                    seed = 110;
                    break;
                case 118:
                    seed = 235;
                    break;
                case 119:
                    seed = 95;
                    break;
                case 120:
                    seed = 246;
                    break;
                case 121:
                    seed = 157;
                    break;
                case 122:
                    seed = 60;
                    break;
                case 123:
                    seed = 59;
                    break;
                case 124:
                    seed = 213;
                    break;
                case 125:
                    seed = 18;
                    break;
                case 126:
                    seed = 103;
                    break;
                case 127:
                    seed = 46;
                    break;
                case 128:
                    seed = 190;
                    break;
                case 129:
                    seed = 234;
                    break;
                case 130:
                    seed = 11;
                    break;
                case 131:
                    seed = 28;
                    break;
                case 132:
                    seed = 72;
                    break;
                case 133:
                    seed = 92;
                    break;
                case 134:
                    seed = 159;
                    break;
                case 135:
                    seed = 89;
                    break;
                case 136:
                    seed = 233;
                    break;
                case 137:
                    seed = 210;
                    break;
                case 138:
                    seed = 113;
                    break;
                case 139:
                    seed = 71;
                    break;
                case 140:
                    seed = 35;
                    break;
                case 141:
                    seed = 241;
                    break;
                case 142:
                    seed = 96;
                    break;
                case 143:
                    seed = 248;
                    break;
                case 144:
                    seed = 105;
                    break;
                case 145:
                    seed = 232;
                    break;
                case 146:
                    seed = 204;
                    break;
                case 147:
                    seed = 127;
                    break;
                case 148:
                    seed = 133;
                    break;
                case 149:
                    seed = 128;
                    break;
                case 150:
                    seed = 104;
                    break;
                case 151:
                    seed = 22;
                    break;
                case 152:
                    seed = 125;
                    break;
                case 153:
                    seed = 244;
                    break;
                case 154:
                    seed = 243;
                    break;
                case 155:
                    seed = 152;
                    break;
                case 156:
                    seed = 54;
                    break;
                case 157:
                    seed = 20;
                    break;
                case 158:
                    seed = 176;
                    break;
                case 159:
                    seed = 250;
                    break;
                case 160:
                    seed = 45;
                    break;
                case 161:
                    seed = 247;
                    break;
                case 162:
                    seed = 208;
                    break;
                case 163:
                    seed = 1;
                    break;
                case 164:
                    seed = 237;
                    break;
                case 165:
                    seed = 38;
                    break;
                case 166:
                    seed = 108;
                    break;
                case 167:
                    seed = 153;
                    break;
                case 168:
                    seed = 97;
                    break;
                case 169:
                    seed = 137;
                    break;
                case 170:
                    seed = 2;
                    break;
                case 171:
                    seed = 53;
                    break;
                case 172:
                    seed = 200;
                    break;
                case 173:
                    seed = 154;
                    break;
                case 174:
                    seed = 174;
                    break;
                case 175:
                    seed = 24;
                    break;
                case 176:
                    seed = 117;
                    break;
                case 177:
                    seed = 65;
                    break;
                case 178:
                    seed = 240;
                    break;
                case 179:
                    seed = 111;
                    break;
                case 180:
                    seed = 63;
                    break;
                case 181:
                    seed = 118;
                    break;
                case 182:
                    seed = 206;
                    break;
                case 183:
                    seed = 253;
                    break;
                case 184:
                    seed = 188;
                    break;
                case 185:
                    seed = 31;
                    break;
                case 186:
                    seed = 101;
                    break;
                case 187:
                    seed = 193;
                    break;
                case 188:
                    seed = 14;
                    break;
                case 189:
                    seed = 185;
                    break;
                case 190:
                    seed = 116;
                    break;
                case 191:
                    seed = 57;
                    break;
                case 192:
                    seed = 79;
                    break;
                case 193:
                    seed = 66;
                    break;
                case 194:
                    seed = 4;
                    break;
                case 195:
                    seed = 189;
                    break;
                case 196:
                    seed = 170;
                    break;
                case 197:
                    seed = 225;
                    break;
                case 198:
                    seed = 37;
                    break;
                case 199:
                    seed = 222;
                    break;
                case 200:
                    seed = 114;
                    break;
                case 201:
                    seed = 44;
                    break;
                case 202:
                    seed = 183;
                    break;
                case 203:
                    seed = 93;
                    break;
                case 204:
                    seed = 212;
                    break;
                case 205:
                    seed = 77;
                    break;
                case 206:
                    seed = 195;
                    break;
                case 207:
                    seed = 119;
                    break;
                case 208:
                    seed = 75;
                    break;
                case 209:
                    seed = 143;
                    break;
                case 210:
                    seed = 209;
                    break;
                case 211:
                    seed = 167;
                    break;
                case 212:
                    seed = 166;
                    break;
                case 213:
                    seed = 29;
                    break;
                case 214:
                    seed = 43;
                    break;
                case 215:
                    seed = 100;
                    break;
                case 216:
                    seed = 224;
                    break;
                case 217:
                    seed = 216;
                    break;
                case 218:
                    seed = 236;
                    break;
                case 219:
                    seed = 56;
                    break;
                case 220:
                    seed = 48;
                    break;
                case 221:
                    seed = 199;
                    break;
                case 222:
                    seed = 245;
                    break;
                case 223:
                    seed = 115;
                    break;
                case 224:
                    seed = 25;
                    break;
                case 225:
                    seed = 228;
                    break;
                case 226:
                    seed = 120;
                    break;
                case 227:
                    seed = 149;
                    break;
                case 228:
                    seed = 90;
                    break;
                case 229:
                    seed = 87;
                    break;
                case 230:
                    seed = 40;
                    break;
                case 231:
                    seed = 229;
                    break;
                case 232:
                    seed = 99;
                    break;
                case 233:
                    seed = 32;
                    break;
                case 234:
                    seed = 172;
                    break;
                case 235:
                    seed = 179;
                    break;
                case 236:
                    seed = 73;
                    break;
                case 237:
                    seed = 136;
                    break;
                case 238:
                    seed = 132;
                    break;
                case 239:
                    seed = 17;
                    break;
                case 240:
                    seed = 47;
                    break;
                case 241:
                    seed = 242;
                    break;
                case 242:
                    seed = 182;
                    break;
                case 243:
                    seed = 13;
                    break;
                case 244:
                    seed = 227;
                    break;
                case 245:
                    seed = 151;
                    break;
                case 246:
                    seed = 10;
                    break;
                case 247:
                    seed = 255;
                    break;
                case 248:
                    seed = 58;
                    break;
                case 249:
                    seed = 6;
                    break;
                case 250:
                    seed = 148;
                    break;
                case 251:
                    seed = 162;
                    break;
                case 252:
                    seed = 177;
                    break;
                case 253:
                    seed = 156;
                    break;
                case 254:
                    seed = 129;
                    break;
                default:
                    seed = 139;
                    break;
            }
            final int indexKeyShifted = index1 ^ index2;
            int evenKey = (indexKeyShifted & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((indexKeyShifted & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[i]) & 0xff;
                } else {
                    data[i] = (char) (data[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[i]) & 0xff;
                }
            }
            cache[slot] = new String(data).intern();
        }
        return cache[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
