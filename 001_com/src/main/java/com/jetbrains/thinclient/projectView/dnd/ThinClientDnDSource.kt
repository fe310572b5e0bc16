/*
 * Lets the user drag selected project view nodes out of the thin client tree, and asks the backend
 * to copy those items to the client file system when no target accepts the drop and it lands
 * outside the IDE window. startDragging packs the selected node ids into a ProjectViewItems
 * attachment. dragDropEnd reads that attachment back and checks the drop point against the root
 * pane on the EDT. It then builds a copy request and schedules it off the EDT. getName supplies
 * the drag label for either attachment kind.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

/**
 * Drag source of the thin client project view.
 * Project view items dropped outside the IDE window are copied to the client file system.
 */
internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {

  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  /**
   * Selected objects that are not project view nodes are skipped, and nodes without an id are
   * dropped; if nothing remains, null is returned and no drag begins. The label comes from the
   * first selected node, even when that node has no id.
   */
  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val userObjects = pane.selectedUserObjects
    val nodes = mutableListOf<ThinClientProjectViewNode>()
    for (obj in userObjects) {
      if (obj is ThinClientProjectViewNode) {
        nodes.add(obj)
      }
    }
    if (nodes.isEmpty())
      return null

    val name = nodes.first().name

    val ids = mutableListOf<Int>()
    for (node in nodes) {
      val id = node.id ?: continue
      ids.add(id)
    }

    return if (ids.any()) {
      DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    } else {
      null
    }
  }

  override fun getName(bean: DnDDragStartBean): String? {
    val dndObject = bean.attachedObject
    if (dndObject is ThinClientDndAttachedObject.ProjectViewItems) {
      return dndObject.name
    } else if (dndObject is ThinClientDndAttachedObject.LocalFiles) {
      return dndObject.getCopiedFileName()
    } else {
      return null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    val dndEvent = dragEvent ?: return
    val dropEventValue = dropEvent ?: return

    // A drop reported as successful stops here; only drops that no target accepted go on toward
    // the copy.
    if (dropEventValue.dropSuccess) {
      return
    }

    val attachedObject = dndEvent.attachedObject
    // Only ProjectViewItems lead to a copy; other attachments, such as LocalFiles, end here.
    if (attachedObject !is ThinClientDndAttachedObject.ProjectViewItems) {
      return
    }

    @Suppress("OPT_IN_USAGE")
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val scenePoint = dropEventValue.location ?: return@launch
      val root = SwingUtilities.getRootPane(pane.tree)
      if (root == null) {
        return@launch
      }
      // Turns the screen location into root pane coordinates so that contains can test it; the
      // point object is changed in place.
      SwingUtilities.convertPointFromScreen(scenePoint, root)
      // a drop inside the IDE window is not a copy to the client file system
      if (root.contains(scenePoint)) {
        return@launch
      }

      val request = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
      // The backend request is scheduled on the default dispatcher instead of the EDT.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(request, pane)
      }
    }
  }


  private fun createProjectViewToClientFsDndRequest(attachedObject: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    // The dragged ids become the files of a Copy request with no ordering.
    return DndFileFromBackendToClientFs(
      files = attachedObject.ids,
      actionType = RdDndActionType.Copy,
      orderType = RdDndOrderType.None,
    )
  }

  /**
   * The label names the first file and counts the rest: for a.txt and b.txt, the message gets
   * "a.txt" and 1. A missing or unsupported transferable, a failed read or an empty list all give
   * the plain paste message instead.
   */
  @Nls
  private fun ThinClientDndAttachedObject.LocalFiles.getCopiedFileName(): String {
    val transferable = this.filesTransferable
    val flavor = DataFlavor.javaFileListFlavor
    val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
      try {
        @Suppress("UNCHECKED_CAST")
        transferable.getTransferData(flavor) as? MutableList<File>
      }
      catch (ignore: UnsupportedFlavorException) {
        null
      }
      catch (ignore: IOException) {
        null
      }
    } else null

    return if (files.isNullOrEmpty()) {
      PlatformFrontendSplitBundle.message("drag.to.parent.node.paste.here")
    }
    else {
      @Nls
      val suffix = PlatformFrontendSplitBundle.message("drag.to.parent.node.paste.here.and.n.files", files.first().name, files.size - 1)
      suffix
    }
  }

}
