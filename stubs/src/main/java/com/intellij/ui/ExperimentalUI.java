// Stand-in for the host's switch between the classic and the new UI; the system property picks the new one.
package com.intellij.ui;

public final class ExperimentalUI {
  public static boolean isNewUI() {
    return Boolean.getBoolean("ide.experimental.ui");
  }
}
