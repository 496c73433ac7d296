package com.app.reflect;

import com.intellij.openapi.diagnostic.Logger;

/**
 * What runs a product's licence check, as its licence sources see it: the client options, and where errors go.
 */
public interface Manager extends ClientOptions {
   Logger LOG = Logger.getInstance(Manager.class);

   AuthManager getErrorReporter();
}
