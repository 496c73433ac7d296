// Stand-in for the IDE host: starts the application, opens a project and runs what the plug-in's plugin.xml lists.
package com.intellij.idea;

import com.app.account.server.AccountServer;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Main {
   private Main() {
   }

   public static void main(String[] args) throws Exception {
      ApplicationManager.setApplication(new Application());
      AccountServer server = null;
      if (System.getProperty("account.server.url") == null) {
         server = AccountServer.start();
         System.setProperty("account.server.url", server.getUrl());
      }
      Project project = new Project() {
         @Override
         public String getName() {
            return args.length > 0 ? args[0] : "example";
         }

         @Override
         public boolean isDisposed() {
            return false;
         }
      };
      for (StartupActivity activity : startupActivities()) {
         System.out.println("running " + activity.getClass().getName());
         try {
            activity.runActivity(project);
         } catch (Throwable e) {
            System.out.println(activity.getClass().getName() + " stopped:");
            e.printStackTrace(System.out);
         }
      }
      if (server != null) {
         server.stop();
      }
   }

   /** The postStartupActivity classes that META-INF/plugin.xml lists, made. */
   static List<StartupActivity> startupActivities() throws Exception {
      List<StartupActivity> activities = new ArrayList<>();
      try (InputStream in = Main.class.getResourceAsStream("/META-INF/plugin.xml")) {
         NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("postStartupActivity");
         for (int i = 0; i < nodes.getLength(); i++) {
            String name = ((Element) nodes.item(i)).getAttribute("implementation");
            activities.add((StartupActivity) Class.forName(name).getDeclaredConstructor().newInstance());
         }
      }
      return activities;
   }
}
