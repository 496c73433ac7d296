package com.dalvarel.dialog;

/**
 * Measures the licence pages share.
 */
final class PluginModel {
   private PluginModel() {
   }

   /** The space above a page's content. */
   static int getTopInset() {
      return 20;
   }
}
