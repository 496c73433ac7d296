package com.I.H.H.o.I;

/**
 * A handle on a subscription; closing it stops the deliveries.
 */
public interface Subscription extends AutoCloseable {
   void close();
}
