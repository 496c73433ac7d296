// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.plugins;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The plug-ins the host runs: one for each META-INF/plugin.xml on the class path, all enabled.
 */
public final class PluginManagerCore {
   public static final PluginManagerCore INSTANCE = new PluginManagerCore();
   private static volatile IdeaPluginDescriptor[] plugins;

   private PluginManagerCore() {
   }

   public static boolean arePluginsInitialized() {
      return plugins != null;
   }

   public static synchronized IdeaPluginDescriptor[] getPlugins() {
      if (plugins == null) {
         plugins = load().toArray(new IdeaPluginDescriptor[0]);
      }
      return plugins;
   }

   public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
      return CompletableFuture.supplyAsync(() -> {
         List<IdeaPluginDescriptor> enabled = new ArrayList<>();
         for (IdeaPluginDescriptor descriptor : getPlugins()) {
            if (descriptor.isEnabled()) {
               enabled.add(descriptor);
            }
         }
         return enabled;
      });
   }

   private static List<IdeaPluginDescriptor> load() {
      List<IdeaPluginDescriptor> found = new ArrayList<>();
      try {
         for (URL url : Collections.list(PluginManagerCore.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
            try (InputStream in = url.openStream()) {
               Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
               NodeList product = root.getElementsByTagName("product-descriptor");
               String code = product.getLength() == 0 ? null : ((Element) product.item(0)).getAttribute("code");
               found.add(new IdeaPluginDescriptor(text(root, "name"), code == null || code.isEmpty() ? null : code, true));
            }
         }
      } catch (Exception e) {
         throw new IllegalStateException("Cannot read the plug-ins' descriptors", e);
      }
      return found;
   }

   private static String text(Element root, String tag) {
      NodeList nodes = root.getElementsByTagName(tag);
      return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
   }
}
