/*
 * Declares a resettable connection contract on top of ConnectionInfo, with five typed callback
 * channels.
 */
package com.intellij.ide.remote.session2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectionHandler extends ConnectionInfo {

  /**
   * Interface fields are implicitly static and final, so each callback is one instance shared by
   * every implementation.
   */
  BannerCallback<Boolean> ready = new BannerCallback<>();
  BannerCallback<@NotNull ShareSource> firstKey = new BannerCallback<>();
  BannerCallback<@NotNull ShareSource> secondKey = new BannerCallback<>();
  BannerCallback<Boolean> closed = new BannerCallback<>();
  /**
   * currentKey is the only channel here whose ShareSource type argument is marked nullable.
   */
  BannerCallback<@Nullable ShareSource> currentKey = new BannerCallback<>();

  void reset();
}
