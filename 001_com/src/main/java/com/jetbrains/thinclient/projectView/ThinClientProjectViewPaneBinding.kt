package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Ties a frontend project view pane to the backend pane model it shows, for a lifetime. */
class ThinClientProjectViewPaneBinding(val project: Project, val lifetime: Lifetime, val model: RdProjectViewPaneModel)
