// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.StringReader;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public final class JDOMUtil {
   private JDOMUtil() {
   }

   /** Parses XML text into its root element. */
   public static Element load(String text) throws JDOMException, IOException {
      return new SAXBuilder().build(new StringReader(text)).getRootElement();
   }
}
