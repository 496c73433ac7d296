package com.I.H.H.notify;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A focusable label that runs its action when clicked with the left button.
 */
abstract class IconAction extends JLabel {
   IconAction(String text, long key, Icon icon) {
      super(text, icon, LEADING);
      this.setFocusable(true);
      this.addMouseListener(new PanelMouseHandler(this));
   }

   protected abstract void performAction(long key);

   void handleClick(long key) {
      this.performAction(key);
   }

   public AccessibleContext getAccessibleContext() {
      if (this.accessibleContext == null) {
         this.accessibleContext = new AccessibleLink(this);
      }

      return this.accessibleContext;
   }

   /** Opens JLabel's accessible context to AccessibleLink. */
   class AccessibleLabel extends AccessibleJLabel {
   }
}
