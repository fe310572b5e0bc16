package com.app.platform.auth.dialogs;

/** Once the user is signed in, stops the login panel's code request, which is no longer needed. */
final class LoginListener implements Runnable {
  private final LoginPanel panel;

  LoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    ScheduledTask task = panel.loginState;
    if (task != null && panel.loginService.getLoginState() == LoginState.LOGGED_IN && !task.isDone(0, (char) 0)) {
      task.cancel(0);
    }
  }
}
