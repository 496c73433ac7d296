// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

/**
 * A size in unscaled pixels; the stand-in scales by 1.
 */
public final class JBValue {
   private final int value;

   public JBValue(int value) {
      this.value = value;
   }

   public int get() {
      return JBUI.scale(value);
   }
}
