package com.jetbrains.thinclient.projectView

import com.intellij.util.ui.UIUtil
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The backend pane's nodes as a Swing tree model; children are asked of the backend once and kept until refreshed. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(binding, null)
  private val children = ConcurrentHashMap<ThinClientProjectViewNode, List<ThinClientProjectViewNode>>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun childrenOf(node: Any?): List<ThinClientProjectViewNode> {
    if (node !is ThinClientProjectViewNode || isLeaf(node)) return emptyList()
    children[node]?.let { return it }
    val loaded = runCatching { binding.model.getChildren.start(binding.lifetime, node.id).get() }.getOrNull() ?: return emptyList()
    return loaded.map { ThinClientProjectViewNode(binding, it) }.also { children[node] = it }
  }

  override fun getRoot(): Any = root

  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]

  override fun getChildCount(parent: Any?): Int = childrenOf(parent).size

  override fun isLeaf(node: Any?): Boolean = (node as? ThinClientProjectViewNode)?.descriptor?.hasChildren == false

  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)

  override fun addTreeModelListener(listener: TreeModelListener) {
    listeners.add(listener)
  }

  override fun removeTreeModelListener(listener: TreeModelListener) {
    listeners.remove(listener)
  }

  fun runOrInvokeLater(action: () -> Unit) = UIUtil.invokeLaterIfNeeded(action)

  /** Forgets every loaded node; the tree asks the backend again. */
  fun invalidate() {
    children.clear()
    runOrInvokeLater { listeners.forEach { it.treeStructureChanged(TreeModelEvent(this, TreePath(root))) } }
  }

  /** Repaints the nodes at the paths; with [structure], loads their children again. */
  fun refresh(paths: List<TreePath?>, structure: Boolean) {
    for (path in paths.filterNotNull()) {
      if (structure) children.remove(path.lastPathComponent)
      val event = TreeModelEvent(this, path)
      runOrInvokeLater { listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) } }
    }
  }
}
