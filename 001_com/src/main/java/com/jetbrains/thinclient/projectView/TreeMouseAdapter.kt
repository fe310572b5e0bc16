package com.jetbrains.thinclient.projectView

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree
import javax.swing.SwingUtilities

/** A double click opens the selected node, as Enter does. */
class TreeMouseAdapter : MouseAdapter() {
  override fun mouseClicked(e: MouseEvent) {
    val tree = e.component as? JTree ?: return
    if (e.clickCount == 2 && SwingUtilities.isLeftMouseButton(e)) EnterKeyShortcutAction.open(tree)
  }
}
