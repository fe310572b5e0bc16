package com.r.R.w.formatting;

import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;

/** Asks for the data-sharing consent once the dialog is signed in. */
final class ConsentRenderer implements Runnable {
  private final DialogHost host;
  private boolean asked;

  ConsentRenderer(DialogHost host) {
    this.host = host;
  }

  @Override public void run() {
    if (asked || host.getLoginState() != LoginState.LOGGED_IN) return;
    asked = true;
    com.app.platform.auth.dialogs.ConsentDialogs.open(host, 0L, false, null);
  }
}
