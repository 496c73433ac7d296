/*
 * Gives an IconAction's label the accessibility behaviour of a hyperlink with a single action.
 * Assistive tools read the HYPERLINK role. They get the action's description from a UIManager
 * string whose key is built once in the static block. They trigger the action through
 * doAccessibleAction, which hands off to the owning IconAction's performAction.
 */
package com.I.H.H.notify;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class AccessibleLink extends IconAction.AccessibleLabel implements AccessibleAction {
   /**
    * The owning action; doAccessibleAction forwards to its performAction.
    */
   final IconAction iconAction;
   /**
    * UIManager key for the action description, built once when the class loads.
    */
   private static final String actionKey;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      // each char is XORed with 94 and a mask picked by its position
      do {
         int mask;
         // The mask cycles every seven positions, so index 0 and index 7 both use 11, index 1 and
         // index 8 both use 110, and index 6 uses 79.
         switch(index % 7) {
         case 0:
            mask = 11;
            break;
         case 1:
            mask = 110;
            break;
         case 2:
            mask = 108;
            break;
         case 3:
            mask = 83;
            break;
         case 4:
            mask = 106;
            break;
         case 5:
            mask = 115;
            break;
         default:
            mask = 79;
         }

         chars[index] = (char)(chars[index] ^ (94 ^ mask));
         ++index;
      } while(index < length);

      // Interning stores the canonical shared String instance for the key.
      actionKey = (new String(chars)).intern();
   }

   protected AccessibleLink(IconAction iconAction) {
      // AccessibleLabel is an inner class of IconAction, so the qualified super call binds the
      // given action as its enclosing instance.
      iconAction.super();
      this.iconAction = iconAction;
   }

   public AccessibleRole getAccessibleRole() {
      return AccessibleRole.HYPERLINK;
   }

   public int getAccessibleActionCount() {
      return 1;
   }

   public String getAccessibleActionDescription(int index) {
      // Only index 0 has a description, matching the action count of one; other indexes get null.
      return index == 0 ? UIManager.getString(actionKey) : null;
   }

   public boolean doAccessibleAction(int index) {
      long key = 0x2129216ea169L ^ 0x7b2b49c96d91L;
      int flag = PluginItemPanel.checkFlag();
      // A nonzero checkFlag result skips the action entirely, and the result then only reports
      // whether index is odd.
      if (flag != 0) {
         return (index & 1) != 0;
      }

      // Any index other than 0, including negatives, returns false without acting.
      if (index != 0) {
         return false;
      }

      this.iconAction.performAction(key);
      return true;
   }
}
