package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.editors.FrontendBreadcrumbsCollector

/** Collects an editor's breadcrumbs from the backend. */
class ThinClientBreadcrumbsCollector : FrontendBreadcrumbsCollector {
  /** Asks the backend for the crumbs at [offset]; the editor's previous crumbs lifetime ends. */
  override fun computeCrumbs(editor: Editor, offset: Int) {
    (editor.crumbLifetime as? LifetimeDefinition)?.terminate()
    editor.crumbLifetime = LifetimeDefinition()
    ThinClientBreadcrumbsCollectorComputeCrumbs(editor, offset).execute()
  }

  class RdCrumb(val project: Project, val text: String, private val actions: List<CrumbAction>) {
    fun getContextActions(): List<ThinClientBreadcrumbsCollectorRdCrumbAction> =
      actions.map { ThinClientBreadcrumbsCollectorRdCrumbAction(it, this, it.name) }
  }
}
