// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

/**
 * The text a component shows while it is empty.
 */
public class StatusText {
   private final Runnable onChange;
   private String text = "";

   public StatusText(Runnable onChange) {
      this.onChange = onChange;
   }

   public StatusText setText(String text) {
      this.text = text == null ? "" : text;
      this.onChange.run();
      return this;
   }

   public String getText() {
      return this.text;
   }
}
