package com.jetbrains.thinclient.projectView

import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.projectView.impl.ProjectViewPaneProvider
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** Gives the project view one pane for each pane the backend offers. */
class ThinClientProjectViewPaneManager(private val project: Project) : ProjectViewPaneProvider {
  override fun createPanes(): List<AbstractProjectViewPane> =
    project.frontendProjectSession.protocolModel.projectViewPanes.map {
      ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, project.lifetime, it))
    }
}
