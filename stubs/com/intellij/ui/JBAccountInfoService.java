// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import com.intellij.util.messages.Topic;

import java.time.Instant;
import java.util.List;

/**
 * The IDE's view of the signed-in account and its licences, filled in by the plug-in.
 */
public interface JBAccountInfoService {
   record JBAData(String id, String loginName, String email, String presentableName) {
   }

   enum LicenseKind {
      STANDARD, TRIAL, FREE
   }

   enum LicenseeType {
      INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, OPENSOURCE, UNKNOWN
   }

   record JbaLicense(String licenseId, String productCode, LicenseKind licenseKind, LicenseeType licenseeType,
                     String licensedTo, Instant expiresOn) {
   }

   record JbaServiceConfiguration(String accountServerUrl, String clientId, String clientKey) {
   }

   interface LicenseListResult {
      record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {
      }
   }

   interface AuthStateListener {
      Topic<AuthStateListener> TOPIC = new Topic<>(AuthStateListener.class);

      void authStateChanged(JBAData data);
   }
}
