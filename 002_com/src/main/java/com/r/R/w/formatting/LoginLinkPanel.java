package com.r.R.w.formatting;

import com.app.platform.auth.dialogs.DialogHost;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Shows whether the dialog is signed in, and as whom. */
public final class LoginLinkPanel extends JPanel {
  public LoginLinkPanel(DialogHost host, long key) {
    super(new BorderLayout());
    JLabel label = new JLabel();
    Runnable update = () -> label.setText(host.getAccountKey() == null ? host.getLoginState().name() : host.getAccountKey());
    update.run();
    host.register(key, update);
    add(label, BorderLayout.CENTER);
  }
}
