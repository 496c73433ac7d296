package com.app.plugin.core;

import com.I.H.H.notify.LinkService;
import com.I.H.H.resolve.ErrorResult;
import com.app.common.model.Item;

import java.util.List;

/**
 * What the licence check tells the user: errors, the prompts to buy or renew, and the lines describing a licence.
 */
public interface Context2 {
   void showErrorDialog(PluginId pluginId);

   void showThrowableDialog(PluginId pluginId, ErrorResult result);

   List<String> buildReportLines(PluginId pluginId, Item entry);

   boolean askToOpenUrl(PluginId pluginId, boolean forProduct, boolean isWarning);

   boolean askToBrowse(PluginId pluginId, boolean forProduct, boolean isWarning);

   void showInfoAndBrowse(PluginId pluginId, boolean forProduct, boolean isWarning);

   String formatTitle(PluginId pluginId, boolean isWarning);

   String getHelpUrl(PluginId pluginId, boolean forProduct);

   LinkService getServices();
}
