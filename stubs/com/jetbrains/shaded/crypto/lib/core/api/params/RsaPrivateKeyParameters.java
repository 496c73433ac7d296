// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api.params;

import java.math.BigInteger;

// an RSA private key with its Chinese remainder parts
public class RsaPrivateKeyParameters extends KeyParameters {
   private final BigInteger publicExponent;
   private final BigInteger p;
   private final BigInteger q;
   private final BigInteger dP;
   private final BigInteger dQ;
   private final BigInteger qInv;

   public RsaPrivateKeyParameters(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
         BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
      super(true, modulus, privateExponent);
      this.publicExponent = publicExponent;
      this.p = p;
      this.q = q;
      this.dP = dP;
      this.dQ = dQ;
      this.qInv = qInv;
   }

   public BigInteger getPublicExponent() {
      return publicExponent;
   }

   public BigInteger getP() {
      return p;
   }

   public BigInteger getQ() {
      return q;
   }

   public BigInteger getDP() {
      return dP;
   }

   public BigInteger getDQ() {
      return dQ;
   }

   public BigInteger getQInv() {
      return qInv;
   }
}
