/*
 * Hands events to listeners as soon as the bus is built. The constructor stores the listener and
 * event lists, then walks them and calls listeners' observe with an event and a callback. When a
 * listener invokes that callback with a value, dispatchTo passes the captured event and the value
 * to the listeners' onEvent. The dispatching field drops callbacks that arrive during a dispatch.
 * Iteration over both lists goes through methods resolved by ReflectionLookup, and the long keys
 * passed along each call derive the keys for the next one.
 */
package com.I.H.H.notify;

import com.I.H.H.o.I.Event;
import com.I.H.H.o.I.Listener;
import com.app.plugin.core.reflect.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

public class EventBus {
   private final List<Listener> listeners;
   private final List<Event<?>> events;
   /**
    * True while dispatchTo loops over listeners; it is cleared on both normal and exceptional
    * exit.
    */
   private boolean dispatching;

   public EventBus(long key, List listeners, List events) {
      long dispatchKey = key ^ 0x29b0424407e4L;
      this.dispatching = false;
      this.listeners = listeners;
      this.events = events;
      // Observation starts as part of construction, so both lists must be fully populated before
      // the bus is created.
      this.dispatchAll(dispatchKey);
   }

   private void dispatchAll(long key) {
      try {
         long observeKey = key ^ 0x574f5e298de1L;
         int flag = PluginItemPanel.readFlag();
         // The iterator comes from a method resolved through ReflectionLookup and invoked on the
         // events list, not from a direct call.
         Iterator eventIterator = (Iterator)ReflectionLookup.resolveMethod(-2904221632477574281L, key).invoke(this.events, ReflectionLookup.emptyArgs());

         nextEvent:
         while((Boolean)ReflectionLookup.resolveMethod(-2901774688050632522L, key).invoke(eventIterator, ReflectionLookup.emptyArgs())) {
            Event event = (Event)ReflectionLookup.resolveMethod(-2901702967143484366L, key).invoke(eventIterator, ReflectionLookup.emptyArgs());
            Iterator listenerIterator = (Iterator)ReflectionLookup.resolveMethod(-2904221632477574281L, key).invoke(this.listeners, ReflectionLookup.emptyArgs());

            while((Boolean)ReflectionLookup.resolveMethod(-2901774688050632522L, key).invoke(listenerIterator, ReflectionLookup.emptyArgs())) {
               Listener listener = (Listener)ReflectionLookup.resolveMethod(-2901702967143484366L, key).invoke(listenerIterator, ReflectionLookup.emptyArgs());
               // The lambda captures the current event, so a value passed back later is dispatched
               // together with the event that was being observed.
               listener.observe(event, observeKey, (value) -> {
                  long innerKey = 0x104e531edfbaL ^ 0x4b884264bff0L;
                  // innerKey is split into its upper bits and its low byte, and dispatchTo rejoins
                  // them: 0x1234 gives 0x12 and 0x34, and 0x12 << 8 | 0x34 restores 0x1234.
                  this.dispatchTo(event, value, innerKey >>> 8, (byte)(int)(innerKey << 56 >>> 56));
               });
               // With a zero flag, an event reaches only the first listener before the walk moves
               // to the next event.
               if (flag == 0) {
                  continue nextEvent;
               }
            }

            // Under a zero flag this is reached only when the listener list is empty, and it ends
            // the whole walk.
            if (flag == 0) {
               return;
            }
         }
      } catch (InvocationTargetException e) {
         // rethrow unwraps the reflective wrapper so that the underlying exception propagates
         // unchecked.
         throw rethrow(e.getTargetException());
      } catch (IllegalAccessException e) {
         throw rethrow(e);
      }
   }

   private void dispatchTo(Event event, Object value, long keyHigh, byte keyLow) {
      try {
         // Shifting the byte left by 56 and back by 56 reads it as unsigned, so a keyLow of -1
         // adds 0xFF instead of sign-extended ones.
         long key = keyHigh << 8 | (long)keyLow << 56 >>> 56;
         long mixedKey = key ^ 0x5d07ff04d81cL;
         long handlerKey = mixedKey >>> 8;
         int handlerKeyPart = (int)(mixedKey << 56 >>> 56);
         int flag = PluginItemPanel.checkFlag();
         // The reentrancy guard applies only when checkFlag returns zero; otherwise dispatching is
         // neither checked nor set here.
         if (flag == 0) {
            // ignore events raised while a dispatch is already running
            if (this.dispatching) {
               return;
            }

            this.dispatching = true;
         }

         try {
            Iterator iterator = (Iterator)ReflectionLookup.resolveMethod(6949156396402801845L, key).invoke(this.listeners, ReflectionLookup.emptyArgs());

            while((Boolean)ReflectionLookup.resolveMethod(6951497790767112052L, key).invoke(iterator, ReflectionLookup.emptyArgs())) {
               Listener listener = (Listener)ReflectionLookup.resolveMethod(6951703657895461872L, key).invoke(iterator, ReflectionLookup.emptyArgs());
               listener.onEvent(event, value, handlerKey, (byte)handlerKeyPart);
               // With a nonzero flag, only the first listener's onEvent is called.
               if (flag != 0) {
                  return;
               }
            }
         } catch (Throwable thrown) {
            // Clearing the guard before rethrowing keeps one failed dispatch from silencing later
            // ones.
            this.dispatching = false;
            throw thrown;
         }

         this.dispatching = false;
      } catch (InvocationTargetException e) {
         throw rethrow(e.getTargetException());
      } catch (IllegalAccessException e) {
         throw rethrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
