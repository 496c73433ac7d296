// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api.params;

import com.jetbrains.shaded.crypto.lib.core.api.CipherParameters;

// key parameters handed over together with something else the engine does not use
public class KeyWrapper implements CipherParameters {
   private final CipherParameters parameters;

   public KeyWrapper(CipherParameters parameters) {
      this.parameters = parameters;
   }

   public CipherParameters getParameters() {
      return parameters;
   }
}
