package com.jetbrains.thinclient.connection

/** Something a link can be connected to. */
interface ConnectionTarget {
  val displayName: String

  suspend fun connect()
}
