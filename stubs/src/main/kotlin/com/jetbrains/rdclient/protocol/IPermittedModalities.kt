// Stand-in for the host's list of modal states under which protocol messages are handled.
package com.jetbrains.rdclient.protocol

import java.awt.KeyboardFocusManager
import java.awt.Window
import java.util.Collections
import java.util.WeakHashMap

class IPermittedModalities private constructor() {
  private val permitted = Collections.newSetFromMap(WeakHashMap<Window, Boolean>())

  /** Lets the protocol be pumped while the current modal window is shown. */
  fun allowPumpProtocolUnderCurrentModality() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow?.let { permitted.add(it) }
  }

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
