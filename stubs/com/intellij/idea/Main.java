// Stand-in for the IDE host: starts the application, opens a project and runs what the plug-in's plugin.xml lists.
package com.intellij.idea;

import com.I.H.H.notify.LicenseHandler;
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
      for (String name : listed("postStartupActivity")) {
         System.out.println("running " + name);
         try {
            ((StartupActivity) make(name)).runActivity(project);
         } catch (Throwable e) {
            System.out.println(name + " stopped:");
            e.printStackTrace(System.out);
         }
      }
      for (String name : listed("licenseDialogHandler")) {
         System.out.println("opening the licence dialog with " + name);
         try {
            ((LicenseHandler) make(name)).showLicenseDialog(0L, new LicensedPlugins());
         } catch (Throwable e) {
            System.out.println(name + " stopped:");
            e.printStackTrace(System.out);
         }
      }
      if (server != null) {
         server.stop();
      }
   }

   /** The classes that META-INF/plugin.xml lists under this extension element. */
   static List<String> listed(String element) throws Exception {
      List<String> names = new ArrayList<>();
      try (InputStream in = Main.class.getResourceAsStream("/META-INF/plugin.xml")) {
         NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(element);
         for (int i = 0; i < nodes.getLength(); i++) {
            names.add(((Element) nodes.item(i)).getAttribute("implementation"));
         }
      }
      return names;
   }

   private static Object make(String name) throws Exception {
      return Class.forName(name).getDeclaredConstructor().newInstance();
   }
}
