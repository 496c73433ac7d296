// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api;

// what an RSA engine is set up for; the names match Bouncy Castle's service purposes
public enum RsaMode {
   ENCRYPTION, DECRYPTION, SIGNING, VERIFYING
}
