// Stand-in for the protocol's per-project model, which its extensions hang from.
package com.jetbrains.rd.ide.model

class ProjectModel {
  internal val quickDoc = QuickDocHostModel()
  val projectViewPanes: MutableList<RdProjectViewPaneModel> = java.util.concurrent.CopyOnWriteArrayList()
}
