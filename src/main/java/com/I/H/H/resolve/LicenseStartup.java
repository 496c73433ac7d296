/*
 * When a project opens, registers under the plug-in's id a licence check covering only this
 * plug-in, then starts loading every registered check in the background. When the check is done it
 * logs and runs the agreement updater; when the plug-in is licensed it logs the project name.
 */
package com.I.H.H.resolve;

import com.app.plugin.core.PluginId;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.plugin.licensing.core.model.TaskItem;
import com.ralmevio.update.AgreementUpdater;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The plug-in's start, registered in plugin.xml: when the IDE has opened a project it sets the plug-in's licence check
 * going in the application-wide licence service.
 */
public final class LicenseStartup implements StartupActivity {
   static final PluginId PLUGIN = new PluginId("com.app.licensing", "Licensing Component");
   private static final Logger LOG = Logger.getInstance(LicenseStartup.class);

   @Override
   public void runActivity(Project project) {
      ServiceHub hub = ServiceHub.getInstance();
      // The project goes in as an already completed future, so the task never waits for it.
      hub.computeEntry(PLUGIN.getId(), tag -> new LicenseCheckTask(PLUGIN, 0, project.getName(), List.of(new TaskItem(PLUGIN)),
            hub.getExecutor(), tag, CompletableFuture.completedFuture(project),
            (p, async) -> {
               LOG.info("licence check done for " + p.getName());
               new AgreementUpdater(PLUGIN.getName(), PLUGIN.getId(), 0L).update(0L);
            },
            (p, facade) -> LOG.info("licensed in " + p.getName()), pluginFile()));
      hub.loadAllAsync();
   }

   private static File pluginFile() {
      try {
         // A location that is no valid URI stops startup with an unchecked exception.
         return new File(LicenseStartup.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      } catch (URISyntaxException e) {
         throw new IllegalStateException(e);
      }
   }
}
