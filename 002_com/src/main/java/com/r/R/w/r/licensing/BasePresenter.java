package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.product.plugin.core.formatting.Origin;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** A licence dialog's presenter: the gateway's property store under the names presenters use. */
public abstract class BasePresenter extends BaseGateway {
  protected static final NotificationTarget<Values> PRIMARY_VALUE = new NotificationTarget<>("PRIMARY_VALUE");
  protected static final NotificationTarget<Values> SECONDARY_VALUE = new NotificationTarget<>("SECONDARY_VALUE");
  protected static final NotificationTarget<Item> SELECTED_ITEM = new NotificationTarget<>("SELECTED_ITEM");
  protected static final NotificationTarget<DialogComponent> SELECTED_COMPONENT = new NotificationTarget<>("SELECTED_COMPONENT");
  protected static final NotificationTarget<Boolean> CAN_CONTINUE = new NotificationTarget<>("CAN_CONTINUE");
  protected static final NotificationTarget<List> ITEMS = new NotificationTarget<>("ITEMS");
  protected final Origin origin;

  protected BasePresenter(Origin origin) {
    this.origin = origin;
  }

  protected <T> void setValue(NotificationTarget<T> key, T value, long salt) {
    store(key, value, salt);
  }

  protected <T> T getValue(long high, char low, NotificationTarget<T> key) {
    return lookup(high, low, key);
  }

  protected <S, T> void deriveValue(long high, NotificationTarget<T> target, char low, NotificationTarget<S> source, Function<S, T> derive) {
    link(high, target, low, source, derive);
  }

  protected <T> void subscribe(NotificationTarget<T> key, long high, Consumer<T> listener, char low) {
    listen(key, high, listener, low);
  }
}
