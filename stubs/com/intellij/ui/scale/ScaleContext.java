// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.scale;

/**
 * The scale a component is painted at; the stand-in paints at scale 1.
 */
public final class ScaleContext {
   private ScaleContext() {
   }

   public static ScaleContext create() {
      return new ScaleContext();
   }
}
