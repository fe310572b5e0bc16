// Stand-in for the rd platform's language-split diagnostic: the modules of a plug-in on one side and their extensions.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor

class RdLanguageSplitHelper(private val side: Companion.ModuleType) {
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo {
    val modules = descriptor.moduleExtensions.map { (moduleName, epNames) ->
      ModuleInfo(moduleName, side, epNames.map { ExtensionInfo(it, WhereItRuns.forSide(side), true, Severity.INFO, emptyList()) })
    }
    return ModulesInfo(modules, emptyList())
  }

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class Severity { INFO, ERROR }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(ModuleType.entries.toSet());

      companion object {
        fun forSide(side: ModuleType): WhereItRuns = when (side) {
          ModuleType.FE -> FRONTEND
          ModuleType.BE -> BACKEND
          ModuleType.COMMON -> COMMON
        }
      }
    }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val allowed: Boolean, val severity: Severity,
                             val implementationList: List<String>)

    data class ModuleInfo(val moduleName: String, val type: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
