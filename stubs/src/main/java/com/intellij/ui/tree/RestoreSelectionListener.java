// Stand-in for the host's listener that selects the nearest shown parent when the selected node goes away.
package com.intellij.ui.tree;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class RestoreSelectionListener implements TreeSelectionListener {
  @Override
  public void valueChanged(TreeSelectionEvent event) {
    JTree tree = (JTree)event.getSource();
    if (tree.getSelectionCount() > 0) return;
    for (TreePath path = event.getOldLeadSelectionPath(); path != null; path = path.getParentPath()) {
      if (tree.getRowForPath(path) >= 0) {
        tree.setSelectionPath(path);
        return;
      }
    }
  }
}
