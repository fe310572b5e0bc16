package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

/** A licensing dialog's session, as its steps see it; a controller's slot {@link #current} holds it. */
public interface SessionHandle {
  NotificationTarget<SessionHandle> current = new NotificationTarget<>("current");

  /** The session the controller runs in, or null. */
  static SessionHandle open(BaseController controller, long key) {
    return controller.fetch(key, (char) 0, current);
  }

  <T> void subscribe(NotificationTarget<T> topic, long high, Consumer<T> listener, char low);

  void close(long key);

  CompletionStage<Void> begin();

  void skip();

  void continueFlow();

  void finish();

  void navigateBack(long key);

  void cancel();

  void submit(long key);
}
