package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.JTree

/** Enter on a node: a folder opens or closes, anything else is opened by the backend. */
class EnterKeyShortcutAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    open(e.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) as? JTree ?: return)
  }

  companion object {
    fun open(tree: JTree) {
      val path = tree.selectionPath ?: return
      val node = path.lastPathComponent as? ThinClientProjectViewNode ?: return
      when {
        node.descriptor?.hasChildren == true -> if (tree.isExpanded(path)) tree.collapsePath(path) else tree.expandPath(path)
        else -> node.id?.let { node.binding.model.navigate.start(node.binding.lifetime, it) }
      }
    }
  }
}
