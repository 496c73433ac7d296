// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * The IDE's radio button look; the stand-in places the text after a 20-pixel mark.
 */
public class DarculaRadioButtonUI extends BasicRadioButtonUI {
   public Rectangle getTextRect(AbstractButton button) {
      return new Rectangle(20, 0, button.getWidth() - 20, button.getHeight());
   }
}
