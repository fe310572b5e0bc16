package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ThinClientFileTransmissionTest {
  @Test
  fun sentFileIsReceivedUnderItsRequestOnly(@TempDir dir: Path) {
    val transmission = ThinClientFileTransmission(dir.resolve("transfers"))
    val file = Files.write(dir.resolve("payload.bin"), byteArrayOf(1, 2, 3)).toFile()
    transmission.sendFileAsync(file, FileTransmissionRequest("a", "payload.bin")).get()
    assertArrayEquals(byteArrayOf(1, 2, 3), transmission.receiveFile(FileTransmissionRequest("a", "payload.bin"))!!.readBytes())
    assertNull(transmission.receiveFile(FileTransmissionRequest("b", "payload.bin")))
  }
}
