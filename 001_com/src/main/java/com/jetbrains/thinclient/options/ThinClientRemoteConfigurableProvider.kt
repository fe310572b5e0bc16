package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.project.Project

/** Supplies the Settings dialog of a project with the backend's settings pages of every client session. */
class ThinClientRemoteConfigurableProvider(private val project: Project) : ConfigurableProvider {
  override fun createConfigurables(): List<Configurable> =
    ClientSessionsManager.getAppSessions().flatMap { ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(it).getConfigurables(project) }
}
