package com.intellij.ide.remote.session2;

/** The banner flow guard under the notifier's name. */
final class FlowState {
  private FlowState() {
  }

  static int[] current() {
    return BannerCallback.flags();
  }
}
