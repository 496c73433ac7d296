/*
 * Builds one LicenseManager for the product and stacks a LicensePanel above a LicenseServerPanel.
 * Both pages share that controller and the account service's active context.
 */
package com.intellij.license.ui;

import com.I.H.H.notify.ItemProvider;
import com.I.H.H.notify.ValueRenderer;
import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.LicenseSource;
import com.app.ide.plugin.license.LicenseSettings;
import com.app.ide.plugin.license.impl.LicenseManager;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.Context;
import com.app.plugin.core.PluginId;
import com.intellij.openapi.Disposable;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * The licence pages of one product in the licence dialog: the account's licences to pick from and the licence server,
 * over one controller.
 */
public final class LicensePages {
   private LicensePages() {
   }

   @NotNull
   public static JComponent create(long key, @NotNull PluginId product, @NotNull ItemProvider provider,
         @NotNull Disposable parent) {
      // Controller updates are delivered through SwingUtilities.invokeLater, so its callbacks
      // reach the pages on the event thread.
      LicenseManager controller = new LicenseManager(product, key, provider,
         new EventImpl(provider.getModel(), LicenseSource.OTHER), SwingUtilities::invokeLater, LicenseSettings.DIALOG);
      Context context = AccountService.current().getActiveModel();
      // GridLayout(0, 1) allows any number of rows in one column and gives each page the same
      // height.
      JPanel pages = new JPanel(new GridLayout(0, 1));
      // The key is split in two: key >>> 8 drops its low eight bits and (byte) key keeps only
      // them, so 0x1234, for example, gives 0x12 and 0x34.
      pages.add(new LicensePanel(context, controller, key >>> 8, (byte) key, new ValueRenderer(provider)));
      pages.add(new LicenseServerPanel(context, controller, key, parent));
      return pages;
   }
}
