// Stand-in for the host's drop target of a frontend project view pane: finds the node under the drop and how to place the drop there.
package com.jetbrains.rdclient.projectView;

import com.intellij.ide.dnd.DnDAction;
import com.intellij.ide.dnd.DnDTarget;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.jetbrains.rd.ide.model.RdDndActionType;
import com.jetbrains.rd.ide.model.RdDndOrderType;
import com.jetbrains.rd.ide.model.RdDndTargetType;
import java.awt.Point;
import java.awt.Rectangle;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public abstract class DnDClientTarget<S, T> implements DnDTarget {
  protected final AbstractProjectViewPane pane;

  protected DnDClientTarget(AbstractProjectViewPane pane) {
    this.pane = pane;
  }

  public abstract S getSource(Object attachedObject);

  public abstract T getTarget(TreePath path);

  public abstract RdDndTargetType getTargetOrderType(T target);

  public abstract void execute(S source, T target, RdDndOrderType orderType, RdDndActionType actionType);

  @Override
  public boolean drop(Object attachedObject, Point point, DnDAction action) {
    JTree tree = pane.getTree();
    TreePath path = tree == null ? null : tree.getClosestPathForLocation(point.x, point.y);
    T target = path == null ? null : getTarget(path);
    S source = getSource(attachedObject);
    if (target == null || source == null) return false;
    RdDndOrderType orderType = RdDndOrderType.None;
    if (getTargetOrderType(target) == RdDndTargetType.Sibling) {
      Rectangle bounds = tree.getPathBounds(path);
      orderType = bounds != null && point.y < bounds.getCenterY() ? RdDndOrderType.Before : RdDndOrderType.After;
    }
    execute(source, target, orderType, action == DnDAction.MOVE ? RdDndActionType.Move : RdDndActionType.Copy);
    return true;
  }
}
