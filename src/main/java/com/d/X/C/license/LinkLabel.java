package com.d.X.C.license;

import com.intellij.ide.BrowserUtil;
import com.intellij.ui.components.ActionLink;

/**
 * A link that opens its page in the browser.
 */
public class LinkLabel extends ActionLink {
   public LinkLabel(String text, long key, String url) {
      super(text, event -> BrowserUtil.browse(url));
   }
}
