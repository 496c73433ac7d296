package com.I.H.H.resolve;

import java.util.Date;

/**
 * Asks a {@link LicenseCheck} whether the date under a field has passed by the reference date.
 */
public record ItemKey(String field, Date reference) {
}
