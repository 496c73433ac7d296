package com.d.X.C.C.activation;

/**
 * The wizard's first page; the other pages lead back to it.
 */
public class StartStep extends WizardStep {
}
