package com.app.ide.plugin.license.impl;

import com.I.H.H.notify.ItemProvider;
import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Event;
import com.I.H.H.o.I.Listener;
import com.I.H.H.o.I.Request;
import com.I.H.H.o.I.SettingKind;
import com.app.auth.client.login.EventSink;
import com.app.plugin.core.PluginId;
import com.app.ide.plugin.license.LicenseSettings;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The values one part of the licence dialog holds under their keys, and the observers told when one changes. An
 * observer is told the current value at once; setting a value equal to the current one tells no one, so two parts
 * that forward a value to each other stop there. The sign-in state (SESSION_STATE) follows the login model. The key
 * arguments of the calls are not used.
 */
public abstract class BaseLicenseService implements Listener {
   protected final Object lock = new Object();
   private final Map<Event<?>, Object> values = new HashMap<>();
   private final Map<Event<?>, List<Consumer>> observers = new HashMap<>();

   protected BaseLicenseService(@NotNull PluginId pluginId, @NotNull ItemProvider itemProvider, EventSink eventSink,
         long key, @NotNull LicenseSettings settings) {
      values.put(SettingKind.PLUGIN, pluginId);
      if (eventSink != null) {
         values.put(Controller.SESSION_STATE, Request.of(eventSink.getState()));
         eventSink.addStateListener(key, state -> set(Controller.SESSION_STATE, Request.of(state), key, (byte) 0), (byte) 0);
      }
   }

   @Nullable
   public Object get(Event<?> key, long keyHigh, byte keyLow) {
      synchronized (lock) {
         return values.get(key);
      }
   }

   public void set(Event<?> key, @Nullable Object value, long keyHigh, byte keyLow) {
      List<Consumer> told;
      synchronized (lock) {
         if (values.containsKey(key) && Objects.equals(values.get(key), value)) {
            return;
         }
         values.put(key, value);
         told = new ArrayList<>(observers.getOrDefault(key, List.of()));
      }
      for (Consumer observer : told) {
         observer.accept(value);
      }
   }

   public void subscribe(Event<?> key, long seed, Consumer observer) {
      Object current;
      synchronized (lock) {
         observers.computeIfAbsent(key, k -> new ArrayList<>()).add(observer);
         current = values.get(key);
      }
      observer.accept(current);
   }

   public void subscribe(Event<?> first, long seed, Event<?> second, Consumer<Pair> observer, byte keyLow) {
      Consumer both = ignored -> observer.accept(Pair.create(get(first, seed, keyLow), get(second, seed, keyLow)));
      synchronized (lock) {
         observers.computeIfAbsent(first, k -> new ArrayList<>()).add(both);
         observers.computeIfAbsent(second, k -> new ArrayList<>()).add(both);
      }
      both.accept(null);
   }

   /** Keeps the target set to what the function makes of the source's value. */
   public void dispatchAll(Event<?> target, Event<?> source, Function function, long key) {
      subscribe(source, key, value -> set(target, function.apply(value), key, (byte) 0));
   }

   /** Shows the message under the key, with its actions. */
   protected void showMessage(long key, Event<?> kind, String message, MessageAction[] actions) {
      Notice notice = new Notice(message);
      for (MessageAction action : actions) {
         notice.withAction(action.getName(), action::run);
      }
      set(kind, notice, key, (byte) 0);
   }

   protected void setNotice(Event<?> kind, long key, @Nullable Notice notice) {
      set(kind, notice, key, (byte) 0);
   }

   public void reset(long keyHigh, byte keyLow) {
      set(SettingKind.ERROR, null, keyHigh, keyLow);
   }

   @Override
   public void observe(Event<?> event, long key, Consumer<Object> sink) {
      subscribe(event, key, sink);
   }

   @Override
   public void onEvent(Event<?> event, Object value, long key, byte keyPart) {
      set(event, value, key, keyPart);
   }
}
