// Stand-in for the host's rule that tells whether an editor is bound to the backend.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Set by whoever opens an editor over a backend document. */
val BIND_TO_BACKEND_KEY: Key<Boolean> = Key.create("rpc.bindToBackend")

fun shouldBindToBackend(editor: Editor): Boolean = editor.getUserData(BIND_TO_BACKEND_KEY) == true
