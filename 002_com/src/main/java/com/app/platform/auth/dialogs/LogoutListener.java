package com.app.platform.auth.dialogs;

import com.r.R.w.license.ConsentSource;

/** While the user is signed out, gives the login panel a code request for the code they type in. */
final class LogoutListener implements Runnable {
  private final LoginPanel panel;

  LogoutListener(LoginPanel panel) {
    this.panel = panel;
    run();
  }

  @Override
  public void run() {
    DialogHost host = panel.loginService;
    if (host.getLoginState() == LoginState.LOGGED_OUT && (panel.loginState == null || panel.loginState.isDone(0, (char) 0))) {
      panel.loginState = new ScheduledTask(new ConsentSession(host, ConsentSource.OTHER), new SignInCodeSource(host), true, null);
    }
  }
}
