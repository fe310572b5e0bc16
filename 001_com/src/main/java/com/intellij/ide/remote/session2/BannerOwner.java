package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Owns a banner's observable properties: reads, publishes and subscribes to them by their typed keys. Callers name
 * four members two ways; bannerStatus, dispatch, query and subscribeBoth delegate to the others.
 */
public interface BannerOwner {
  BannerStatusKind getHandle(long key);

  void publish(BannerCallback callback, Object value, long key);

  Object read(long key, BannerCallback callback);

  Subscription subscribe(long key, BannerCallback source, Consumer consumer);

  Subscription subscribe(BannerCallback first, BannerCallback second, Consumer consumer, long key, char keyLow);

  Subscription subscribe(BannerCallback source, BannerCallback other, Function mapper, long key);

  Subscription subscribe(BannerCallback first, BannerCallback second, BannerCallback third, BiFunction combiner, long key);

  default BannerStatusKind bannerStatus(long key) {
    return getHandle(key);
  }

  default void dispatch(BannerCallback callback, Object value, long key) {
    publish(callback, value, key);
  }

  default Object query(long key, BannerCallback callback) {
    return read(key, callback);
  }

  default Subscription subscribeBoth(BannerCallback first, BannerCallback second, Consumer consumer, long key, char keyLow) {
    return subscribe(first, second, consumer, key, keyLow);
  }
}
