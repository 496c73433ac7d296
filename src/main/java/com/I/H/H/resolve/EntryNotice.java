package com.I.H.H.resolve;

/**
 * A notice that a product's licence is in its grace period, which ends at the given date.
 */
public record EntryNotice(ProductQuery product, Object graceEnd) implements NotificationNotice {
}
