package com.I.H.H.notify;

import com.app.auth.client.login.EventSink;

/**
 * The login model a listener list is built for.
 */
final class LoginBridge {
   final long key;
   final byte keyPart;
   final EventSink sink;

   LoginBridge(long key, byte keyPart, EventSink sink) {
      this.key = key;
      this.keyPart = keyPart;
      this.sink = sink;
   }
}
