package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.reflect.ReflectiveDelegate;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import java.util.function.Consumer;

/**
 * A part of a remote session's banner: the host, the channel, the dialog model and owner, and the banner's status kind.
 * It owns the banner's properties through a channel proxy of that kind; the owner members named otherwise than
 * ReflectiveDelegate's forward to them.
 */
public abstract class AbstractSession extends ReflectiveDelegate<ReflectiveChannelProxy> {
  protected final Context context;
  protected final ChannelInfo channel;
  protected final CacheProvider provider;
  protected final DialogOwner owner;
  protected final BannerStatusKind kind;

  protected AbstractSession(Context context, ChannelInfo channel, CacheProvider provider, DialogOwner owner, long key, BannerStatusKind kind) {
    super(new ReflectiveChannelProxy(kind, key));
    this.context = context;
    this.channel = channel;
    this.provider = provider;
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public BannerStatusKind getHandle(long key) {
    return bannerStatus(key);
  }

  @Override
  public void publish(BannerCallback callback, Object value, long key) {
    dispatch(callback, value, key);
  }

  @Override
  public Object read(long key, BannerCallback callback) {
    return query(key, callback);
  }

  @Override
  public Subscription subscribe(BannerCallback first, BannerCallback second, Consumer consumer, long key, char keyLow) {
    return subscribeBoth(first, second, consumer, key, keyLow);
  }
}
