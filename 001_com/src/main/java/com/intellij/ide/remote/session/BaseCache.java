package com.intellij.ide.remote.session;

import com.intellij.ide.dialogs.ChannelMode;
import com.intellij.ide.dialogs.ChannelOptions;
import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Entry;

import java.util.Collection;

/** The channels a session has open, with the agreement links between them. */
public abstract class BaseCache {
  protected final AbstractSession owner;
  protected final String message;

  protected BaseCache(AbstractSession owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  public abstract ChannelMode getHandler(long key);

  public abstract ChannelOptions getSettings(long key);

  public abstract Collection collectChildren(long key, ChannelInfo channelInfo, char target);

  public abstract AgreementService attach(ChannelInfo channelInfo, long key, Entry entry);

  public abstract AgreementService createLink(ChannelInfo channelInfo, long key);

  public abstract ChannelInfo findDescriptor(long key, char number);

  public abstract ChannelInfo getOwner(long key);

  public abstract Collection listItems(long key);

  public abstract String getLabel(ChannelInfo channelInfo);

  public abstract boolean isAttached(long key, ChannelInfo channelInfo, char target);

  public abstract void detach(ChannelInfo channelInfo, long key);

  public abstract void startAsync(boolean force, long key);
}
