package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.r.Q

/** Where the application keeps the connection's launch parameters and the host's product name. */
object ConnectionDataKeys {
  val settingsKey: Key<Q> = Key.create("thinclient.connection.settings")
  val hostInfoKey: Key<String> = Key.create("thinclient.connection.host")
}
