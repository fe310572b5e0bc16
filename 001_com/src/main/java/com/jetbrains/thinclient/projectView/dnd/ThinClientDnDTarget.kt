/*
 * Handles drops onto the thin-client project view tree by turning a dragged object and a tree node
 * into a drag-and-drop action that is scheduled on the backend. getSource accepts either an
 * already-wrapped attached object or a native drag event that carries a file list, and getTarget
 * takes the last component of the tree path. execute then builds the action that matches the
 * source kind. A drop whose target has no id, whose files cannot be read or whose file list is
 * empty sends nothing.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget.EventInfo
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.LocalFiles
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.ProjectViewItems
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(object_: Any): ThinClientDndAttachedObject? {
    return object_.extractSupportedSourceOrNull()
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    val treeNode = path.lastPathComponent
    return treeNode as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Nodes without a descriptor fall back to the default target type.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A target without an id cannot be addressed on the backend, so nothing is sent.
    val targetId = target.id ?: return
    val event: AbstractRdProjectViewDndAction = when {
      // Items dragged within the same tree are sent by their ids alone.
      source is ProjectViewItems -> DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
      source is LocalFiles -> {
        val transferable = source.filesTransferable
        val flavor = DataFlavor.javaFileListFlavor
        // Files that cannot be read from the transferable are treated as absent
        val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
          try {
            transferable.getTransferData(flavor) as? List<*>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else {
          null
        }
        if (files == null) {
          return
        }
        // Each entry is expected to be a File; its absolute client path is converted to a remote
        // file address for the backend.
        val paths = files.map { (it as File).absolutePath.toRemoteFileAddress() }
        // An empty file list yields no action.
        if (paths.isEmpty()) {
          return
        }
        DndFileFromClientFsToBackend(paths, targetId, actionType, orderType)
      }
      else -> return
    }
    scheduleRunDndActionOnBackend(event, pane)
  }

  private fun Any?.extractSupportedSourceOrNull(): ThinClientDndAttachedObject? {
    if (this is ThinClientDndAttachedObject) {
      return this
    }
    if (this !is EventInfo) {
      return null
    }
    // Native events are wrapped only when they carry a Java file list; other native drags are
    // rejected.
    return if (isFileFromLocalFileSystem()) LocalFiles(transferable) else null
  }

  private fun EventInfo.isFileFromLocalFileSystem(): Boolean {
    // Only the flavor is checked here; the file data itself is read later in execute.
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
