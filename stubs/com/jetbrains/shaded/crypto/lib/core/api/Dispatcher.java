// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api;

import com.jetbrains.shaded.crypto.lib.core.api.constraints.ServiceProperties;
import org.bouncycastle.crypto.CryptoServicesRegistrar;

public final class Dispatcher {
   private Dispatcher() {
   }

   // checks the service against the constraints in force (Bouncy Castle's registrar)
   public static void dispatch(ServiceProperties properties) {
      CryptoServicesRegistrar.checkConstraints(properties);
   }
}
