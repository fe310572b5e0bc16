/*
 * Decides whether a frontend editor binds to the backend text control: YES when
 * shouldBindToBackend agrees, otherwise undecided.
 */
package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.shouldBindToBackend
import com.intellij.openapi.editor.Editor
import com.intellij.util.ThreeState
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy

internal class ThinClientFileTypeEditorBindingPolicy : FrontendTextControlBindingPolicy {
  override fun shouldBind(editor: Editor): ThreeState {
    if (shouldBindToBackend(editor)) {
      return ThreeState.YES
    }
    // UNSURE rather than NO leaves the decision open.
    return ThreeState.UNSURE
  }
}
