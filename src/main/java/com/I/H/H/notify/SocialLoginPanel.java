package com.I.H.H.notify;

import com.app.auth.client.login.EventSink;
import com.app.auth.client.login.SessionState;
import com.intellij.ui.components.ActionLink;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The signed-in account under the login dialog's consent: who is signed in, and a link to log out.
 */
public class SocialLoginPanel extends Box {
   private final EventSink session;
   private final JLabel user = new JLabel();

   public SocialLoginPanel(EventSink session, long key) {
      super(javax.swing.BoxLayout.X_AXIS);
      this.session = session;
      add(this.user);
      add(Box.createHorizontalStrut(5));
      add(new ActionLink("Log out", e -> session.invalidate()));
      session.addStateListener(key, state -> SwingUtilities.invokeLater(this::update), (byte) 0);
      update();
   }

   private void update() {
      ApplicationRef account = this.session.getState() == SessionState.LOGGED_IN ? this.session.getApplication() : null;
      this.user.setText(account == null ? "" : account.getUserName());
   }
}
