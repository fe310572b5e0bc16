package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.Entry;
import com.intellij.ide.remote.MissingAssetException;
import com.intellij.routing.format.TimeFormatter;

import java.util.function.Consumer;

/** A licence-server client: it obtains, finds and releases tickets for a product channel. */
public abstract class AbstractClient implements Entry<Object> {
  protected final ConnectionRegistry registry;
  protected final ChannelInfo channel;
  protected final FeatureFlags flags;

  protected AbstractClient(ConnectionRegistry registry, long key, ChannelInfo channel, FeatureFlags flags) {
    this.registry = registry;
    this.channel = channel;
    this.flags = flags;
  }

  protected abstract String readString(long key);

  protected abstract Connection findTicket(ListPluginModel ticket, long key);

  protected abstract boolean requestRelease(long keyHigh, String productCode, String ticketId, char keyLow);

  protected abstract ListPluginModel obtainTicket(String productCode, Consumer consumer, long key)
    throws GuestState, ErrorState, ExpiredState, ServerErrorState;

  public abstract void sendRecord(long key, TimeFormatter record) throws MissingAssetException;
}
