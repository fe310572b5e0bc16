package com.intellij.ide.remote.ui;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/** A session panel over its model: when available, it shows the content panel its subclass makes. */
abstract class NotificationPanelBase<T> extends JPanel {
  protected final T model;
  protected final String title;

  NotificationPanelBase(T model, long key) {
    this(key, model, null);
  }

  NotificationPanelBase(long key, T model, String title) {
    super(new BorderLayout());
    this.model = model;
    this.title = title;
  }

  protected boolean isAvailable() {
    return true;
  }

  int getColumnCount(long key) {
    return 1;
  }

  abstract JPanel createContentPanel(long key, char keyTail);

  /** Fills the panel with its content, if the panel is available. */
  final NotificationPanelBase<T> build(long key) {
    if (isAvailable()) add(createContentPanel(key >>> 16, (char) key), BorderLayout.CENTER);
    return this;
  }
}
