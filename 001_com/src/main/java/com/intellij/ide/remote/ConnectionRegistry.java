package com.intellij.ide.remote;

import com.intellij.ide.remote.session.MapHolder;

import java.util.Date;

/** What a session knows of the running product: its build and the records it makes and checks. */
public interface ConnectionRegistry {
  MapHolder newProductInfo(String id, long stamp, String name, String kind, int count, String detail, long key, String extra, String note);

  Date getMajorReleaseDate(long key);

  Date getBuildTime(long key);

  AccessChecker createAccessChecker();

  ChannelInfo getConfiguration(long key);
}
