package com.app.reflect;

import java.util.Map;

/**
 * A licence that carries values keyed by the request that asks for them.
 */
public interface DebugValueWithRef {
   Map<?, ?> getValue();
}
