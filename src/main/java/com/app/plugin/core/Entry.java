package com.app.plugin.core;

/**
 * One way of obtaining a licence item (trial, product licence, licence server, ...).
 */
public interface Entry<T> {
   void cancel();
}
