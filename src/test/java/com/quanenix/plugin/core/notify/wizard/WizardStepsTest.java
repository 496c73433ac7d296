/*
 * Checks the setting rules of a wizard step, using Probe. subscribe passes on the values a setting
 * takes, including a change to null. dispatchAll keeps one setting derived from another through a
 * function. Two steps copying an error into each other come to rest with the error held by both.
 */
package com.quanenix.plugin.core.notify.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.I.H.H.o.I.Event;
import com.I.H.H.o.I.Listener;
import com.I.H.H.o.I.SettingKind;
import com.app.plugin.core.PluginId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class WizardStepsTest {
   private static final PluginId PRODUCT = new PluginId("product", "Product");

   @Test
   void stepIsToldTheCurrentValueThenEachChangeButNotAnEqualValue() {
      Probe step = new Probe(0L, PRODUCT, null, List.of());
      List<Object> told = new ArrayList<>();
      step.subscribe(SettingKind.PLUGIN, 0L, told::add);
      step.set(SettingKind.PLUGIN, PRODUCT, 0L, (byte) 0);
      step.set(SettingKind.PLUGIN, null, 0L, (byte) 0);
      // Arrays.asList is used here because List.of rejects a null element.
      assertEquals(Arrays.asList(PRODUCT, null), told);
   }

   @Test
   void everyStepButTheFirstGetsAWayBackAndStepsForwardingAnErrorStop() {
      Probe first = new Probe(0L, PRODUCT, null, List.of());
      Probe other = new Probe(0L, PRODUCT, null, List.of());
      Listener serverStep = new Listener() {
         @Override
         public void observe(Event<?> event, long key, Consumer<Object> sink) {
         }

         @Override
         public void onEvent(Event<?> event, Object value, long key, byte keyPart) {
         }
      };
      // as the wizard binds the back action to the step shown
      first.dispatchAll(ActionModel.listenerKind, ActionModel.targetKind,
            (Function<Listener, Runnable>) step -> step instanceof LicenseMode ? null : () -> { }, 0L);
      first.set(ActionModel.targetKind, serverStep, 0L, (byte) 0);
      // The anonymous Listener is not a LicenseMode, so the function gives a Runnable and the
      // listener setting is filled.
      assertNotNull(first.get(ActionModel.listenerKind, 0L, (byte) 0));
      first.set(ActionModel.targetKind, first, 0L, (byte) 0);
      // A Probe is a LicenseMode to the function, so making first the target clears the listener
      // setting again.
      assertNull(first.get(ActionModel.listenerKind, 0L, (byte) 0));
      // as the wizard and its first step forward errors both ways
      first.subscribe(SettingKind.ERROR, 0L, error -> other.set(SettingKind.ERROR, error, 0L, (byte) 0));
      other.subscribe(SettingKind.ERROR, 0L, error -> first.set(SettingKind.ERROR, error, 0L, (byte) 0));
      // Each step copies an error it is told about into the other. The test expects this to stop
      // with "refused" held by first rather than loop forever.
      other.set(SettingKind.ERROR, "refused", 0L, (byte) 0);
      assertEquals("refused", first.get(SettingKind.ERROR, 0L, (byte) 0));
   }
}
