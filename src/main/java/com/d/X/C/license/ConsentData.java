package com.d.X.C.license;

import com.intellij.openapi.application.Application;

/**
 * What a start-up watcher is handed: the application that became ready. For an account session: the user's id and the
 * name shown for the user.
 */
public final class ConsentData {
   final Application application;
   private final String userId;
   private final String title;

   ConsentData(Application application) {
      this(application, null, null);
   }

   public ConsentData(String userId, String title) {
      this(null, userId, title);
   }

   private ConsentData(Application application, String userId, String title) {
      this.application = application;
      this.userId = userId;
      this.title = title;
   }

   public String getUserId() {
      return userId;
   }

   public String getTitle() {
      return title;
   }
}
