package com.intellij.platform.split.connection.w

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.w.w.w.L
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property

/** A client's wire to the host, with the scheduler its protocol runs on: it runs over one transport at a time and is connected while that transport is open. */
abstract class M(val name: String, val clientId: ClientId, val scheduler: IScheduler) : IWire {
  private val state = Property<J>(x)

  override val connected = Property(false)

  @Volatile
  private var transport: L? = null

  fun r(): IProperty<J> = state

  /** The transport the wire runs over now. */
  fun transport(): L? = transport

  /** Carries the wire over the given transport from now on. */
  fun r(newTransport: L) {
    transport = newTransport
    newTransport.onClose { if (transport === newTransport) setState(x) }
    w()
  }

  /** Starts the wire: connected if its transport is open. */
  fun w() {
    setState(if (transport?.isOpen() == true) b else x)
  }

  protected fun setState(newState: J) {
    state.set(newState)
    connected.set(newState == b)
  }
}
