package com.intellij.ide.remote.session;

import com.intellij.routing.format.TimeFormatter;

/** A stored asset file: read, written and deleted. */
public interface AssetSource {
  boolean exists(long key);

  boolean deleteFile(long key);

  void writeAsset(TimeFormatter record, long created, char typeName) throws AssetException;

  TimeFormatter loadSource(long lastAccessedAt);

  ListPluginModel loadAsset(long path, char idx);
}
