/*
 * Mouse adapter holding the PluginItemPanel it was created for, with only MouseAdapter's empty
 * default handlers.
 */
package com.I.H.H.notify;

import java.awt.event.MouseAdapter;

class ShutdownHookAdapter extends MouseAdapter {
   final PluginItemPanel panel;

   ShutdownHookAdapter(PluginItemPanel panel) {
      super();
      this.panel = panel;
   }
}
