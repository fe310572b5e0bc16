// Stand-in for the host's extension that gives the documentation targets at an editor offset.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.editor.Editor

interface DocumentationTargetProvider {
  fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget>
}
