package com.intellij.platform.split.connection.r

/** Tells the kind of connection the launch parameters describe, as statistics name it. */
object V {
  fun r(parameters: Q): String = if (parameters.r()) "unattended" else "direct"
}
