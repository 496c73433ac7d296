// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api;

public interface CipherParameters extends org.bouncycastle.crypto.CipherParameters {
}
