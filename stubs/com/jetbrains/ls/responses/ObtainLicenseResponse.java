// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

import java.util.List;

public class ObtainLicenseResponse extends AbstractResponse {
   private final List<EncodedAsset> assets;

   public ObtainLicenseResponse(ResponseCode responseCode, String message, List<EncodedAsset> assets) {
      super(responseCode, message);
      this.assets = assets;
   }

   public List<EncodedAsset> getAssets() {
      return assets;
   }
}
