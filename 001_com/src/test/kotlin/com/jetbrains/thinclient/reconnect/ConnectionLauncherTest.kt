package com.jetbrains.thinclient.reconnect

import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.connection.ConnectionFailed
import com.jetbrains.thinclient.reconnect.connection.VersionMismatch
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import java.net.URI

// A link that leads to a connection builds ClientConnection, whose hidden string table stops it loading; only the refusals run here.
class ConnectionLauncherTest {
  @Test
  fun linkWithoutHostFailsAndOtherServerBuildMismatches() {
    assertInstanceOf(ConnectionFailed::class.java, ConnectionLauncher.connect(ConnectionFlowArguments("user", URI("tcp:/path"))))
    ConnectionLauncher.clientBuild = "243.1"
    val mismatch = ConnectionLauncher.connect(ConnectionFlowArguments("user", URI("tcp://host:5990/?build=251.2")))
    assertInstanceOf(VersionMismatch::class.java, mismatch)
    assertEquals("251.2" to "243.1", (mismatch as VersionMismatch).serverBuild() to mismatch.clientBuild())
  }
}
