package com.intellij.platform.split.connection.w

/** The state of a wire. */
sealed class J

/** Not connected yet, or no longer. */
data object x : J()

/** Connected. */
data object b : J()
