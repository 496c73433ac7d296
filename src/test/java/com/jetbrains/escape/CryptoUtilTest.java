/*
 * Checks CryptoUtil.verifySignature with a freshly generated RSA key pair. A SHA256withRSA
 * signature made through the JDK verifies against the public key's modulus and exponent, and it
 * fails once one bit of the data changes. resolveAlgorithm gives null for an ECDSA name.
 */
package com.jetbrains.escape;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

import com.jetbrains.security.common.crypto.core.keys.params.KeyParameters;
import org.junit.jupiter.api.Test;

class CryptoUtilTest {
   @Test
   void anRsaSignatureHoldsOnlyForTheSignedBytesAndOtherAlgorithmsGoToTheJdk() throws Exception {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(1024);
      KeyPair pair = generator.generateKeyPair();
      byte[] data = "to be signed".getBytes(StandardCharsets.UTF_8);
      Signature signer = Signature.getInstance("SHA256withRSA");
      signer.initSign(pair.getPrivate());
      signer.update(data);
      byte[] signature = signer.sign();
      RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
      // KeyParameters gets the modulus and public exponent, the two numbers of an RSA public key;
      // the flag and the other number are left at false and zero.
      KeyParameters key = new KeyParameters(false, publicKey.getModulus(), 0L, publicKey.getPublicExponent());

      CertificateData algorithm = CryptoUtil.resolveAlgorithm("SHA256withRSA", 0L);
      // resolveAlgorithm and verifySignature get zero or zero-like values for every argument the
      // check does not depend on.
      assertTrue(CryptoUtil.verifySignature(0, algorithm, key, data, (byte) 0, signature, 0));
      // Flipping the lowest bit of the first byte makes the same signature fail.
      data[0] ^= 1;
      assertFalse(CryptoUtil.verifySignature(0, algorithm, key, data, (byte) 0, signature, 0));
      assertNull(CryptoUtil.resolveAlgorithm("SHA256withECDSA", 0L));
   }
}
