package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;

/** The session part under the notifier's name. */
public abstract class AbstractLinkLoader extends AbstractSession {
  protected AbstractLinkLoader(Context context, ChannelInfo channel, CacheProvider provider, DialogOwner owner, long key, BannerStatusKind kind) {
    super(context, channel, provider, owner, key, kind);
  }
}
