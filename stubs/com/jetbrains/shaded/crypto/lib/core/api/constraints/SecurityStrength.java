// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api.constraints;

import java.math.BigInteger;

import org.bouncycastle.crypto.constraints.ConstraintUtils;

public final class SecurityStrength {
   private SecurityStrength() {
   }

   // bits of security of an RSA key with this modulus
   public static int of(long key, BigInteger modulus) {
      return ConstraintUtils.bitsOfSecurityFor(modulus);
   }
}
