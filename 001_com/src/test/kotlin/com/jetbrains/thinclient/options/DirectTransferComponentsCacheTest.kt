package com.jetbrains.thinclient.options

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class DirectTransferComponentsCacheTest {
  @Test
  fun componentPushedOutIsHandedToItsCallbackWhileRecentOnesStay() {
    val cache = ThinClientRemoteSettingsManager.DirectTransferComponentsCache(2)
    val disposed = mutableListOf<String>()
    val (first, second, third) = listOf(JLabel("1"), JLabel("2"), JLabel("3"))
    cache.putAsFirst(first) { disposed += "1" }
    cache.putAsFirst(second) { disposed += "2" }
    cache.putAsFirst(first) { disposed += "1" } // shown again: now the newest
    cache.putAsFirst(third) { disposed += "3" }

    assertEquals(listOf("2"), disposed)
    assertFalse(cache.contains(second))
    assertTrue(cache.contains(first) && cache.contains(third))
  }
}
