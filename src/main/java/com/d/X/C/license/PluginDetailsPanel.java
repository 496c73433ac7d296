/*
 * Shows one plug-in's details, with its name label on top and, below it, a read-only text that
 * joins the licence notice with the given licence text. After bind, every added, removed or
 * changed interval of the list model is passed on to each registered listener, which receives this
 * panel. Disposing empties the listeners, so later list changes reach no one.
 */
package com.d.X.C.license;

import com.app.common.model.License2;
import com.app.core.plugin.PluginItem;
import com.app.plugin.core.Binding;
import com.app.plugin.core.LicenseContext;
import com.galmeza.consent.Client;
import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A plug-in's details beside the list: its name, its licence's notice, and the licence text given for it.
 */
final class PluginDetailsPanel extends JPanel implements Disposable {
   private final PluginItem plugin;
   private final LicenseContext model;
   private final String licenseText;
   /**
    * Copy-on-write, so adding a listener or clearing the list while changed() iterates does not
    * disturb the iteration.
    */
   private final List<Consumer<? super PluginDetailsPanel>> listeners = new CopyOnWriteArrayList<>();

   PluginDetailsPanel(PluginItem plugin, long key, LicenseContext model, Client consentModel, String licenseText) {
      super(new BorderLayout());
      this.plugin = plugin;
      this.model = model;
      this.licenseText = licenseText;
      add(new JLabel(model.getPluginName(plugin)), BorderLayout.NORTH);
      // The details are built only once, from the binding as it is at this point, and a later
      // change of the binding does not rebuild them.
      add(createDetails(0, (byte) 0, 0), BorderLayout.CENTER);
   }

   /** Ties the details to the list they describe an item of; the list's changes reach them from then on. */
   void bind(PluginListModel listModel, long key) {
      // dispose does not detach this list-data listener from the model. Events still arrive after
      // disposal, but they find no listeners.
      listModel.addListDataListener(new javax.swing.event.ListDataListener() {
         @Override
         public void intervalAdded(javax.swing.event.ListDataEvent e) {
            changed();
         }

         @Override
         public void intervalRemoved(javax.swing.event.ListDataEvent e) {
            changed();
         }

         @Override
         public void contentsChanged(javax.swing.event.ListDataEvent e) {
            changed();
         }
      });
   }

   void addListener(Consumer<? super PluginDetailsPanel> listener, long key) {
      listeners.add(listener);
   }

   private void changed() {
      listeners.forEach(listener -> listener.accept(this));
   }

   /** The plug-in's licence notice and licence text, as a read-only text. */
   JComponent createDetails(int keyHigh, byte keyMiddle, int keyLow) {
      Binding binding = model.getBinding(plugin);
      License2 license = binding == null ? null : binding.getLicense();
      StringBuilder text = new StringBuilder();
      // A missing binding or licence, or a null notice, leaves the notice out.
      if (license != null && license.getNotice() != null) {
         text.append(license.getNotice());
      }
      if (licenseText != null) {
         // The newline is added only when a notice came first. For example, a null notice with
         // text "MIT" gives "MIT", both present give "notice\nMIT", and both null give an empty
         // area.
         text.append(text.length() == 0 ? "" : "\n").append(licenseText);
      }
      JTextArea details = new JTextArea(text.toString());
      details.setEditable(false);
      details.setLineWrap(true);
      details.setWrapStyleWord(true);
      details.setOpaque(false);
      return details;
   }

   @Override
   public void dispose() {
      listeners.clear();
   }
}
