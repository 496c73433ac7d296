package com.d.X.C.C.activation;

import com.app.plugin.core.LicenseContext;
import com.d.X.C.license.ProjectIdentity;
import com.galmeza.consent.Client;
import com.intellij.openapi.util.Pair;
import com.plugin.core.base.license.LicenseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The values a page or a step of the licence dialogs shows, under their keys, and the observers told when one changes.
 * An observer is told the current value at once. Setting a value equal to the current one tells no one, so two
 * holders that forward a value to each other stop there. The key arguments of the calls are not used.
 */
public class StateHolder {
   /** The account's sign-in state, as a {@link LicenseInfo} of a {@code LoginState}. */
   public static final StateKey LICENSE_INFO = new StateKey("licenseInfo");

   protected final Object lock = new Object();
   private final Map<StateKey, Object> values = new HashMap<>();
   private final Map<StateKey, List<Consumer>> observers = new HashMap<>();

   protected StateHolder() {
   }

   protected StateHolder(LicenseContext context, LicenseManager manager, long key, Client client, ProjectIdentity identity) {
      set(LICENSE_INFO, LicenseInfo.of(client.getLoginState()), key);
   }

   public Object get(StateKey key, long seed) {
      synchronized (lock) {
         return values.get(key);
      }
   }

   public void set(StateKey key, Object value, long seed) {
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

   public void observe(StateKey key, int high, byte mid, int low, Consumer observer) {
      Object current;
      synchronized (lock) {
         observers.computeIfAbsent(key, k -> new ArrayList<>()).add(observer);
         current = values.get(key);
      }
      observer.accept(current);
   }

   /** Observes two values together: the observer is handed both as a pair whenever either changes. */
   public void subscribe(long seed, StateKey first, StateKey second, Consumer<Pair> observer) {
      Consumer both = ignored -> observer.accept(Pair.create(get(first, seed), get(second, seed)));
      synchronized (lock) {
         observers.computeIfAbsent(first, k -> new ArrayList<>()).add(both);
         observers.computeIfAbsent(second, k -> new ArrayList<>()).add(both);
      }
      both.accept(null);
   }

   /** Keeps the target set to what the function makes of the source's value. */
   public void bind(StateKey target, long seed, StateKey source, Function function) {
      observe(source, 0, (byte) 0, 0, value -> set(target, function.apply(value), seed));
   }

   public Object getValue(StateKey key, long seed) {
      return get(key, seed);
   }

   public void setValue(StateKey key, Object value, long seed) {
      set(key, value, seed);
   }

   public void update(int high, StateKey key, Object value, byte mid, int low) {
      set(key, value, 0);
   }

   public void storeValue(int high, StateKey key, Object value, byte mid, int low) {
      set(key, value, 0);
   }

   public void subscribe(StateKey key, int high, byte mid, int low, Consumer observer) {
      observe(key, high, mid, low, observer);
   }
}
