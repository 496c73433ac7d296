package com.app.reflect;

import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.license.prompt.ConnectionHandler;
import com.d.X.C.license.ComponentHolder;

/**
 * How a plug-in's licence check reaches the user about a context: the check, its channel, the context, what its
 * dialogs are shown over, the base context and the channel asked for.
 */
final class TaskConnectionHandler implements ConnectionHandler {
   private final LicenseFeedbackTask task;
   private final String taskChannel;
   private final LicenseContext context;
   private final ComponentHolder componentHolder;
   private final Context baseContext;
   private final String channelName;

   TaskConnectionHandler(LicenseFeedbackTask task, String taskChannel, LicenseContext context, ComponentHolder componentHolder,
                         Context baseContext, String channelName) {
      this.task = task;
      this.taskChannel = taskChannel;
      this.context = context;
      this.componentHolder = componentHolder;
      this.baseContext = baseContext;
      this.channelName = channelName;
   }
}
