package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.CompletableFuture

/** Moves files between the two sides of a session through a transfer folder, one file per request. */
class ThinClientFileTransmission(private val transferDir: Path) {
  private fun target(request: FileTransmissionRequest): Path = transferDir.resolve(request.id)

  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> = CompletableFuture.supplyAsync {
    Files.createDirectories(transferDir)
    Files.copy(file.toPath(), target(request), StandardCopyOption.REPLACE_EXISTING)
    Unit
  }

  /** The file the other side sent for [request], or null when none arrived. */
  fun receiveFile(request: FileTransmissionRequest): File? = target(request).toFile().takeIf { it.isFile }

  companion object {
    private val instance = ThinClientFileTransmission(Path.of(System.getProperty("java.io.tmpdir"), "thinclient-transfers"))

    fun getInstance(): ThinClientFileTransmission = instance
  }
}
