package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/** Internal action: simulates a file transfer from the front end to the backend, with progress. */
class FrontendFileTransferSimulationAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    val fileName = "transfer-simulation-" + UUID.randomUUID()
    val fileSize = Registry.intValue("thinclient.transfer.simulation.kb", 1024, 1, 1 shl 20) * 1024L
    val transfer = FrontendFileTransferSimulationLaunchTransfer1(
      true, project, ThinClientFileTransmission.getInstance(), FileTransmissionRequest(fileName, fileName), fileName, fileSize)
    CoroutineScope(Dispatchers.Default).launch { transfer(this) }
  }
}
