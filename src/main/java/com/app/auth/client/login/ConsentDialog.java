/*
 * Modal dialog showing the consent's text read-only and word-wrapped. OK stores acceptance and
 * cancel stores refusal in ConsentOptions, each before the base class closes the dialog.
 */
package com.app.auth.client.login;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * Asks the user to accept or decline a consent; the answer is kept in the consent options.
 */
final class ConsentDialog extends DialogWrapper {
  private final Consent consent;

  ConsentDialog(long key, String username, Consent consent) {
    super(true);
    this.consent = consent;
    // init() builds the content through createCenterPanel, which reads consent, so the field must
    // be set before this call.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JTextArea text = new JTextArea(this.consent.getText());
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    return text;
  }

  @Override
  protected void doOKAction() {
    // The answer is saved first, then super closes the dialog.
    ConsentOptions.getInstance().setConsent(this.consent.getId(), true);
    super.doOKAction();
  }

  @Override
  public void doCancelAction() {
    ConsentOptions.getInstance().setConsent(this.consent.getId(), false);
    super.doCancelAction();
  }
}
