package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdProjectViewNodeDescriptor
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding

/** A node of a backend project view pane; the root has no descriptor. Nodes with the same id are the same node. */
class ThinClientProjectViewNode(val binding: ThinClientProjectViewPaneBinding, val descriptor: RdProjectViewNodeDescriptor?)
  : AbstractTreeNode<Int?>(binding.project, descriptor?.id) {
  val id: Int? get() = descriptor?.id

  val name: String get() = descriptor?.name ?: binding.model.name

  fun getVirtualFile(): VirtualFile? = descriptor?.filePath?.let { LocalFileSystem.getInstance().findFileByPath(it) }

  override fun equals(other: Any?): Boolean = other is ThinClientProjectViewNode && other.binding === binding && other.id == id

  override fun hashCode(): Int = id ?: 0

  override fun toString(): String = name
}
