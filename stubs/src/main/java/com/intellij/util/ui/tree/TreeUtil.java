// Stand-in for the host's tree helpers: key actions, walking with a visitor, showing and selecting a path.
package com.intellij.util.ui.tree;

import com.intellij.ui.tree.TreeVisitor;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

public final class TreeUtil {
  private TreeUtil() {
  }

  /** Home and End select the first and the last row. */
  public static void installActions(JTree tree) {
    tree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "selectFirst");
    tree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "selectLast");
  }

  /** Walks the model depth first; gives the path where the visitor stopped, or null. */
  public static TreePath visit(TreeModel model, TreeVisitor visitor) {
    Object root = model.getRoot();
    return root == null ? null : visit(model, new TreePath(root), visitor);
  }

  private static TreePath visit(TreeModel model, TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action != TreeVisitor.Action.CONTINUE) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = visit(model, path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  /** Finds the path, expands its parents and scrolls to it; rejects when the visitor finds nothing. */
  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    AsyncPromise<TreePath> promise = new AsyncPromise<>();
    TreePath path = visit(tree.getModel(), visitor);
    if (path == null) {
      promise.setError(new IllegalStateException("not found"));
    }
    else {
      if (path.getParentPath() != null) tree.expandPath(path.getParentPath());
      tree.scrollPathToVisible(path);
      promise.setResult(path);
    }
    return promise;
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
