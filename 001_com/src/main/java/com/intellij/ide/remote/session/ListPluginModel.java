package com.intellij.ide.remote.session;

import com.intellij.routing.format.BaseTimeFormatter;

/** A product record: id, stamp, name, kind, count and details. */
public class ListPluginModel extends BaseTimeFormatter {
  private final String id;
  private final long stamp;
  private final String name;
  private final String kind;
  private final int count;
  private final String detail;
  private final String extra;
  private final String note;

  public ListPluginModel(String id, long stamp, String name, long key, String kind, int count, String detail, String extra, String note) {
    this.id = id;
    this.stamp = stamp;
    this.name = name;
    this.kind = kind;
    this.count = count;
    this.detail = detail;
    this.extra = extra;
    this.note = note;
  }
}
