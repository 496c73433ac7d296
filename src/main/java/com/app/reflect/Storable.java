package com.app.reflect;

import com.app.common.model.License2;

/**
 * A store that keeps one licence-server ticket between runs.
 */
public interface Storable {
   Ticket loadTicket();

   void store(License2 license) throws GuardException;

   void clear();
}
