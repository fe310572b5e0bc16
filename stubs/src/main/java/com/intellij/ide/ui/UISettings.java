// Stand-in for the host's UI settings.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public class UISettings {
  private static final UISettings INSTANCE = new UISettings();

  public AntialiasingType uiAntialiasing = AntialiasingType.GREYSCALE;
  public AntialiasingType editorAntialiasing = AntialiasingType.GREYSCALE;
  public boolean editorFractionalMetrics = false;

  public static UISettings getInstance() {
    return INSTANCE;
  }

  public static boolean isIdeHelpTooltipEnabled() {
    return true;
  }

  public static Object getEditorFractionalMetricsHint() {
    return getInstance().editorFractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
