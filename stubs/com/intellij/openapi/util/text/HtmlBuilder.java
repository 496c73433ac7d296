// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util.text;

/**
 * Joins HTML chunks into a document.
 */
public class HtmlBuilder {
   private final StringBuilder text = new StringBuilder();

   public HtmlBuilder append(HtmlChunk chunk) {
      text.append(chunk);
      return this;
   }

   @Override
   public String toString() {
      return "<html><body>" + text + "</body></html>";
   }
}
