package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.DialogModel;

/** The banner model of one session: the properties its panels and dialogs read, kept by the channel proxy. */
public class SessionBanner extends ReflectiveChannelProxy implements ConnectionModel, ConnectionState, DialogModel {
  private final long key;

  public SessionBanner(BannerStatusKind kind, long key) {
    super(kind, key);
    this.key = key;
  }

  /** Commits the pending share source: it becomes the last one, and nothing is pending any more. */
  @Override
  public void flush() {
    Object pending = read(key, pendingKey);
    if (pending != null) publish(lastKey, pending, key);
    publish(pendingKey, null, key);
  }
}
