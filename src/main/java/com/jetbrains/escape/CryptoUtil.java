package com.jetbrains.escape;

import java.util.Locale;

import com.jetbrains.security.common.crypto.core.keys.params.KeyParameters;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.jcajce.provider.util.DigestFactory;

/**
 * The RSA signature check of the certificate and licence checks (PKCS#1 v1.5 over a digest).
 */
public final class CryptoUtil {
	private CryptoUtil() {
	}

	// the digest of an "<digest>withRSA" algorithm; null for any other algorithm, which the callers check through the JDK
	public static CertificateData resolveAlgorithm(String algorithm, long key) {
		String name = algorithm.toUpperCase(Locale.ROOT);
		if (!name.endsWith("WITHRSA")) {
			return null;
		}
		name = name.substring(0, name.length() - 7);
		return DigestFactory.getDigest(name) == null ? null : new CertificateData(name);
	}

	public static boolean verifySignature(int keyHigh, CertificateData algorithm, KeyParameters key, byte[] data, byte keyMiddle, byte[] signature, int keyLow) {
		RSADigestSigner signer = new RSADigestSigner(DigestFactory.getDigest(algorithm.digest));
		signer.init(false, key);
		signer.update(data, 0, data.length);
		return signer.verifySignature(signature);
	}
}
