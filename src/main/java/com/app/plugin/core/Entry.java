package com.app.plugin.core;

import com.app.common.model.Item;

/**
 * One way of obtaining a licence item (trial, product licence, licence server, ...).
 */
public interface Entry<T extends Item> {
   /** The licence item this way holds now, or null. */
   T getItem();

   void cancel();
}
