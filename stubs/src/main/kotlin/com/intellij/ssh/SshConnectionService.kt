// Stand-in for the host's SSH service: connects to the user's running SSH agent through its socket.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.util.function.Supplier

class SshConnectionService {
  /** The agent's connector and a description of it, or null when no agent runs. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    val socket = System.getenv("SSH_AUTH_SOCK")
    if (socket.isNullOrEmpty() || !SSHAgentConnector.isConnectorAvailable(socket)) null
    else SSHAgentConnector(JNAUSocketFactory(), socket) to "ssh-agent at $socket"
  }

  companion object {
    private val instance = SshConnectionService()

    fun getInstance(): SshConnectionService = instance
  }
}
