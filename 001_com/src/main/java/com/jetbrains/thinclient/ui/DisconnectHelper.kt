package com.jetbrains.thinclient.ui

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.link.LinkConnectionLoop

/** Ends the client's connection. */
object DisconnectHelper {
  fun forceDisconnect() {
    application.service<LinkConnectionLoop>().request(LinkConnectionLoop.Disconnect)
  }
}
