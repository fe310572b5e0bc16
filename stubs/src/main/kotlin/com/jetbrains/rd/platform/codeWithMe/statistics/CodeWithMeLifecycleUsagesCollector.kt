// Stand-in for the rd platform's lifecycle usage statistics: logs each event.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleLogger::class.java)

    fun onReconnectionSucceeded(
      isUnattended: Boolean, isClient: Boolean, connectionName: String, pingDirect: Int, pingUiThread: Int,
      durationMs: Long, connectionType: String, flowType: String,
    ) {
      LOG.info("reconnection succeeded: $connectionName ($connectionType, $flowType, unattended $isUnattended, client $isClient) " +
               "in $durationMs ms, ping $pingDirect/$pingUiThread ms")
    }

    fun onReconnectionFailed(sessionId: String, isClient: Boolean, connectionType: String, pingDirect: Int, pingUiThread: Int) {
      LOG.info("reconnection failed: $sessionId ($connectionType, client $isClient), ping $pingDirect/$pingUiThread ms")
    }

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: com.intellij.codeWithMe.ClientId) {
      LOG.info("initial connection succeeded: ${clientId.value} (unattended $isUnattended)")
    }

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: com.intellij.codeWithMe.ClientId) {
      LOG.info("initial connection failed: ${clientId.value} (unattended $isUnattended)")
    }
  }
}
