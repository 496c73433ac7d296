package com.I.H.H.notify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class IconActionTest {
   @Test
   void onlyALeftClickRunsTheAction() {
      AtomicInteger runs = new AtomicInteger();
      RunnableAction action = new RunnableAction(1L, "Buy", null, runs::incrementAndGet);

      for (java.awt.event.MouseListener listener : action.getMouseListeners()) {
         listener.mouseClicked(new MouseEvent(action, MouseEvent.MOUSE_CLICKED, 0L, InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
         listener.mouseClicked(new MouseEvent(action, MouseEvent.MOUSE_CLICKED, 0L, InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON3));
      }
      assertEquals(1, runs.get());
   }
}
