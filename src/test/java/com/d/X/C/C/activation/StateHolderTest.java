/*
 * Checks StateHolder's keyed values and their observers. observe reports the current value and
 * then each change, but not a value equal to the stored one. Two holders copying a value into each
 * other come to rest. subscribe on two keys reports pairs of both values, and bind derives one
 * key's value from another's through a function.
 */
package com.d.X.C.C.activation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class StateHolderTest {
   private static final StateKey KEY = new StateKey("key");
   private static final StateKey OTHER = new StateKey("other");

   @Test
   void observerIsToldTheCurrentValueThenEachChangeButNotAnEqualValue() {
      StateHolder holder = new StateHolder();
      holder.set(KEY, "a", 0);
      List<Object> told = new ArrayList<>();
      // "a" is stored before observing, so told starts with it, and setting "a" again adds
      // nothing.
      holder.observe(KEY, 0, (byte) 0, 0, told::add);
      holder.set(KEY, "a", 0);
      holder.set(KEY, "b", 0);
      assertEquals(List.of("a", "b"), told);
   }

   @Test
   void twoHoldersForwardingAValueToEachOtherStop() {
      // as the wizard and its start step forward their step events both ways
      StateHolder flow = new StateHolder();
      StateHolder step = new StateHolder();
      flow.observe(FlowKey.STEP_EVENT, 0, (byte) 0, 0, (Consumer<Object>) event -> step.set(FlowKey.STEP_EVENT, event, 0));
      step.observe(FlowKey.STEP_EVENT, 0, (byte) 0, 0, (Consumer<Object>) event -> flow.set(FlowKey.STEP_EVENT, event, 0));
      StepEvent event = new StepEvent();
      // The second set, in flow, is an equal value to step's, which the first test shows is not
      // reported, so the copying ends after one round trip.
      step.set(FlowKey.STEP_EVENT, event, 0);
      assertSame(event, flow.get(FlowKey.STEP_EVENT, 0));
   }

   @Test
   void pairObserverAndBindingFollowBothValues() {
      StateHolder holder = new StateHolder();
      List<Pair> pairs = new ArrayList<>();
      holder.subscribe(0, KEY, OTHER, pairs::add);
      holder.set(OTHER, 2, 0);
      // Setting OTHER leaves two pairs, the later one holding KEY's null and OTHER's 2.
      assertEquals(2, pairs.size());
      assertNull(pairs.get(1).first);
      assertEquals(2, pairs.get(1).second);

      holder.bind(BaseFlow.BACK_ACTION, 0, KEY, (Function<Object, Object>) v -> v == null ? null : "back to " + v);
      // The function maps a null KEY to null, so BACK_ACTION stays null until KEY is set. Then
      // "start" becomes "back to start".
      assertNull(holder.get(BaseFlow.BACK_ACTION, 0));
      holder.set(KEY, "start", 0);
      assertEquals("back to start", holder.get(BaseFlow.BACK_ACTION, 0));
   }
}
