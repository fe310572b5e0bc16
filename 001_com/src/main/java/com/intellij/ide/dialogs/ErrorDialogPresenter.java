package com.intellij.ide.dialogs;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ReportResult;
import com.intellij.ide.remote.session.AssetException;
import com.intellij.ide.remote.session3.MessageChannel;
import com.intellij.routing.format.TimeFormatter;

import java.util.List;

/**
 * The default texts of a session's messages: each text is the name of the message channel it is shown in, the only
 * text this presenter is given; it reports nothing and runs no call.
 */
public class ErrorDialogPresenter implements Connection {
  private final MessageChannel channel;

  public ErrorDialogPresenter(long key, MessageChannel channel, char low) {
    this.channel = channel;
  }

  private String text() {
    return channel.getName();
  }

  @Override
  public ReportResult invokeHandle(ChannelInfo channel, boolean flag, long key, boolean extraFlag, char keyLow) { return null; }

  @Override
  public String requireEntry(ChannelInfo channel, long key) { return text(); }

  @Override
  public String requireKey(String str, long key) { return text(); }

  @Override
  public String requireLabel(long key, ChannelInfo channel) { return text(); }

  @Override
  public String requireMessage(ChannelInfo channel, long key, String str) { return text(); }

  @Override
  public String requireTitle(long key, ChannelInfo channel) { return text(); }

  @Override
  public ErrorContext fetchEntry(long key, char keyLow) { return new ErrorContext(text()); }

  @Override
  public List invokeListQuery(long key, ChannelInfo channel, TimeFormatter decorator) { return List.of(); }

  @Override
  public String fetchName(long key, ChannelInfo channel, boolean flag) { return text(); }

  @Override
  public String fetchValue(ChannelInfo channel, boolean flag, long key) { return text(); }

  @Override
  public String queryLabel(ChannelInfo channel, boolean flag, long key) { return text(); }

  @Override
  public String queryTitle(long key, ChannelInfo channel, boolean flag) { return text(); }

  @Override
  public String resolveText(long key, char keyLow, ChannelInfo channel, boolean flag) { return text(); }

  @Override
  public boolean invokeFlag(long key, ChannelInfo channel, boolean flag, boolean extraFlag) { return false; }

  @Override
  public void invokeCharVoid(long key, ChannelInfo channel, char keyLow) {
  }

  @Override
  public void invokeSimpleVoid(ChannelInfo channel, boolean flag, boolean extraFlag, long key) {
  }

  @Override
  public void invokeWithRecord(ChannelInfo channel, AssetException record, long key) {
  }
}
