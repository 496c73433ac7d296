package com.d.X.C.license;

import javax.swing.JComponent;

/**
 * The component a dialog shows for a state, such as a started trial.
 */
public final class ComponentHolder {
   private final JComponent component;

   public ComponentHolder(JComponent component) {
      this.component = component;
   }

   public JComponent getComponent() {
      return component;
   }
}
