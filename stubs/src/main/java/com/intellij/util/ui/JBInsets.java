// Stand-in for the host's insets (unscaled).
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  /** Insets from the supplier, or the fallback when it gives none. */
  public static JBInsets create(Supplier<Insets> supplier, Insets fallback) {
    Insets insets = supplier.get();
    if (insets == null) insets = fallback;
    return new JBInsets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }
}
