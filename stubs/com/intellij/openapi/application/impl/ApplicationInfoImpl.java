// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.util.Calendar;

/** The example host is a release build made the day it starts. */
public class ApplicationInfoImpl extends ApplicationInfoEx {
   private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

   private final Calendar buildDate = Calendar.getInstance();

   public static ApplicationInfoImpl getShadowInstance() {
      return INSTANCE;
   }

   @Override
   public Calendar getMajorReleaseBuildDate() {
      return (Calendar) buildDate.clone();
   }

   // The host's name; the setting idea.version.name gives it.
   public String getVersionName() {
      return System.getProperty("idea.version.name", "IDE");
   }

   @Override
   public boolean isEAP() {
      return false;
   }

   // The subscription form the host offers; the setting idea.subscription.form gives it, none where it is not set.
   @Override
   public String getSubscriptionFormId() {
      return System.getProperty("idea.subscription.form");
   }

   @Override
   public boolean areSubscriptionTipsAvailable() {
      return getSubscriptionFormId() != null;
   }

   // The host's full name; the setting idea.full.name gives it.
   public String getFullApplicationName() {
      return System.getProperty("idea.full.name", getVersionName());
   }

   /** The build number: the year of the build date, without its century, times ten. */
   public int getBuildNumber() {
      return buildDate.get(Calendar.YEAR) % 100 * 10;
   }
}
