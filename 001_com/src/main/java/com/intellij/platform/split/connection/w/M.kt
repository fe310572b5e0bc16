package com.intellij.platform.split.connection.w

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.w.w.w.L
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A client's wire to the host: it runs over one transport at a time and is connected while that transport is open. */
open class M(val name: String, val clientId: ClientId) {
  private val state = Property<J>(x)

  @Volatile
  private var transport: L? = null

  fun r(): IProperty<J> = state

  /** Carries the wire over the given transport from now on. */
  fun r(newTransport: L) {
    transport = newTransport
    newTransport.onClose { if (transport === newTransport) state.set(x) }
    w()
  }

  /** Starts the wire: connected if its transport is open. */
  fun w() {
    state.set(if (transport?.isOpen() == true) b else x)
  }
}
