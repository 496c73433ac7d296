package com.app.plugin.core;

/**
 * The plug-in's application context. The code asks whether one is current only to set its flow flags; none is.
 */
public class AppContext {
   public static AppContext current() {
      return null;
   }

   public static AppContext peek() {
      return current();
   }

   // sets flow flags that nothing reads
   public static void touch(int[] flags) {
   }

   public static AppContext getCurrent() {
      return current();
   }

   /** Whether licence-server tickets are in use: they are. */
   public static boolean isEnabled(long key) {
      return true;
   }

   private static final AppContext INSTANCE = new AppContext();

   /** The plug-in's context, there whether or not one is current. */
   public static AppContext getInstance() {
      return INSTANCE;
   }

   public StoreUrls getUrls() {
      return new StoreUrls();
   }

   public BuildInfo getBuildInfo() {
      return new BuildInfo();
   }

   /** The build of the plug-in: the setting licensing.build.number, 0 where it is not set. */
   public static final class BuildInfo {
      public int getBuildNumber() {
         return Integer.getInteger("licensing.build.number", 0);
      }
   }

   public Links getLinks() {
      return new Links();
   }

   /** The store links the licence views open. The store's address is the setting licensing.store.url. */
   public static final class Links {
      public Builder getBuilder() {
         return new Builder();
      }
   }

   public static final class Builder {
      /** The store page where the user completes buying what the cart with the id holds. */
      public String buildUrl(int high, String email, byte mid, String cartId, int low, String extra) {
         if (cartId == null) {
            return null;
         }
         return StoreUrls.store() + "/cart/" + cartId
            + (email == null ? "" : "?email=" + java.net.URLEncoder.encode(email, java.nio.charset.StandardCharsets.UTF_8));
      }
   }
}
