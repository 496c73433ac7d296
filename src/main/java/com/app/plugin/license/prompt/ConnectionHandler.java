package com.app.plugin.license.prompt;

/**
 * How a licence check reaches the user about a licence context.
 */
public interface ConnectionHandler {
}
