// Stand-in for the backend's file-transfer simulation call: records each transfer it is asked to launch.
package com.jetbrains.rd.platform.codeWithMe.demo

import java.util.concurrent.CopyOnWriteArrayList

class FileTransferSimulationApi {
  data class Transfer(val front2Back: Boolean, val fileName: String, val fileSize: Long)

  val launched: MutableList<Transfer> = CopyOnWriteArrayList()

  suspend fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    launched += Transfer(front2Back, fileName, fileSize)
  }

  companion object {
    private val instance = FileTransferSimulationApi()

    fun getInstance(): FileTransferSimulationApi = instance
  }
}
