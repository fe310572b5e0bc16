package com.jetbrains.thinclient.projectView

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities

/** Makes a drag take the node under the mouse: pressing on a node that isn't selected selects it first. */
class TreeDragAndDropInstaller(private val tree: JTree) {
  fun installOn(component: JComponent) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) {
        if (!SwingUtilities.isLeftMouseButton(e)) return
        val path = tree.getPathForLocation(e.x, e.y) ?: return
        if (!tree.isPathSelected(path)) tree.selectionPath = path
      }
    })
  }
}
