package com.galmeza.consent;

import com.intellij.ide.gdpr.Consent;

/**
 * The consent the login screen asks along: a check box, its answer kept when the user goes on.
 */
final class ConsentChecker extends com.app.auth.client.login.ConsentChecker {
  ConsentChecker(Consent consent, long key) {
    super(consent, key);
  }

  void apply(long key) {
    apply(key, (byte) 0);
  }
}
