package com.app.platform.auth.dialogs;

import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.license.ConsentResult;

/** The request that keeps a consent given in a login dialog; it can be revoked while it runs. */
final class ConsentStore extends AbstractTask {
  private volatile boolean done;

  ConsentStore(DialogHost host) {
    super(host);
  }

  @Override
  protected void execute(ConsentResult<AccountInfo> result) {
    if (result.isPending()) return;
    done = true;
    listeners.forEach(listener -> listener.taskFinished(0, false));
  }

  @Override
  public boolean isDone(long seed, char seedPart) {
    return done;
  }

  @Override
  public void cancel(long seed) {
    done = true;
    listeners.forEach(listener -> listener.taskFinished(seed, true));
  }

  /** Stops the request; the consent is not kept. */
  void revoke(long seed) {
    cancel(seed);
  }

  @Override
  void notifyListeners(long seed) {
    listeners.forEach(listener -> listener.taskChanged(seed, this));
  }
}
