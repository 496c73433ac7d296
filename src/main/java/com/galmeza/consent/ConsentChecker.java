package com.galmeza.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import javax.swing.JCheckBox;

/**
 * The consent the login screen asks along: a check box, its answer kept when the user goes on.
 */
final class ConsentChecker extends JCheckBox {
  private final Consent consent;

  ConsentChecker(Consent consent, long key) {
    super(consent.getName(), consent.accepted());
    this.consent = consent;
    setOpaque(false);
    setToolTipText(consent.getText());
  }

  void apply(long key) {
    ConsentOptions.getInstance().setConsent(this.consent.getId(), isSelected());
  }
}
