// Stand-in for the rd client's lookup of the application's frontend session: the first one registered, if any.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

fun Application.getFrontendSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions().firstOrNull()
