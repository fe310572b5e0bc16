package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.statistics.logger.EventLogger;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.util.concurrency.AppExecutorUtil;

/** Makes the parts of one session's banner over the same host, channel, dialog model and owner. */
public final class SessionParts {
  public final AboutPanel about;
  public final Gate controller;
  public final SubscriptionTipsProxy tips;
  public final RemoteConnectionNotifier notifier;

  public SessionParts(long key, Context context, ChannelInfo channel, CacheProvider provider, DialogOwner owner,
                      EventLogger logger, Runnable onClose) {
    about = new AboutPanel(provider, logger, onClose, key);
    controller = new RemoteSessionController(key, context, channel, provider, owner, BannerStatusKind.INFO);
    tips = new SubscriptionTipsProxy(context, channel, provider, key, owner, AppExecutorUtil.getAppExecutorService(),
                                     ApplicationInfoImpl.getShadowInstance(), BannerStatusKind.INFO);
    notifier = new RemoteConnectionNotifier(key >>> 16, context, channel, provider, owner,
                                            AppExecutorUtil.getAppExecutorService(), BannerStatusKind.INFO, (char) key);
  }
}
