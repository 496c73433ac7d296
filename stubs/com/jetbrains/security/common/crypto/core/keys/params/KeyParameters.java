// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.security.common.crypto.core.keys.params;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.RSAKeyParameters;

public class KeyParameters extends RSAKeyParameters {
   public KeyParameters(boolean isPrivate, BigInteger modulus, long key, BigInteger exponent) {
      super(isPrivate, modulus, exponent);
   }
}
