// Stand-in for the host's plugin manager: the plugins the user disabled; the stand-in host loads plug-ins through its launcher and keeps no descriptors.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.concurrent.ConcurrentHashMap

object PluginManagerCore {
  val disabledPlugins: MutableSet<PluginId> = ConcurrentHashMap.newKeySet()

  @JvmStatic
  fun isDisabled(id: PluginId): Boolean = id in disabledPlugins

  @JvmStatic
  fun getPlugins(): List<IdeaPluginDescriptor> = emptyList()
}
