/*
 * Supplies a collection of PluginId items to a UI. For each item it gives a LicenseHandle
 * presentation, a display name, whether it can be selected and its property entries, and it can
 * load a presentation for one entry. It also records the chosen item and whether editing is
 * allowed. getDefaultItem falls back to the current selection and getDescription defaults to none;
 * implementers must provide every other method.
 */
package com.I.H.H.notify;

import com.app.plugin.core.Entry;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.PluginId;
import com.app.ide.account.resolve.StartupContext;
import com.intellij.openapi.util.NlsContexts;

import java.util.Collection;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemProvider {
   StartupContext getModel();

   @Nullable
   default PluginId getDefaultItem() {
      return this.getSelectedItem();
   }

   @Nullable
   @NlsContexts.DetailedDescription
   default String getDescription() {
      return null;
   }

   @Nullable
   PluginId getSelectedItem();

   Collection<PluginId> getItems();

   LicenseHandle getPresentation(PluginId item);

   boolean isSelectable(PluginId item);

   @NotNull
   Collection<Entry<?>> getProperties(PluginId item);

   /**
    * Declared to throw any Exception, so callers must handle load failures for each entry.
    */
   LicenseHandle loadPresentation(PluginId item, Entry<?> entry) throws Exception;

   @Nls
   String getDisplayName(PluginId item);

   void select(PluginId item);

   void setEditable(boolean editable);
}
