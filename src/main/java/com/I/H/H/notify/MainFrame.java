package com.I.H.H.notify;

import com.app.plugin.core.PluginId;
import com.intellij.license.ui.LicensePages;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The licence window: it holds one panel for each product the code hands it, with the product's licence pages.
 */
public class MainFrame extends DialogWrapper {
   private final ItemProvider provider;
   private final JPanel panels = new JPanel(new GridLayout(0, 1));

   public MainFrame(long key, ItemProvider provider) {
      super(true);
      this.provider = provider;
      init();
   }

   @Override
   protected JComponent createCenterPanel() {
      return this.panels;
   }

   public CallGuard createPanel(long key, PluginId product) {
      CallGuard panel = new CallGuard(this.provider.getDisplayName(product));
      panel.add(LicensePages.create(key, product, this.provider, getDisposable()), BorderLayout.CENTER);
      this.panels.add(panel);
      return panel;
   }

   public void open(long key) {
      show();
   }
}
