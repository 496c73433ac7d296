package com.I.H.H.notify;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The panel of one product in the licence window; it keeps the licence kind selected for it.
 */
public class CallGuard extends PluginItemPanel {
   private ItemKind selected;

   CallGuard(String name) {
      super(new BorderLayout());
      add(new JLabel(name), BorderLayout.NORTH);
   }

   public void select(ItemKind kind, long key, byte keyByte) {
      this.selected = kind;
   }
}
