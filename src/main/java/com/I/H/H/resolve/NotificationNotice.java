package com.I.H.H.resolve;

/**
 * A notice about the licence that {@link LicenseCheck} answers to a {@link ProductQuery}.
 */
public interface NotificationNotice {
}
