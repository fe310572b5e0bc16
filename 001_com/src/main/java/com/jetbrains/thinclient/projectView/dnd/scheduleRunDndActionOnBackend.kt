package com.jetbrains.thinclient.projectView.dnd

import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the drag-and-drop action on the backend, then shows the pane's new tree. */
fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  val binding = pane.binding
  binding.lifetime.coroutineScope.launch {
    binding.model.runDndAction.startSuspending(binding.lifetime, action)
    withContext(Dispatchers.EDT) { pane.updateFromRoot() }
  }
}
