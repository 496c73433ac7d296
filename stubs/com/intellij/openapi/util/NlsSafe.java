// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks text that needs no translation.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NlsSafe {
}
