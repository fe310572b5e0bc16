package com.intellij.platform.kernel.frontend.split

/** The frontend's remote-API switches: whether calls bypass causality data, and whether they carry the kernel clock. */
object FrontendRemoteApiProviderService {
  @Volatile
  private var bypass = false

  @Volatile
  private var clock = true

  fun isBypassEnabled(): Boolean = bypass

  fun setBypassEnabled(enabled: Boolean) {
    bypass = enabled
  }

  fun isClockEnabled(): Boolean = clock
}
