package com.intellij.ide.remote.session;

/** The product record of the running product, as the build-info provider makes it. */
public class MapHolder extends ListPluginModel {
  public MapHolder(String id, long stamp, String name, long key, String kind, int count, String detail, String extra, String note) {
    super(id, stamp, name, key, kind, count, detail, extra, note);
  }
}
