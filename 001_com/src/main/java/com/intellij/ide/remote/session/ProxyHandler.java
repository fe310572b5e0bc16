package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ChannelInfo;

/** The build-info registry of one channel. */
public class ProxyHandler extends BuildInfoProvider {
  private final ChannelInfo channel;
  private final String token;
  private final int index;

  public ProxyHandler(long key, ChannelInfo channel, String token, char low, int index) {
    this.channel = channel;
    this.token = token;
    this.index = index;
  }

  public ProxyHandler(long key, ChannelInfo channel) {
    this(key, channel, null, '\0', 0);
  }

  @Override
  public ChannelInfo getConfiguration(long key) {
    return channel;
  }
}
