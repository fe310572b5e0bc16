package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CompletableFuture

private val LOG = logger<FrontendFileTransferSimulationAction>()

/** Makes a local file of the given size to send. */
internal class CreateFileTask(private val fileSize: Long) : suspend (CoroutineScope) -> File {
  override suspend fun invoke(scope: CoroutineScope): File =
    File.createTempFile("transfer-simulation", ".bin").also { RandomAccessFile(it, "rw").use { file -> file.setLength(fileSize) } }
}

internal class AwaitFutureTask(private val future: CompletableFuture<*>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    future.await()
  }
}

internal class CleanupFileTask(private val file: File) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    file.delete()
  }
}

/** Asks the backend to send a file of the given size. */
internal class LaunchRemoteTransferTask(private val fileName: String, private val fileSize: Long) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
  }
}

internal class ReceiveFileTask(private val service: ThinClientFileTransmission, private val request: FileTransmissionRequest)
  : suspend (CoroutineScope) -> File? {
  override suspend fun invoke(scope: CoroutineScope): File? = service.receiveFile(request)
}

/** Reports the received file and removes it. */
internal class ReceivedFileTask(private val file: File) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    LOG.info("received ${file.name}: ${file.length()} bytes")
    file.delete()
  }
}
