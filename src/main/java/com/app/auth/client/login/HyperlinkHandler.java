/*
 * Opens activated hyperlinks in the browser through BrowserUtil; hover events are ignored.
 */
package com.app.auth.client.login;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links of a login panel's text in the browser.
 */
public class HyperlinkHandler implements HyperlinkListener {
  public HyperlinkHandler(JPanel panel, JEditorPane pane) {
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    // getURL is null when the href cannot form a URL, and such a link opens nothing.
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
      BrowserUtil.browse(event.getURL().toString());
    }
  }
}
