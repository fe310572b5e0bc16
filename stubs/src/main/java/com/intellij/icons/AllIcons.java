// Stand-in for the host's icon set: plain coloured squares.
package com.intellij.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private static Icon square(Color color) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillRect(x + 2, y + 2, 12, 12);
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }

  public static final class Debugger {
    public static final Icon Console = square(Color.DARK_GRAY);
  }

  public static final class General {
    public static final Icon Information = square(Color.BLUE);
    public static final Icon Warning = square(Color.ORANGE);
    public static final Icon Error = square(Color.RED);
    public static final Icon ContextHelp = square(Color.GRAY);
    public static final Icon SuccessLogin = square(Color.GREEN);
    public static final Icon NotificationWarning = square(Color.YELLOW);
    public static final Icon ArrowDown = square(Color.GRAY);
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = square(Color.GRAY);
  }

  public static final class Ide {
    public static final Icon External_link_arrow = square(Color.GRAY);
  }
}
