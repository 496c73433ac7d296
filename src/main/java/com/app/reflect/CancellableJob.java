package com.app.reflect;

/**
 * A licence that is held only while its holder keeps it (a licence-server ticket) and can be handed back.
 */
public interface CancellableJob {
   String getTicketId();
}
