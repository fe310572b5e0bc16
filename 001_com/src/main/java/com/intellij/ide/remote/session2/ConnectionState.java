/*
 * Declares a flushable connection-state contract on top of ConnectionInfo, with five typed
 * callback channels.
 */
package com.intellij.ide.remote.session2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectionState extends ConnectionInfo {

  /**
   * Being implicit static constants, these callbacks are shared across all implementations rather
   * than held per instance.
   */
  BannerCallback<@NotNull ShareSource> lastKey = new BannerCallback<>();
  BannerCallback<Boolean> enabled = new BannerCallback<>();
  BannerCallback<@NotNull ShareSource> nextKey = new BannerCallback<>();
  BannerCallback<Boolean> active = new BannerCallback<>();
  /**
   * pendingKey is the only channel here whose ShareSource type argument is marked nullable.
   */
  BannerCallback<@Nullable ShareSource> pendingKey = new BannerCallback<>();

  void flush();
}
