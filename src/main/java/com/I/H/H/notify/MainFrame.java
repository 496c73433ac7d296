/*
 * The dialog lists the provider's products on the left and stacks product panels in one column
 * beside them. Picking a product in the list hands it to provider.select. Each createPanel call
 * adds a CallGuard with the product's licence pages, whose lifetime is tied to the dialog's
 * disposable.
 */
package com.I.H.H.notify;

import com.app.plugin.core.PluginId;
import com.brabelio.plugin.core.notify.PluginCellRenderer;
import com.intellij.license.ui.LicensePages;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBList;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The licence window: the products to pick from, and one panel for each product the code hands it, with the product's
 * licence pages.
 */
public class MainFrame extends DialogWrapper {
   private final ItemProvider provider;
   /**
    * Zero rows and one column: each panel added gets its own row.
    */
   private final JPanel panels = new JPanel(new GridLayout(0, 1));

   public MainFrame(long key, ItemProvider provider) {
      super(true);
      this.provider = provider;
      // Comes after the provider is stored, because init calls createCenterPanel, which reads it.
      init();
   }

   /** The products to pick from, rendered with their licences, beside their panels. */
   @Override
   protected JComponent createCenterPanel() {
      DefaultListModel<PluginId> items = new DefaultListModel<>();
      items.addAll(this.provider.getItems());
      JBList<PluginId> products = new JBList<>(items);
      products.setCellRenderer(new PluginCellRenderer(0L, this.provider, (byte) 0));
      // Selects the provider's current product and scrolls it into view. The listener is added
      // afterwards, so this first selection is not handed back to provider.select.
      products.setSelectedValue(this.provider.getSelectedItem(), true);
      products.addListSelectionListener(event -> {
         // The selected value is null when the selection is cleared, and such changes are not
         // passed on.
         if (products.getSelectedValue() != null) {
            this.provider.select(products.getSelectedValue());
         }
      });
      JPanel center = new JPanel(new BorderLayout());
      center.add(products, BorderLayout.WEST);
      center.add(this.panels, BorderLayout.CENTER);
      return center;
   }

   public CallGuard createPanel(long key, PluginId product) {
      CallGuard panel = new CallGuard(this.provider.getDisplayName(product));
      // Passing the dialog's disposable ties the pages' lifetime to the dialog.
      panel.add(LicensePages.create(key, product, this.provider, getDisposable()), BorderLayout.CENTER);
      this.panels.add(panel);
      return panel;
   }

   public void open(long key) {
      show();
   }
}
