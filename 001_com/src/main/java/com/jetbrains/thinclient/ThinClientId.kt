package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** This client's id, the same for the whole run, and the id its own protocol sessions use. */
object ThinClientId {
  private val instance = ClientId(System.getProperty("thinclient.id") ?: UUID.randomUUID().toString())

  const val fakeProtocolId: String = "ThinClient"

  fun getInstance(): ClientId = instance
}
