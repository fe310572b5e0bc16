// Stand-in for the host's plug-in logos: the stand-in host has no logos, so each plug-in gets a plain square of the size.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class PluginLogoApi {
  private PluginLogoApi() {
  }

  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object scale) {
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.GRAY);
        g.drawRect(x, y, width - 1, height - 1);
      }

      @Override public int getIconWidth() {
        return width;
      }

      @Override public int getIconHeight() {
        return height;
      }
    };
  }
}
