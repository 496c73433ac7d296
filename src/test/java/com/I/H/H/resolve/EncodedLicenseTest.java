/*
 * Checks isExpired on a SubscriptionLicense paid up to a day counted from now, and on a
 * PerpetualLicense with no end date.
 */
package com.I.H.H.resolve;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class EncodedLicenseTest {
   private static EncodedLicense paidUpTo(long daysFromNow) {
      // A negative daysFromNow gives a paid-up date in the past, for example -1 means one day ago.
      Date until = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(daysFromNow));
      return new SubscriptionLicense("account", "id", new EncodedAsset("asset"), new License("id", "XX", "me", 'P', null, until, false));
   }

   @Test
   void expiryCountsTheGracePeriodOnlyWhenLenient() {
      // A licence one day past its date is expired when strict but not when lenient. Three days
      // past is expired even when lenient, so the lenient grace is at least one day and under
      // three.
      assertTrue(paidUpTo(-1).isExpired(false));
      assertFalse(paidUpTo(-1).isExpired(true));
      assertTrue(paidUpTo(-3).isExpired(true));
      assertFalse(new PerpetualLicense("account", "id", new EncodedAsset("asset"), new License("id", "XX", "me", 'P', null, null, false)).isExpired(false));
   }
}
