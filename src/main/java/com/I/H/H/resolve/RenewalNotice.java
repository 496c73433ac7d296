package com.I.H.H.resolve;

/**
 * A notice that a product's licence renews in the given number of days.
 */
public record RenewalNotice(ProductQuery product, int days) implements NotificationNotice {
}
