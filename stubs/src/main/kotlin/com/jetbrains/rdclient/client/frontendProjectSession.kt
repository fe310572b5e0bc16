// Stand-in for the host's frontend session of a project and the protocol model it shares with the backend.
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.ProjectModel

class FrontendProjectSession internal constructor(val project: Project) {
  internal val model = ProjectModel()
}

private val SESSION_KEY = Key.create<FrontendProjectSession>("rdclient.frontendProjectSession")

val Project.frontendProjectSession: FrontendProjectSession
  get() = synchronized(this) { getUserData(SESSION_KEY) ?: FrontendProjectSession(this).also { putUserData(SESSION_KEY, it) } }

val FrontendProjectSession.protocolModel: ProjectModel get() = model
