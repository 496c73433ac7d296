package com.app.plugin.core;

import com.I.H.H.resolve.LicenseStore;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * A licence model: the product it licenses and what is stored for it.
 */
public interface Context {
   @NotNull
   PluginId getPluginId();

   /** The build of the product the licences are checked for. */
   int getRevision();

   /** The date of that build. */
   @NotNull
   Date getStartDate();

   /** The date the licences are checked at. */
   @NotNull
   Date getEndDate();

   /** Where the product's licence is kept. */
   @NotNull
   LicenseStore getLicenseStore();
}
