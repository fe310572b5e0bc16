// Stand-in for the host's UI settings.
package com.intellij.ide.ui;

public class UISettings {
  private static final UISettings INSTANCE = new UISettings();

  public static UISettings getInstance() {
    return INSTANCE;
  }

  public static boolean isIdeHelpTooltipEnabled() {
    return true;
  }
}
