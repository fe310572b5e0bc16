// Stand-in for the host's modality state and its coroutine-context element: the stand-in application runs every task on the event thread alike.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) : AbstractCoroutineContextElement(ModalityState) {
  companion object Key : CoroutineContext.Key<ModalityState> {
    private val ANY = ModalityState("any")
    private val NON_MODAL = ModalityState("nonModal")

    @JvmStatic
    fun any(): ModalityState = ANY

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    /** The stand-in runs with no modal dialog, so the current state is the non-modal one. */
    @JvmStatic
    fun current(): ModalityState = NON_MODAL
  }

  /** Whether a task of the given state may run now: any state may run in the non-modal one. */
  fun accepts(state: ModalityState): Boolean = this === NON_MODAL || this === state

  override fun toString(): String = name
}

fun ModalityState.asContextElement(): CoroutineContext = this
