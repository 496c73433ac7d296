package com.app.reflect;

import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.license.prompt.ConnectionHandler;
import com.d.X.C.license.ComponentHolder;

/**
 * How a plug-in's licence check reaches the user about a context (made by the check; nothing in the program asks it
 * anything).
 */
final class TaskConnectionHandler implements ConnectionHandler {
   TaskConnectionHandler(LicenseFeedbackTask task, String taskChannel, LicenseContext context, ComponentHolder componentHolder,
                         Context baseContext, String channelName) {
   }
}
