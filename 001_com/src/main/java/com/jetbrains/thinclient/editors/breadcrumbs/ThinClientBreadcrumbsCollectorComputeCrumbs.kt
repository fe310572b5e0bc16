/*
 * Starts a breadcrumbs computation by setting the crumb session on the editor's text control model
 * to the given offset.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

internal class ThinClientBreadcrumbsCollectorComputeCrumbs(private val editor: Editor, private val offset: Int) {
  fun execute() {
    // A missing model or crumb session makes execute a silent no-op.
    val model = editor.getTextControlModel() ?: return
    val crumbSession = model.getCrumbsSession() ?: return
    crumbSession.set(CrumbSession(offset, 0))
  }
}
