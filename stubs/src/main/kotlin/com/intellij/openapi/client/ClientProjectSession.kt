// Stand-in for the host's project-level client session.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

class ClientProjectSession(val appSession: ClientAppSession, val project: Project)
