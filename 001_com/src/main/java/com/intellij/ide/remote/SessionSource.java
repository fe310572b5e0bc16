package com.intellij.ide.remote;

import com.intellij.ide.remote.session.AssetSource;
import com.intellij.ide.remote.session.ListPluginModel;
import com.intellij.records.entry.Record;

import java.util.Date;

/** The stored session of one project: its channel, date, count, asset file, and the records it makes and checks. */
public interface SessionSource {
  boolean isFlag(long key, char c);

  Record createRecord(long key, String token);

  ListPluginModel createMetadata(String id, long stamp, String name, String kind, int count, String detail, long key, String extra, String note);

  PayloadWrapper createFilter();

  AssetSource getFile(long key);

  int getCount(long key);

  ChannelInfo getSession(long key);

  Date getDate(long key);
}
