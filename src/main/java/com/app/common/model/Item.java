package com.app.common.model;

/**
 * A licence item the plug-in holds: a licence key, a licence-server ticket or an account licence.
 */
public interface Item {
}
