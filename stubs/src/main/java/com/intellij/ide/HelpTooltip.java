// Stand-in for the host's help tooltip: shown as the component's plain tooltip.
package com.intellij.ide;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class HelpTooltip {
  private String description;

  public HelpTooltip setDescription(String description) {
    this.description = description;
    return this;
  }

  public void installOn(JComponent component) {
    component.setToolTipText(description);
  }

  public static void dispose(JComponent component) {
    component.setToolTipText(null);
  }

  public static void hide(JComponent component) {
    ToolTipManager.sharedInstance().mouseExited(
      new java.awt.event.MouseEvent(component, java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));
  }
}
