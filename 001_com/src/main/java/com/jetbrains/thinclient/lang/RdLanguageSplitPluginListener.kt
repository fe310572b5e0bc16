package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.runBlockingCancellable

/** Checks each plug-in that loads against its backend side and logs the mandatory extensions missing on either side. */
class RdLanguageSplitPluginListener : DynamicPluginListener {
  override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
    val pluginId = pluginDescriptor.pluginId.idString
    val info = runBlockingCancellable { RdLanguageSplitFrontendHelper.collectAllModulesInfo(pluginDescriptor, pluginId) }
    for (extension in info.missingMandatoryExtensions) {
      LOG.warn("$pluginId: missing mandatory extension ${extension.epName} (runs on ${extension.whereItRuns})")
    }
  }

  companion object {
    private val LOG = Logger.getInstance(RdLanguageSplitPluginListener::class.java)
  }
}
