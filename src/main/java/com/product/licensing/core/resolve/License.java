package com.product.licensing.core.resolve;

import java.util.Date;

import com.I.H.H.resolve.FileLicense;

/**
 * A licence key the user entered: who owns it, for which product, its dates and kind.
 */
public interface License extends FileLicense {
   String getOwner();

   String getProduct();

   Date getIssueDate();

   boolean isValid();

   boolean validate(boolean ignorePlatform);

   Date getServerDate();

   String getSummary();

   boolean isEnterprise();

   boolean isFloating();

   boolean isActivated();

   boolean isPremium();

   boolean isLegacy();

   boolean isOffline();

   int getPriority();

   Date getRenewalDate();
}
