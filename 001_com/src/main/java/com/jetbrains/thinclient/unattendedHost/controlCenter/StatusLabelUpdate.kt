package com.jetbrains.thinclient.unattendedHost.controlCenter

import org.jetbrains.annotations.Nls

/** A new state for the host menu's status label: its kind and the message shown. */
data class StatusLabelUpdate(val kind: Kind, val message: @Nls String?) {
  enum class Kind { INFO, WARNING, ERROR }
}
