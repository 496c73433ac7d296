package com.plugin.core.main.license.activation;

import com.d.X.C.C.activation.StateKey;

import java.util.function.Consumer;

/**
 * A page model whose values a section of the page watches.
 */
public interface LicenseModel {
   void observe(StateKey key, int high, byte mid, int low, Consumer observer);
}
