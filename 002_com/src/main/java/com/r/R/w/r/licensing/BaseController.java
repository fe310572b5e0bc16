package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.core.ide.account.AccountState;
import com.intellij.openapi.util.Pair;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A step of a licensing dialog: the gateway's property store under the names its steps use, and the session,
 * item, delegate and dialog it works with.
 */
public abstract class BaseController extends BaseGateway implements NotificationModel {
  protected static final NotificationTarget<List<TipProvider>> tipsProperty = new NotificationTarget<>("tips");
  protected static final NotificationTarget<Integer> periodProperty = new NotificationTarget<>("period");
  protected static final NotificationTarget<Boolean> freeModeProperty = new NotificationTarget<>("freeMode");
  protected static final NotificationTarget<AccountState> accountProperty = new NotificationTarget<>("account");
  protected final Object updateLock = new Object();
  protected static final NotificationTarget<Boolean> confirmEnabled = new NotificationTarget<>("confirmEnabled");
  protected static final NotificationTarget<Boolean> selectionValid = new NotificationTarget<>("selectionValid");
  protected static final NotificationTarget<Set> selectedItems = new NotificationTarget<>("selectedItems");
  protected static final NotificationTarget<LinkItem> linkItem = new NotificationTarget<>("linkItem");
  protected static final NotificationTarget<List<String>> rows = new NotificationTarget<>("rows");
  protected static final NotificationTarget<Account> account = new NotificationTarget<>("account");
  protected static final NotificationTarget<NotificationModel> stepHost = new NotificationTarget<>("stepHost");
  protected static final NotificationTarget<Runnable> backAction = new NotificationTarget<>("backAction");
  protected static final NotificationTarget<Session> sessionSupplier = Keys.SESSION;
  protected final com.account.plugin.core.Session controller = com.account.plugin.core.Session.current();
  protected static final NotificationTarget<Boolean> DIRTY = new NotificationTarget<>("DIRTY");
  protected static final NotificationTarget<NotificationModel> CURRENT_STEP = stepHost;
  protected static final NotificationTarget<Runnable> BACK_ACTION = backAction;
  protected static final NotificationTarget<Loadable> LOGIN_STATE = new NotificationTarget<>("LOGIN_STATE");
  protected final com.account.plugin.core.Session OUTCOMES = controller;
  protected final String headerRow = "header";
  protected final String listRow = "list";
  protected final String linkRow = "link";
  protected final String footerRow = "footer";
  protected final com.app.plugin.core.Session session;
  protected final Item item;
  protected final Delegate delegate;
  protected final DialogHost host;

  protected BaseController(com.app.plugin.core.Session session, Item item, Delegate delegate, long key, DialogHost host, AuthContext context) {
    super(context);
    this.session = session;
    this.item = item;
    this.delegate = delegate;
    this.host = host;
    LoginState state = host.getLoginState();
    store(account, host.getAccount(), key);
    store(LOGIN_STATE, DataState.loaded(state), key);
    store(accountProperty, accountState(), key);
    store(sessionSupplier, new Session(accountState(), false, null), key);
  }

  /** The dialog's account: signed out, signed in, or signed in without an account key. */
  protected AccountState accountState() {
    return host.getLoginState() != LoginState.LOGGED_IN ? AccountState.LOGGED_OUT
        : host.getAccountKey() == null ? AccountState.INVALID : AccountState.LOGGED_IN;
  }

  protected <T> void setProperty(NotificationTarget<T> key, T value, long salt) {
    store(key, value, salt);
  }

  protected <T> T getProperty(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  protected <T> void publish(NotificationTarget<T> channel, T value, long salt) {
    store(channel, value, salt);
  }

  protected <T> void publishFailure(NotificationTarget<T> channel, long high, T value, char low) {
    register(channel, high, value, low);
  }

  protected <T> T fetch(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  protected <S, T> void derive(long high, NotificationTarget<T> target, char low, NotificationTarget<S> source, Function<S, T> derive) {
    link(high, target, low, source, derive);
  }

  protected <T> void observe(NotificationTarget<T> key, long high, Consumer<T> listener, char low) {
    listen(key, high, listener, low);
  }

  public <T> void subscribe(NotificationTarget<T> key, long high, Consumer<T> listener, char low) {
    listen(key, high, listener, low);
  }

  /** Hands the listener both values whenever either changes. */
  protected <A, B> void observePair(NotificationTarget<A> first, NotificationTarget<B> second, long salt, Consumer<? super Pair<A, B>> listener) {
    Consumer<Object> update = value -> listener.accept(new Pair<>(lookup(salt, (char) 0, first), lookup(salt, (char) 0, second)));
    listen(first, salt, update::accept, (char) 0);
    listen(second, salt, update::accept, (char) 0);
  }

  @Override public <T> void dispatch(NotificationTarget<T> key, T value, long salt) {
    store(key, value, salt);
  }

  protected <T> void fire(NotificationTarget<T> key, T value, long salt) {
    store(key, value, salt);
  }

  @Override public <T> void setValue(NotificationTarget<T> key, T value, long salt) {
    store(key, value, salt);
  }

  protected <T> void updateValue(NotificationTarget<T> key, long high, T value, char low) {
    register(key, high, value, low);
  }

  protected AuthContext getMode() {
    return getLicense();
  }

  protected void trackEvent(long salt, Event event) {
    recordEvent(salt, event);
  }

  @Override public <T> void addListener(NotificationTarget<T> key, long high, Consumer<T> listener, char low) {
    listen(key, high, listener, low);
  }

  @Override public <T> T getValue(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  public <T> T readValue(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  protected <T> void setValue(NotificationTarget<T> key, long high, T value, char low) {
    register(key, high, value, low);
  }

  /** The flow the controller runs in. */
  protected AuthContext getLicense() {
    return context;
  }

  /** Shows the step in the slot. */
  protected void showStep(NotificationTarget<NotificationModel> host, NotificationModel step, long salt) {
    store(host, step, salt);
  }

  /** Keeps the back action in step with the step shown. */
  protected void bindBackNavigation(long high, NotificationTarget<Runnable> action, char low, NotificationTarget<NotificationModel> host,
                                    Function<NotificationModel, Runnable> back) {
    link(high, action, low, host, back);
  }

  protected void showNotification(NotificationTarget<StatusMessage> key, long high, String message, char low, NotificationAction[] actions) {
    register(key, high, new StatusMessage(message, List.of(actions)), low);
  }

  protected void logEvent(long salt, Event event) {
    recordEvent(salt, event);
  }

  protected void recordEvent(long salt, Event event) {
    store(Keys.EVENT, event, salt);
  }
}
