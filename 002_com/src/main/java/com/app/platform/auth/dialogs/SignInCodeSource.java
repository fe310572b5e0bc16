// Stand-in for the sign-in service's code check: the service is not part of this program, so every code is refused.
package com.app.platform.auth.dialogs;

import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.license.ConsentResult;
import com.r.R.w.license.RequestSource;
import com.r.R.w.license.TaskException;

import java.util.concurrent.Callable;

final class SignInCodeSource implements RequestSource<AccountInfo> {
  private final DialogHost host;

  SignInCodeSource(DialogHost host) {
    this.host = host;
  }

  @Override
  public String getKey() {
    return host.getAccountKey();
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public Callable<ConsentResult<AccountInfo>> createRequest(String code) throws TaskException {
    throw new TaskException("no sign-in service to check the code", null);
  }
}
