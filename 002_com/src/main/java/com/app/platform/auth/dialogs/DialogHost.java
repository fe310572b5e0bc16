package com.app.platform.auth.dialogs;

import com.jetbrains.w.w.s;
import com.r.R.w.formatting.AccountInfo;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** The dialog a licensing flow runs in: the sign-in state and account, and where errors are shown. */
public interface DialogHost {
  /** Signed in while an account is. */
  default LoginState getLoginState() {
    AccountInfo account = getAccount();
    return account == null ? LoginState.LOGGED_OUT : account.getState();
  }

  default LoginState getState() {
    return getLoginState();
  }

  default String getAccountKey() {
    AccountInfo account = getAccount();
    return account == null ? null : account.getKey();
  }

  void reportError();

  /** The signed-in account, if any. */
  AccountInfo getAccount();

  /** The values the dialog was opened with. */
  Object primaryValue();

  Object secondaryValue();

  /** Closes the dialog without a result; a provider names the sign-in to go on with. */
  void dismiss(long key, s provider);

  /** Closes the dialog once its result is taken. */
  void close();

  /** The listener runs whenever the dialog's state changes. */
  void register(long key, Runnable listener);

  default void addListener(long key, Runnable listener) {
    register(key, listener);
  }

  /** The listener gets the sign-in state now and whenever it changes. */
  default void subscribe(Consumer<LoginState> listener, long key) {
    register(key, () -> listener.accept(getLoginState()));
    listener.accept(getLoginState());
  }

  /** The single-sign-on providers the dialog offers; none unless a dialog names some. */
  default CompletableFuture<List<s>> getFuture() {
    return CompletableFuture.completedFuture(List.of());
  }

  /** Goes on with the sign-in through the provider, or through the browser for none. */
  default void selectProvider(long key, s provider) {
    dismiss(key, provider);
  }

  /** Leaves the sign-in: back to where the dialog was opened from. */
  default void navigate(boolean back, s provider, long key) {
    if (back) dismiss(key, provider);
  }
}
