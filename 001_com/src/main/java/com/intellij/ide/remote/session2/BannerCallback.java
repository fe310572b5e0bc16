package com.intellij.ide.remote.session2;

/**
 * A typed key of a banner's observable property. Also holds the flow guard, read under three names.
 */
public class BannerCallback<T> {
  private static int[] guard;

  public BannerCallback() {
  }

  public static int[] flags() {
    return guard;
  }

  public static int[] flowGuard() {
    return flags();
  }

  public static int[] state() {
    return flags();
  }
}
