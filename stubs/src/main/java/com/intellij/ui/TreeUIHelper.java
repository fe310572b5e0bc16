// Stand-in for the host's tree helper: speed search selects the next row starting with the typed text.
package com.intellij.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTree;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

public final class TreeUIHelper {
  private static final TreeUIHelper INSTANCE = new TreeUIHelper();

  public static TreeUIHelper getInstance() {
    return INSTANCE;
  }

  public void installTreeSpeedSearch(JTree tree) {
    tree.addKeyListener(new KeyAdapter() {
      private final StringBuilder prefix = new StringBuilder();
      private long lastTyped;

      @Override
      public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isISOControl(c)) return;
        long now = e.getWhen();
        if (now - lastTyped > 1000) prefix.setLength(0);
        lastTyped = now;
        prefix.append(c);
        TreePath path = tree.getNextMatch(prefix.toString(), Math.max(0, tree.getLeadSelectionRow()), Position.Bias.Forward);
        if (path != null) tree.setSelectionPath(path);
      }
    });
  }
}
