package com.app.reflect;

import com.app.common.model.License2;
import com.app.core.model.Task;

import java.util.function.Consumer;

/**
 * A licence source that tells the listener bound to it each licence it takes; none is bound while it is not selected.
 */
abstract class BoundTask extends Task<License2> {
   private volatile Consumer<? super License2> listener;

   public void bind(Consumer<? super License2> listener) {
      this.listener = listener;
   }

   @Override
   protected void applyLicense(License2 license) {
      super.applyLicense(license);
      Consumer<? super License2> current = listener;
      if (current != null) {
         current.accept(license);
      }
   }
}
