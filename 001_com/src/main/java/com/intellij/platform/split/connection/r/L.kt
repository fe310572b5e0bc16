package com.intellij.platform.split.connection.r

/** What the host says of itself when a wire opens: its product name and flag bits. */
class L(private val productName: String, private val flags: Int) {
  fun r(flag: Int): Boolean = flags and flag != 0

  fun K(): String = productName
}
