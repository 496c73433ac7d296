// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.scale;

/**
 * The scale icons are drawn at; the stand-in draws at 1.
 */
public final class ScaleContext {
   private ScaleContext() {
   }

   public static ScaleContext create() {
      return new ScaleContext();
   }
}
