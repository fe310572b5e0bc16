package com.intellij.ide.dialogs;

import com.intellij.ide.remote.session.NotificationFactory;
import com.intellij.ide.remote.session.NotificationProvider;
import java.util.List;

/** A notification read from its XML content: its provider, details, title, message and the actions' name/text pairs. */
public class NotificationData implements NotificationFactory {
  private final NotificationProvider provider;
  private final String details;
  private final String title;
  private final String message;
  private final List<TextPair> actions;

  public NotificationData(NotificationProvider provider, String details, String title, String message, List<TextPair> actions) {
    this.provider = provider;
    this.details = details;
    this.title = title;
    this.message = message;
    this.actions = actions;
  }
}
