package com.d.X.C.license;

import com.app.reflect.NotificationAction;
import com.intellij.ide.BrowserUtil;

/**
 * A notification link: its text, and the address it opens in the browser.
 */
final class NamedAction implements NotificationAction {
   private final String text;
   private final String url;

   NamedAction(String text, String url) {
      this.text = text;
      this.url = url;
   }

   @Override
   public com.intellij.notification.NotificationAction getAction() {
      return com.intellij.notification.NotificationAction.createSimple(() -> text, () -> BrowserUtil.browse(url));
   }
}
