package com.product.common.model;

/**
 * Base of the licence entities: names the kind of entity in logs and summaries.
 */
public abstract class AbstractEntity {
   protected String describe() {
      return getClass().getSimpleName();
   }
}
