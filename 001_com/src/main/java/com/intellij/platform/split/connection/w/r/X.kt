package com.intellij.platform.split.connection.w.r

/** How wire statistics are gathered: as one total, or per protocol entity. */
enum class X {
  Total,
  PerEntity,
}
