package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.SshSignRequest
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class SshAgentConnectionTest {
  @Test
  fun chosenKeyIsServedByThePrivateAgent(@TempDir dir: Path) {
    val key = dir.resolve("id_test")
    val keygen = ProcessBuilder("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-C", "test-key", "-f", key.toString()).start()
    assertEquals(0, keygen.waitFor())
    val agent = IsolatedSshAgentConnector.createConnector(IsolatedSshAgentConnector.createIdeaAskPassSupport()) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
    agent.clearKeys()
    agent.addSshKey(key.toFile())

    val connection = SshAgentConnectionOverProxy(AgentProxy(agent))
    val requester = SshRequesterProcessInfo(1, "git", null, "git fetch")
    val identity = connection.requestIdentities(SshIdentitiesRequest(requester)).single()
    assertEquals("test-key", identity.comment)
    val result = connection.sign(SshSignRequest(requester, identity.blob, "data".toByteArray()))
    assertTrue((result as SuccessSignRequestResult).signature.isNotEmpty())
  }
}
