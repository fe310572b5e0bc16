package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.codeWithMe.model.remoteSettingsSession
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdclient.client.protocol

/** Builds one settings page for each backend page of the application or of the given project, once, and finds them by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor(private val session: ClientAppSession) {
  private val configurables = HashMap<String, ThinClientRemoteConfigurable>()

  @Synchronized
  fun getConfigurables(project: Project?): List<Configurable> {
    val settingsSession = session.protocol.remoteSettingsSession
    return settingsSession.configurables
      .filter { info -> info.projectId?.let { it.toProject() == project } ?: true }
      .map { info -> configurables.getOrPut(info.id) { ThinClientRemoteConfigurable(settingsSession, session, info) } }
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    getConfigurables(project).firstOrNull { (it as ThinClientRemoteConfigurable).id == id }

  companion object {
    private val KEY = Key.create<ThinClientRemoteSettingsConfigurationGroupsHelper>("ThinClientRemoteSettingsConfigurationGroupsHelper")

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = synchronized(session) {
      session.getUserData(KEY) ?: ThinClientRemoteSettingsConfigurationGroupsHelper(session).also { session.putUserData(KEY, it) }
    }
  }
}
