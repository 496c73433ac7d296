package com.d.X.C.C.activation;

/**
 * A tip the trial page offers as an opt-in: its id, sent when the user ticks it, and its text.
 */
public final class PluginModel {
   private final String id;
   private final String text;

   public PluginModel(String id, String text) {
      this.id = id;
      this.text = text;
   }

   public String getId() {
      return id;
   }

   public String getText() {
      return text;
   }
}
