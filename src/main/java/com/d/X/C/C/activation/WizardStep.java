package com.d.X.C.C.activation;

/**
 * One page of the activation wizard.
 */
public class WizardStep extends StateHolder {
}
