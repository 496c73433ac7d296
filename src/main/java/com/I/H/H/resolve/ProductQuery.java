package com.I.H.H.resolve;

import java.util.Date;

/**
 * Asks a {@link LicenseCheck} for the notice to show about a product's licence: expiry soon, in grace, or expired.
 */
public record ProductQuery(String code, Date referenceDate, String displayName) {
}
