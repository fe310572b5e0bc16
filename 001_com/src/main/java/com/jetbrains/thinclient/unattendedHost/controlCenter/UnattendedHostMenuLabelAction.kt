package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

/** Toolbar label of the unattended host: shows the host and its status, and passes the status on to its dropdown. */
class UnattendedHostMenuLabelAction : AnAction(), CustomComponentAction {
  override fun createCustomComponent(presentation: Presentation, place: String): JComponent =
    HostLabelDropdown(this, place, presentation)

  /** Opens the label's menu under it: the host and its latest status. */
  override fun actionPerformed(e: AnActionEvent) {
    val component = e.inputEvent?.component ?: return
    val menu = JPopupMenu()
    e.presentation.text?.let { menu.add(JMenuItem(it)) }
    e.presentation.getClientProperty(STATUS_KEY)?.message?.let { menu.add(JMenuItem(it)) }
    menu.show(component, 0, component.height)
  }

  companion object {
    /** Client property of the action's presentation that holds the latest [StatusLabelUpdate]. */
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
