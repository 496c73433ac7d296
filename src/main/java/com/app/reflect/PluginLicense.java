package com.app.reflect;

import com.app.common.model.License2;

import java.util.Date;

/**
 * A plug-in's own licence, which stays usable until it has expired even while the check reports a failure.
 */
public class PluginLicense extends License2 {
   public PluginLicense(Date expirationDate, Date licenseDate, String notice, boolean paid) {
      super(expirationDate, licenseDate, notice, paid);
   }

   public boolean isUsable() {
      return !isExpired();
   }
}
