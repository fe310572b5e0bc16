package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.exists

/** A private ssh-agent, started on first use, that holds only the keys added to it. */
class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: AskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  /** Environment that lets ssh-add ask for a key's passphrase through the user's ask-pass program. */
  class AskPassSupport(val environment: Map<String, String>)

  private val socket: Path by lazy { startAgent() }
  private val connector by lazy { SSHAgentConnector(JNAUSocketFactory(), socket.toString()) }

  private fun startAgent(): Path {
    val socket = Files.createTempDirectory("ssh-agent").resolve("agent.sock")
    val agent = ProcessBuilder(File(binariesDirectory(), "ssh-agent").path, "-D", "-a", socket.toString())
      .redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread {
      agent.destroy()
      Files.deleteIfExists(socket)
      Files.deleteIfExists(socket.parent)
    })
    val deadline = System.currentTimeMillis() + 5000
    while (!socket.exists()) {
      if (!agent.isAlive || System.currentTimeMillis() > deadline) throw IOException("ssh-agent did not start")
      Thread.sleep(20)
    }
    return socket
  }

  private fun sshAdd(vararg args: String) {
    val process = ProcessBuilder(listOf(File(binariesDirectory(), "ssh-add").path) + args).redirectErrorStream(true)
      .apply { environment()["SSH_AUTH_SOCK"] = socket.toString(); environment().putAll(askPassSupport.environment) }
      .start()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw IOException(output.trim())
  }

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = connector.isAvailable

  override fun query(buffer: Buffer) = connector.query(buffer)

  companion object {
    fun createIdeaAskPassSupport(): AskPassSupport =
      AskPassSupport(if (System.getenv("SSH_ASKPASS").isNullOrEmpty()) emptyMap() else mapOf("SSH_ASKPASS_REQUIRE" to "prefer"))

    fun createConnector(askPassSupport: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binariesDirectory)
  }
}
