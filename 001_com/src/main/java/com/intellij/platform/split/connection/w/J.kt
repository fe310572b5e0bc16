package com.intellij.platform.split.connection.w

/** The state of a wire. */
sealed class J

/** Not connected yet, or no longer. */
data object x : J()

/** Connected. */
data object b : J()

/** The host did not answer in time. */
data object E : J()

/** The host rejected the client, for the reason given. */
data class D(private val reason: String) : J() {
  fun r(): String = reason
}

/** The wire failed with an error. */
data class f(private val error: Throwable) : J() {
  fun r(): Throwable = error
}
