package com.app.reflect;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The licence status a check last reported; none once the check is stopped.
 */
final class StatusRef {
   private final AtomicReference<Object> status = new AtomicReference<>();

   void update(Object value) {
      status.set(value);
   }
}
