package com.I.H.H.notify;

import com.I.H.H.resolve.ActionInfo;
import com.I.H.H.resolve.MessageLevel;
import com.I.H.H.resolve.ParsedNotification;

import java.util.List;

/**
 * A notification read from XML: its own title and links; the caller's title is kept as the root title.
 */
final class NotificationSpec extends ParsedNotification {
   private final String rootTitle;
   private final String title;
   private final List<ActionInfo> actions;

   NotificationSpec(MessageLevel level, String content, String rootTitle, String title, List<ActionInfo> actions) {
      super(level, 0, content);
      this.rootTitle = rootTitle;
      this.title = title;
      this.actions = actions;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public List<ActionInfo> getActions() {
      return this.actions;
   }
}
