package com.I.H.H.resolve;

import com.app.plugin.core.Context;
import com.app.plugin.core.PluginId;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * The licence model of a product, or of a plug-in in one of the projects it is checked for.
 */
final class LicenseDataStore implements Context {
   @NotNull
   private final PluginId pluginId;
   private final String projectName;
   private final int index;

   LicenseDataStore(@NotNull PluginId pluginId) {
      this(pluginId, null, 0);
   }

   LicenseDataStore(@NotNull PluginId pluginId, String projectName, int index) {
      this.pluginId = pluginId;
      this.projectName = projectName;
      this.index = index;
   }

   @Override
   @NotNull
   public PluginId getPluginId() {
      return pluginId;
   }

   /** The running build's year. */
   @Override
   public int getRevision() {
      return ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().get(Calendar.YEAR);
   }

   @Override
   @NotNull
   public Date getStartDate() {
      return ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().getTime();
   }

   @Override
   @NotNull
   public Date getEndDate() {
      return new Date();
   }

   /** The licence file PRODUCT.key in the IDE's config folder (system property idea.config.path, else ~/.config/host). */
   @Override
   @NotNull
   public LicenseStore getLicenseStore() {
      String file = System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/host") + "/" + pluginId.getId() + ".key";
      return new FileLicenseStore(pluginId, getStartDate(), getEndDate(), null, file, file);
   }
}
