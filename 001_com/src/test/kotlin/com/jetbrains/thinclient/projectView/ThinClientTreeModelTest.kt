package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.ProjectImpl
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdProjectViewNodeDescriptor
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientTreeModelTest {
  private val model = RdProjectViewPaneModel("remote", 0, "Remote", null, "popup", true).apply {
    getChildren.set { _, id ->
      when (id) {
        null -> listOf(RdProjectViewNodeDescriptor(1, "src", true), RdProjectViewNodeDescriptor(2, "README", false))
        1 -> listOf(RdProjectViewNodeDescriptor(3, "Main.kt", false))
        else -> emptyList()
      }
    }
  }
  private val binding = ThinClientProjectViewPaneBinding(ProjectImpl("tree"), LifetimeDefinition(), model)

  @Test
  fun backendNodesAreShownAndFoundById() {
    val tree = ThinClientTreeModel(binding)
    assertEquals(2, tree.getChildCount(tree.root))
    val path = TreeUtil.visit(tree, ThinClientTreeVisitor(model, 3))
    assertEquals(listOf("Remote", "src", "Main.kt"), path.path.map { it.toString() })
  }

  @Test
  fun pasteAfterCutMovesTheCutNodesIntoTheSelectedOne() {
    val sent = mutableListOf<AbstractRdProjectViewDndAction>()
    model.runDndAction.set { _, action -> sent += action }
    fun selection(vararg ids: Int) = DataContext { id ->
      if (PlatformCoreDataKeys.SELECTED_ITEMS.`is`(id)) ids.map { ThinClientProjectViewNode(binding, RdProjectViewNodeDescriptor(it, "n$it", true)) }.toTypedArray() else null
    }
    ThinClientCopyPasteProvider.performCut(selection(2, 3))
    ThinClientCopyPasteProvider.performPaste(selection(1))
    assertEquals(listOf(DndItemsInsideSelf(listOf(2, 3), 1, RdDndActionType.Move, RdDndOrderType.None)), sent)
    assertEquals(emptySet<Int>(), ThinClientCopyPasteProvider.cutMarker)
  }
}
