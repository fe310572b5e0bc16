// Stand-in for the host's action-button look: paints the background of a pressed or hovered button.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionButtonComponent;
import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public void paintBackground(Graphics g, JComponent component) {
    int state = ((ActionButtonComponent)component).getPopState();
    if (state == ActionButtonComponent.NORMAL) return;
    Color color = UIManager.getColor(state == ActionButtonComponent.PUSHED ? "Button.shadow" : "Button.light");
    g.setColor(color != null ? color : component.getBackground().darker());
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public void updateUI() {
  }
}
