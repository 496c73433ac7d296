package com.brabelio.client.core;

import com.I.H.H.resolve.ErrorResult;
import com.app.common.model.Item;

/**
 * A licence source that keeps its licence stored and fetches it again on a schedule.
 */
public interface LicenseProvider {
   void release(Item item) throws ErrorResult;

   void cancelRefresh();

   void stop();

   boolean isAvailable();

   void scheduleRefresh(boolean immediate);
}
