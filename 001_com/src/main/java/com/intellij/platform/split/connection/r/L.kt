package com.intellij.platform.split.connection.r

/** What the host says of itself when a wire opens: its product name, flag bits, version, product code and plug-ins. */
class L(
  private val productName: String,
  private val flags: Int,
  private val version: String = "",
  private val productCode: String = "",
  private val plugins: List<K> = emptyList(),
) {
  fun r(flag: Int): Boolean = flags and flag != 0

  /** Whether the host's product is one of its plug-ins (flag 2). */
  fun r(): Boolean = r(2)

  fun K(): String = productName

  fun V(): String = version

  fun Q(): String = productCode

  fun w(): List<K> = plugins
}
