package com.d.X.C.license;

import com.app.core.model.Task;
import com.app.plugin.core.Binding;
import com.app.plugin.core.LicenseContext;

import java.util.Collection;

/**
 * The licence contexts of the plug-ins, each bound to the licence sources it uses: which is selected, what each is
 * called, and the licence each source gave.
 */
public interface PluginModel {
   LicenseContext getSelectedItem();

   String getPluginName(LicenseContext item);

   Binding findBinding(LicenseContext item);

   Binding find(LicenseContext item);

   Collection<Task<?>> collectTasks(LicenseContext item);

   /** Makes the source the one the context's licence comes from. */
   void register(LicenseContext item, Task<?> task);
}
