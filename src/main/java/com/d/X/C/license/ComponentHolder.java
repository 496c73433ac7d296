package com.d.X.C.license;

/**
 * What a licence check's dialogs are shown over.
 */
public interface ComponentHolder {
}
