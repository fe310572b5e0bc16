package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.document.getTextControlId

/** Gives the backend's documentation target at an editor offset; each new target's session ends the one before. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : DocumentationTargetProvider {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun getNextLifetime(): Lifetime {
    current?.terminate()
    return LifetimeDefinition().also { next ->
      current = next
      project.lifetime.onTermination(next::terminate)
    }
  }

  override fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> {
    val editorId = editor.getTextControlId() ?: return emptyList()
    return listOf(ThinClientDocumentationTarget(this, editorId, offset))
  }
}
