// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

/**
 * A computation that may throw.
 */
@FunctionalInterface
public interface ThrowableComputable<T, E extends Throwable> {
   T compute() throws E;
}
