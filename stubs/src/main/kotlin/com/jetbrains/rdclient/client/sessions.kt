// Stand-in for the rd client's session factories.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.ProjectImpl
import com.jetbrains.rd.framework.IProtocol

fun createAppSession(clientId: String, application: ApplicationImpl, protocol: IProtocol): ClientAppSession =
  ClientAppSession(clientId, application, protocol)

fun createDefaultProjectSession(appSession: ClientAppSession): ClientProjectSession =
  ClientProjectSession(appSession, ProjectImpl("Default"))
