package com.quanenix.plugin.core.notify.wizard;

/**
 * The wizard's first step, where one picks how to license the product.
 */
interface LicenseMode {
}
