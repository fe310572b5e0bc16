package com.jetbrains.thinclient

import com.intellij.ide.plugins.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PluginXmlTest {
  @Test
  fun everyRegisteredClassLoadsWithoutInitialisationAsItsHostType() {
    val loader = javaClass.classLoader
    val url = PluginDescriptors.urls(loader).single { it.path.contains("001_com") }
    val entries = PluginDescriptors.read(url)
    assertTrue(entries.isNotEmpty())
    for (entry in entries) {
      val type = Class.forName(entry.className, false, loader)
      assertTrue(Class.forName(entry.hostType, false, loader).isAssignableFrom(type), "$entry")
    }
  }
}
