package com.intellij.ide.remote.session2;

/** The banner flow guard under the about panel's name. */
final class LinkUtils {
  private LinkUtils() {
  }

  static int[] flags() {
    return BannerCallback.flags();
  }
}
