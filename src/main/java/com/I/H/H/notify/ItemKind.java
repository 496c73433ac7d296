package com.I.H.H.notify;

/**
 * The kind of licence the start dialog obtained for a product.
 */
public enum ItemKind {
   Trial
}
