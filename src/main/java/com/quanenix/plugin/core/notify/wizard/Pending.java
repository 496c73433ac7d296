package com.quanenix.plugin.core.notify.wizard;

/**
 * A wizard step that starts a trial or activates the product.
 */
public interface Pending {
}
