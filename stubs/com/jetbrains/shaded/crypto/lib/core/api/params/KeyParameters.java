// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api.params;

import java.math.BigInteger;

import com.jetbrains.shaded.crypto.lib.core.api.CipherParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class KeyParameters extends RSAKeyParameters implements CipherParameters {
   public KeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
      super(isPrivate, modulus, exponent);
   }
}
