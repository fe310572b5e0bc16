/*
 * Wraps a backend crumb action as a Swing action: triggering it starts actionExecute with the
 * event's data, scoped to the crumb project's lifetime.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.lifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

class ThinClientBreadcrumbsCollectorRdCrumbAction(private val action: CrumbAction,
                                                  private val crumb: ThinClientBreadcrumbsCollector.RdCrumb,
                                                  name: String) :
  AbstractAction(name) {
  override fun actionPerformed(e: ActionEvent?) {
    // A null event is ignored, so nothing is started.
    val event = e ?: return
    // The event id, command and modifiers are copied across.
    action.actionExecute.start(crumb.project.lifetime, CrumbActionEvent(event.id, event.actionCommand, 0, event.modifiers))
  }
}
