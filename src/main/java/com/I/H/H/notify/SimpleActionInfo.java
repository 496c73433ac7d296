/*
 * Holds an action's text and link, set once at construction and returned unchanged through the
 * ActionInfo getters.
 */
package com.I.H.H.notify;

import com.I.H.H.resolve.ActionInfo;

class SimpleActionInfo
implements ActionInfo {
    final String actionText;
    final String actionLink;

    SimpleActionInfo(String text, String link) {
        this.actionText = text;
        this.actionLink = link;
    }

    @Override
    public String getActionText() {
        return this.actionText;
    }

    @Override
    public String getActionLink() {
        return this.actionLink;
    }
}
