package com.app.core.license;

import com.I.H.H.resolve.ErrorResult;
import com.app.common.model.Item;

/**
 * A licence source that has to put a licence to use before it becomes the current one.
 */
public interface ActivatableEntry {
   void activate(Item item) throws ErrorResult;
}
