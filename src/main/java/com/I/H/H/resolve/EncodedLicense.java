package com.I.H.H.resolve;

import com.app.account.model.LicenseInfo;
import com.app.common.model.Item;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licence the account server handed out as an encoded asset: the account it was fetched for, its licence id, the
 * asset as received and the licence it holds.
 */
public abstract class EncodedLicense implements Item, LicenseInfo {
   /** How long past its paid-up date a licence still counts when expiry is checked leniently. */
   private static final long GRACE_PERIOD = TimeUnit.DAYS.toMillis(2L);

   private final String id;
   @Nullable
   private final String key;
   @NotNull
   private final EncodedAsset encodedAsset;
   @NotNull
   private final License license;

   protected EncodedLicense(String id, @Nullable String key, @NotNull EncodedAsset encodedAsset, @NotNull License license) {
      this.id = id;
      this.key = key;
      this.encodedAsset = encodedAsset;
      this.license = license;
   }

   public String getId() {
      return id;
   }

   @Nullable
   public String getKey() {
      return key;
   }

   @NotNull
   public EncodedAsset getEncodedAsset() {
      return encodedAsset;
   }

   @NotNull
   License getLicense() {
      return license;
   }

   public String getLicenseId() {
      return license.getLicenseId();
   }

   public String getProductCode() {
      return license.getProductCode();
   }

   public String getLicensedTo() {
      return license.getLicensedTo();
   }

   public char getLicenseeTypeCode() {
      return license.getLicenseeType();
   }

   /** The date the licence is paid up to; none for a perpetual licence. */
   @Override
   @Nullable
   public Date getExpirationDate() {
      return license.getPaidUpTo();
   }

   @Override
   public boolean isTrial() {
      return license.isTrial();
   }

   /** Past the date the licence is paid up to (plus the grace period when lenient); a perpetual licence never is. */
   public boolean isExpired(boolean lenient) {
      Date paidUpTo = getExpirationDate();
      return paidUpTo != null && paidUpTo.getTime() + (lenient ? GRACE_PERIOD : 0L) < System.currentTimeMillis();
   }

   /** A licence expired even past its grace period is of no use. */
   public boolean isInvalid() {
      return isExpired(true);
   }

   @Override
   public boolean isExpired() {
      return isExpired(false);
   }

   /** The licensee type code 'E' marks a student licence. */
   @Override
   public boolean isStudent() {
      return getLicenseeTypeCode() == 'E';
   }

   /** The licensee type code 'O' marks an open-source licence. */
   @Override
   public boolean isOpenSource() {
      return getLicenseeTypeCode() == 'O';
   }
}
