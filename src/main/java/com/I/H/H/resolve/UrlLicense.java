package com.I.H.H.resolve;

import com.app.common.model.Item;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * A licence obtained from a licence server: the server's address.
 */
public final class UrlLicense implements Item {
   @NotNull
   private final String url;

   private UrlLicense(@NotNull String url) {
      this.url = url;
   }

   @NotNull
   public static UrlLicense fromUrl(@NotNull String url) {
      return new UrlLicense(url);
   }

   @NotNull
   public String getUrl() {
      return url;
   }

   /** The server grants the licence as long as it answers: no date. */
   @Override
   public Date getExpirationDate() {
      return null;
   }
}
