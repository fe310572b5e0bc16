package com.intellij.jbaaccount;

import com.intellij.ui.JBAccountInfoService;

/** The host's account-info service, answered by JbaAccountClient. */
public final class JbaAccountService implements JBAccountInfoService {
  @Override
  public JBAData getUserData() {
    return JbaAccountClient.fetchJbaData(0L, '\0', null);
  }
}
