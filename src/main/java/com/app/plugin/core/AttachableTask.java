package com.app.plugin.core;

import com.app.common.model.License2;
import com.app.reflect.GuardException;

/**
 * A licence source that a licence can be handed to and stored in, and that holds a licence-server ticket.
 */
public interface AttachableTask {
   void attach(License2 license) throws GuardException;

   void storeLicense(License2 license) throws GuardException;

   void releaseTicket();

   void disconnect();
}
