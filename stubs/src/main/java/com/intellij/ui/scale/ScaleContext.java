// Stand-in for the host's scale context: the default scale.
package com.intellij.ui.scale;

public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }

  public static ScaleContext create(java.awt.Component component) {
    return create();
  }
}
