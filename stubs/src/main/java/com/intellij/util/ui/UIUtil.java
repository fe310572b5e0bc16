// Stand-in for the host's Swing helpers.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Cursor;
import javax.swing.SwingUtilities;

public final class UIUtil {
  private UIUtil() {
  }

  public static void setCursor(Component component, Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
