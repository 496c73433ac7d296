package com.I.H.H.notify;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel of one plug-in item, and the flags that pick the paths the package's classes take.
 */
class PluginItemPanel extends JPanel {
   PluginItemPanel(LayoutManager layout) {
      super(layout);
      this.setUI(new CustomPanelUI());
      this.addMouseListener(new ShutdownHookAdapter(this));
   }

   static int readFlag() {
      return 1;
   }

   static int checkFlag() {
      return 0;
   }
}
