package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Path
import kotlin.io.path.exists

/** Finds the directory that holds ssh-agent and ssh-add: the first one on PATH. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() {
      val agent = if (File.separatorChar == '\\') "ssh-agent.exe" else "ssh-agent"
      return System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }
               .map { Path.of(it) }.firstOrNull { it.resolve(agent).exists() } ?: Path.of("/usr/bin")
    }
}
