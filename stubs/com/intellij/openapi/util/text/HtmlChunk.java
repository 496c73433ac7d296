// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util.text;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A piece of HTML: raw text, or an element with attributes around its children.
 */
public abstract class HtmlChunk {
   public static HtmlChunk raw(String html) {
      return new HtmlChunk() {
         @Override
         public String toString() {
            return html;
         }
      };
   }

   public static Element div() {
      return new Element("div", null);
   }

   /**
    * Only the wrapper's tag is kept here, and its attributes and children are dropped; the
    * platform's result keeps them and adds this chunk as the last child.
    */
   public Element wrapWith(Element element) {
      return new Element(element.tag, this);
   }

   public static class Element extends HtmlChunk {
      private final String tag;
      private final HtmlChunk child;
      private final Map<String, String> attributes = new LinkedHashMap<>();

      Element(String tag, HtmlChunk child) {
         this.tag = tag;
         this.child = child;
      }

      public Element attr(String name, String value) {
         attributes.put(name, value);
         return this;
      }

      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder("<").append(tag);
         attributes.forEach((name, value) -> sb.append(' ').append(name).append("=\"").append(value).append('"'));
         return sb.append('>').append(child == null ? "" : child.toString()).append("</").append(tag).append('>').toString();
      }
   }
}
