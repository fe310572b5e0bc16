package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.product.core.ui.dialog.DataContext;
import com.product.plugin.core.model.ModelUpdate;
import com.product.shared.data.Details;
import com.r.R.w.formatting.NotificationContext;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.license.Entry;

/** The property slots of the licensing controllers. */
public class Keys {
  public static final NotificationTarget<State> OVERRIDE = new NotificationTarget<>("OVERRIDE");
  public static final NotificationTarget<State> PRIMARY = new NotificationTarget<>("PRIMARY");
  public static final NotificationTarget<State> EFFECTIVE = new NotificationTarget<>("EFFECTIVE");
  public static final NotificationTarget<Object> DETAIL = new NotificationTarget<>("DETAIL");
  public static final NotificationTarget<Item> ITEM = new NotificationTarget<>("ITEM");
  public static final NotificationTarget<Result> RESULT = new NotificationTarget<>("RESULT");
  public static final NotificationTarget<Entry> QUEUED_ENTRY = new NotificationTarget<>("QUEUED_ENTRY");
  public static final NotificationTarget<Runnable> ACTION = new NotificationTarget<>("ACTION");
  public static final NotificationTarget<String> DESCRIPTION = new NotificationTarget<>("DESCRIPTION");
  public static final NotificationTarget<Event> EVENT = new NotificationTarget<>("EVENT");

  public static final NotificationTarget<Account> ACCOUNT = new NotificationTarget<>("ACCOUNT");
  public static final NotificationTarget<Details> DETAILS = new NotificationTarget<>("DETAILS");
  public static final NotificationTarget<ModelUpdate> UPDATE = new NotificationTarget<>("UPDATE");
  public static final NotificationTarget<NotificationContext> NOTIFICATION = new NotificationTarget<>("NOTIFICATION");

  /** The status of a step: a message in a wizard, the state of a request on a settings page. */
  public static final NotificationTarget STATUS = new NotificationTarget<>("STATUS");
  public static final NotificationTarget<StatusMessage> MESSAGE = new NotificationTarget<>("MESSAGE");
  public static final NotificationTarget<Session> SESSION = new NotificationTarget<>("SESSION");
  public static final NotificationTarget<NotificationContext> CONTEXT = new NotificationTarget<>("CONTEXT");

  public static final NotificationTarget<Notice> NOTICE = new NotificationTarget<>("NOTICE");
  public static final NotificationTarget<Notice> ERROR = new NotificationTarget<>("ERROR");
  public static final NotificationTarget<Loadable> LICENSE = new NotificationTarget<>("LICENSE");
  public static final NotificationTarget<DataContext> DATA_CONTEXT = new NotificationTarget<>("DATA_CONTEXT");

  protected Keys() {
  }
}
