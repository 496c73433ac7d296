package com.app.auth.client.login;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import javax.swing.JCheckBox;

/**
 * The consent a login panel asks along: a check box, its answer kept when the user goes on.
 */
public class ConsentChecker extends JCheckBox {
  private final Consent consent;

  public ConsentChecker(Consent consent, long key) {
    super(consent.getName(), consent.accepted());
    this.consent = consent;
    setOpaque(false);
    setToolTipText(consent.getText());
  }

  protected void apply(long key, byte keyPart) {
    ConsentOptions.getInstance().setConsent(this.consent.getId(), isSelected());
  }
}
