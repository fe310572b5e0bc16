package com.intellij.ide.remote;

/** The agreement state of a channel, with the provider it was taken from. */
public class AgreementService {
  private final ChannelInfo channel;
  private final Entry<?> provider;

  public AgreementService(ChannelInfo channel, long key, char low) {
    this(channel, key, null, false, false);
  }

  public AgreementService(ChannelInfo channel, long key, Entry<?> provider, boolean accepted, boolean shared) {
    this.channel = channel;
    this.provider = provider;
  }
}
