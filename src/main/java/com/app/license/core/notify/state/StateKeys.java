package com.app.license.core.notify.state;

import com.I.H.H.o.I.SettingKind;

/**
 * Keys of the values the licence pages read from their controller.
 */
public final class StateKeys {
   /** The account signed in, as a node of its session. */
   public static final SettingKind APPLICATION = new SettingKind("application");

   private StateKeys() {
   }
}
