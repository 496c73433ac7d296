package com.d.X.C.C.activation;

import java.util.concurrent.CompletionStage;

/**
 * The trial page: the tips it offers, the days of trial, whether the user subscribes, the opt-ins the user ticks, and
 * the request the page sends.
 */
public interface ToolbarHost {
   /** The tips offered, a list of {@link PluginModel}s. */
   StateKey TIPS = new StateKey("tips");
   /** The days of trial offered, an Integer; null where the product offers none. */
   StateKey TRIAL_DAYS = new StateKey("trialDays");
   /** Whether the user subscribes, a Boolean. */
   StateKey SUBSCRIBED = new StateKey("subscribed");

   CompletionStage<Void> submit();

   void setFlag(long key, String name, boolean enabled);

   boolean isFlagSet(long key, String name);

   boolean isTipsEnabled();
}
