package com.I.H.H.o.I;

import java.util.function.Consumer;

/**
 * Observes events: observe hands over a sink for the values the listener raises, onEvent takes each value raised.
 */
public interface Listener {
   void observe(Event<?> event, long key, Consumer<Object> sink);

   void onEvent(Event<?> event, Object value, long key, byte keyPart);
}
