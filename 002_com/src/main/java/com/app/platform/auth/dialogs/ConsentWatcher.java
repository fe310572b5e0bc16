package com.app.platform.auth.dialogs;

/** Revokes the consent request of a login panel once the user is signed out. */
final class ConsentWatcher implements Runnable {
  private final LoginPanel panel;

  ConsentWatcher(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    ConsentStore store = panel.consentStore;
    if (store != null && panel.loginService.getLoginState() == LoginState.LOGGED_OUT && !store.isDone(0, (char) 0)) {
      store.revoke(0);
    }
  }
}
