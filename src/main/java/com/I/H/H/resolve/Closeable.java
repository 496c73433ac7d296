package com.I.H.H.resolve;

/**
 * A licence source that holds on to something (such as a licence-server connection) until it is closed.
 */
public interface Closeable {
   void close();
}
