package com.app.platform.auth.dialogs;

import com.intellij.ide.IdeBundle;

/** What a login dialog is opened for: a plain sign-in, one that asks for consent, or one by a code typed in. */
public enum DialogContext {
  SimpleLoginContext, LoginContext, ManualLoginContext;

  /** The dialog's title for the user. */
  public String resolveTitle(String userName, long key) {
    return IdeBundle.message(name(), userName);
  }

  /** The card the dialog opens on: the code form for a typed-in code, else the one for the sign-in state. */
  public String resolveCard(long key, DialogHost host) {
    return this == ManualLoginContext && host.getLoginState() == LoginState.LOGGED_OUT ? name() : host.getLoginState().name();
  }
}
