/*
 * Contract for registering Consumer handlers as subscriptions, either repeatedly or once, for
 * listing registered listeners, and for receiving Swing ActionEvents. Each method takes a long
 * key, and two also take an extra key byte.
 */
package com.I.H.H.notify;

import com.I.H.H.o.I.Subscription;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Consumer;

interface EventChannel {
   Subscription subscribe(long key, byte keyPart, Consumer handler);

   Subscription subscribeOnce(long key, Consumer handler);

   List getListeners(long key, byte keyPart);

   void onActionEvent(ActionEvent event, long key);

   void onAction(ActionEvent event, long key);
}
