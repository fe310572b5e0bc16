package com.intellij.platform.kernel.frontend.split

/** The frontend's remote-API switches: whether calls bypass causality data, and whether they carry the kernel clock. */
object FrontendRemoteApiProviderService {
  private val bypass = false

  @Volatile
  private var clock = true

  fun isBypassEnabled(): Boolean = bypass

  fun isClockEnabled(): Boolean = clock
}
