package com.I.H.H.o.I;

/**
 * The values the licence dialog's controllers and steps share, each an event its listeners observe.
 */
public final class SettingKind implements Event<Object> {
   /** The error to show, as a notice. */
   public static final SettingKind ERROR = new SettingKind("error");
   /** The licence obtained, as a node (loading while a request runs). */
   public static final SettingKind ACCOUNT = new SettingKind("licence");
   /** The product licensed. */
   public static final SettingKind PLUGIN = new SettingKind("product");
   /** The failure of a step, as a notice. */
   public static final SettingKind FAILURE = new SettingKind("failure");
   /** The licence request's node: a page shows it loading while it runs. */
   public static final SettingKind STATE = ACCOUNT;
   /** The product a page shows its licences for. */
   public static final SettingKind DEFAULT = PLUGIN;

   private final String name;

   public SettingKind(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return name;
   }
}
