package com.d.X.C.C.activation;

/**
 * The wizard's last page.
 */
public class FinishStep extends WizardStep {
}
