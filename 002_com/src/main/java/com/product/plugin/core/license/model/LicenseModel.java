package com.product.plugin.core.license.model;

import com.app.platform.auth.dialogs.DialogHost;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.Pair;
import com.r.R.w.license.ConsentState;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.BaseGateway;
import com.r.R.w.r.licensing.Key2;
import com.r.R.w.r.licensing.NotificationTarget;

import java.util.List;
import java.util.function.Consumer;

/**
 * The licence selection page's model: the account's licences as a request, the signed-in account, and the
 * page's actions. The chosen licence is the dialog's result; buying opens the licensing site.
 */
public class LicenseModel extends BaseGateway {
  public static final NotificationTarget<AuthEvent<List<ConsentState>>> AUTH_STATE = new NotificationTarget<>("AUTH_STATE");
  public static final NotificationTarget<ConsentState> SELECTED = new NotificationTarget<>("SELECTED");

  private final DialogHost host;

  public LicenseModel(DialogHost host) {
    this.host = host;
    store(Key2.ACCOUNT, host.getAccount(), 0);
  }

  /** Tells the listener the pair of values in the two slots, now and whenever one changes. */
  public void listen(NotificationTarget<?> first, NotificationTarget<?> second, long key, Consumer<Pair> listener) {
    Runnable update = () -> listener.accept(Pair.create(lookup(key, (char) 0, first), lookup(key, (char) 0, second)));
    listen(first, key, value -> update.run(), (char) 0);
    listen(second, key, value -> update.run(), (char) 0);
    update.run();
  }

  public <T> T getState(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  /** Opens the licensing site's purchase page, which the setting {@code r.licensing.url} gives. */
  public void purchase(long high, char low) {
    String base = System.getProperty("r.licensing.url");
    if (base != null) BrowserUtil.browse(base + "buy");
  }

  /** Takes the chosen licence as the dialog's result and closes it. */
  public void activate(long key, ConsentState licence) {
    store(SELECTED, licence, key);
    host.close();
  }

  /** Forgets the account and leaves the dialog for the sign-in. */
  public void signOut(long high, char low) {
    store(Key2.ACCOUNT, null, high);
    host.dismiss(high, null);
  }
}
