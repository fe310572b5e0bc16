package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.remote.session.AssetException;
import com.intellij.routing.format.TimeFormatter;

import java.util.List;

/** The texts and calls a session shows for a channel. */
public interface Connection {
  ReportResult invokeHandle(ChannelInfo channel, boolean flag, long key, boolean extraFlag, char keyLow);

  String requireEntry(ChannelInfo channel, long key);

  String requireKey(String str, long key);

  String requireLabel(long key, ChannelInfo channel);

  String requireMessage(ChannelInfo channel, long key, String str);

  String requireTitle(long key, ChannelInfo channel);

  ErrorContext fetchEntry(long key, char keyLow);

  List invokeListQuery(long key, ChannelInfo channel, TimeFormatter decorator);

  String fetchName(long key, ChannelInfo channel, boolean flag);

  String fetchValue(ChannelInfo channel, boolean flag, long key);

  String queryLabel(ChannelInfo channel, boolean flag, long key);

  String queryTitle(long key, ChannelInfo channel, boolean flag);

  String resolveText(long key, char keyLow, ChannelInfo channel, boolean flag);

  boolean invokeFlag(long key, ChannelInfo channel, boolean flag, boolean extraFlag);

  void invokeCharVoid(long key, ChannelInfo channel, char keyLow);

  void invokeSimpleVoid(ChannelInfo channel, boolean flag, boolean extraFlag, long key);

  void invokeWithRecord(ChannelInfo channel, AssetException record, long key);
}
