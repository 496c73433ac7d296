package com.app.plugin.core;

import com.app.common.model.License2;
import com.app.reflect.GuardException;
import com.product.ide.licensing.LicenseAction;

import java.util.List;

/**
 * The licence dialogs and texts of a product: errors, licence status lines, and the expired, browse and buy prompts.
 */
public interface SettingsStore {
   boolean isEvaluation();

   void showErrorDialog(LicenseContext context);

   void showExceptionDialog(LicenseContext context, GuardException guardException);

   List<String> collectMessages(LicenseContext context, License2 licenseInfo);

   LicenseAction promptLicenseAction(LicenseContext context, boolean isPerpetual, boolean isLicenseExpired);

   boolean confirmBrowse(LicenseContext context, boolean isPerpetual, boolean isLicenseExpired);

   void showPurchasePrompt(LicenseContext context, boolean isPerpetual, boolean isLicenseExpired);

   String getStatusText(LicenseContext context, boolean isPerpetual);

   String getLicenseUrl(LicenseContext context, boolean isPerpetual);

   ProductInfo getProvider();

   /** Names where a licence server's address came from for a message: the provider's name. */
   default String describeSource(String displayName, boolean licenseServer) {
      return displayName;
   }
}
