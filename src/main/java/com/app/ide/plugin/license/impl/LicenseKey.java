package com.app.ide.plugin.license.impl;

/**
 * The ways the licence dialog can license a product.
 */
public enum LicenseKey {
   Subscription,
   ActivationCode,
   LicenseServer,
   EAP
}
