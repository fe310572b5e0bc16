// Stand-in for the host's sink that a UI part puts its data into.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);
}
