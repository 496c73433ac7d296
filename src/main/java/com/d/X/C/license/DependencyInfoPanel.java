package com.d.X.C.license;

import com.galmeza.consent.Client;
import com.galmeza.consent.LoginState;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Under the plug-in list: the account the licences are asked for, shown while the session is logged in.
 */
public final class DependencyInfoPanel extends JPanel {
   private final Client model;
   private final JLabel account = new JLabel();

   public DependencyInfoPanel(Client model, long key) {
      super(new BorderLayout());
      this.model = model;
      add(account, BorderLayout.CENTER);
      update();
      model.subscribe(() -> SwingUtilities.invokeLater(this::update), key);
   }

   private void update() {
      account.setText(model.getLoginState() == LoginState.LOGGED_IN ? model.getUserId() : null);
   }
}
