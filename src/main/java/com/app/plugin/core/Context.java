package com.app.plugin.core;

import com.I.H.H.resolve.FileLicenseStore;
import com.I.H.H.resolve.LicenseStore;
import com.app.common.model.Item;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.product.licensing.core.resolve.LibraryEntity;
import com.product.licensing.core.resolve.License;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * A licence model: the product it licenses and what is stored for it.
 */
public interface Context {
   @NotNull
   PluginId getPluginId();

   /** The state a licence check ends in once it has done its work. */
   String DONE = "done";

   /** Checks that the model can be used; a model with nothing to check passes. */
   default void validate() {
   }

   /** The running build's year. */
   default int getRevision() {
      return ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().get(Calendar.YEAR);
   }

   /** The date of the running build. */
   @NotNull
   default Date getStartDate() {
      return ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().getTime();
   }

   /** The date the licences are checked at: now. */
   @NotNull
   default Date getEndDate() {
      return new Date();
   }

   /** The licence file PRODUCT.key in the IDE's config folder (setting idea.config.path, else ~/.config/host). */
   @NotNull
   default LicenseStore getLicenseStore() {
      String file = System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/host") + "/"
            + getPluginId().getId() + ".key";
      return new FileLicenseStore(getPluginId(), getStartDate(), getEndDate(), null, file, file);
   }

   /** The licence a licence key stands for, checked for this model's product and dates. */
   default Item parse(String licenseKey) throws LicenseException {
      return new LibraryEntity(licenseKey, getPluginId().getId(), getStartDate(), getEndDate());
   }

   /** A licence key's licence is valid when its check passes. */
   default Validator getValidator() {
      return item -> item instanceof License && ((License) item).isValid();
   }

   interface Validator {
      boolean isValid(Item item);
   }
}
