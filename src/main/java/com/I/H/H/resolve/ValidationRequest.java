package com.I.H.H.resolve;

import java.util.Date;

/**
 * Asks a {@link LicenseCheck} whether the licence covers a product at the given dates (with its grace period where allowed).
 */
public record ValidationRequest(String productCode, Date alternateDate, Date referenceDate, boolean allowsGrace) {
}
