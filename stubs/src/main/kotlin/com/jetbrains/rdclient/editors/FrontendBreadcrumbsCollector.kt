// Stand-in for the host's extension point that collects an editor's breadcrumbs at a caret offset.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor

interface FrontendBreadcrumbsCollector {
  fun computeCrumbs(editor: Editor, offset: Int)
}
