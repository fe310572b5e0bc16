// Stand-in for the rd platform's language-split call to the backend: the backend side registers its modules' info per plug-in.
package com.jetbrains.rd.platform.codeWithMe.lang

import java.util.concurrent.ConcurrentHashMap

class RdLanguageSplitRpc {
  val backendModules: MutableMap<String, RdLanguageSplitHelper.Companion.ModulesInfo> = ConcurrentHashMap()

  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    backendModules[backendPluginId] ?: RdLanguageSplitHelper.Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    private val instance = RdLanguageSplitRpc()

    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
