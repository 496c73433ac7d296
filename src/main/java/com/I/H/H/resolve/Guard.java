package com.I.H.H.resolve;

import com.app.common.model.Item;
import com.app.plugin.core.Context;
import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseException;

/**
 * A licence source whose licence is fetched on request for the product of its context; it keeps the current one.
 */
public abstract class Guard<T> implements Entry<Item> {
   protected final Context context;

   protected Guard(Context context) {
      this.context = context;
   }

   public abstract void update(T request) throws LicenseException;

   public abstract Item getCurrent();

   public abstract void setCurrent(Item item);

   /** Stops fetching the licence again until asked to. */
   public abstract void suspendRefresh();

   @Override
   public Item getItem() {
      return getCurrent();
   }

   @Override
   public void cancel() {
      suspendRefresh();
   }
}
