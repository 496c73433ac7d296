// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.api.constraints;

import com.jetbrains.shaded.crypto.lib.core.api.RsaMode;
import org.bouncycastle.crypto.CryptoServiceProperties;
import org.bouncycastle.crypto.CryptoServicePurpose;

public class ServiceProperties implements CryptoServiceProperties {
   private final String serviceName;
   private final int bitsOfSecurity;
   private final Object params;
   private final CryptoServicePurpose purpose;

   public ServiceProperties(String serviceName, long key, int bitsOfSecurity, Object params, RsaMode mode) {
      this.serviceName = serviceName;
      this.bitsOfSecurity = bitsOfSecurity;
      this.params = params;
      this.purpose = CryptoServicePurpose.valueOf(mode.name());
   }

   public int bitsOfSecurity() {
      return bitsOfSecurity;
   }

   public String getServiceName() {
      return serviceName;
   }

   public CryptoServicePurpose getPurpose() {
      return purpose;
   }

   public Object getParams() {
      return params;
   }
}
