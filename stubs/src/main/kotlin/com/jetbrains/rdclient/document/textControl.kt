// Stand-in for the host's link from an editor to its backend text-control model.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

val TEXT_CONTROL_MODEL_KEY: Key<TextControlModel> = Key.create("rdclient.textControlModel")

fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL_KEY)

val TEXT_CONTROL_ID_KEY: Key<com.jetbrains.rd.ide.model.TextControlId> = Key.create("rdclient.textControlId")

fun Editor.getTextControlId(): com.jetbrains.rd.ide.model.TextControlId? = getUserData(TEXT_CONTROL_ID_KEY)
