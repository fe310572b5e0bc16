package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete of backend nodes: paste copies (or, after a cut, moves) the nodes into the selected one. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /** Ids of the nodes that were cut and not pasted yet. */
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  @Volatile
  private var copied: List<Int> = emptyList()

  private fun nodes(dataContext: DataContext): List<ThinClientProjectViewNode> =
    PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext)?.filterIsInstance<ThinClientProjectViewNode>().orEmpty()

  private fun ids(dataContext: DataContext): List<Int> = nodes(dataContext).mapNotNull { it.id }

  override fun performCopy(dataContext: DataContext) {
    copied = ids(dataContext)
    cutMarker.clear()
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = ids(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    performCopy(dataContext)
    cutMarker += copied
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = isCopyEnabled(dataContext)

  override fun performPaste(dataContext: DataContext) {
    val target = nodes(dataContext).singleOrNull() ?: return
    val targetId = target.id ?: return
    val actionType = if (cutMarker.isEmpty()) RdDndActionType.Copy else RdDndActionType.Move
    target.binding.model.runDndAction.start(target.binding.lifetime, DndItemsInsideSelf(copied, targetId, actionType, RdDndOrderType.None))
    cutMarker.clear()
  }

  override fun isPasteEnabled(dataContext: DataContext): Boolean = copied.isNotEmpty() && nodes(dataContext).singleOrNull()?.id != null

  override fun deleteElement(dataContext: DataContext) {
    val nodes = nodes(dataContext)
    val binding = nodes.firstOrNull()?.binding ?: return
    binding.model.deleteItems.start(binding.lifetime, nodes.mapNotNull { it.id })
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = isCopyEnabled(dataContext)
}
