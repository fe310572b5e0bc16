package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;

/** A part of a remote session's banner: the host, the channel, the dialog model and owner, and the banner's status kind. */
public abstract class AbstractSession {
  protected final Context context;
  protected final ChannelInfo channel;
  protected final CacheProvider provider;
  protected final DialogOwner owner;
  protected final BannerStatusKind kind;

  protected AbstractSession(Context context, ChannelInfo channel, CacheProvider provider, DialogOwner owner, long key, BannerStatusKind kind) {
    this.context = context;
    this.channel = channel;
    this.provider = provider;
    this.owner = owner;
    this.kind = kind;
  }
}
