package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.w.b
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.connection.ClientConnection
import com.jetbrains.thinclient.reconnect.ClientSessionInitializer
import com.jetbrains.thinclient.reconnect.ReconnectLoop
import com.jetbrains.thinclient.reconnect.ReconnectionController
import com.jetbrains.thinclient.reconnect.ThinClientConnector
import com.jetbrains.thinclient.reconnect.ConnectionSettings
import com.jetbrains.thinclient.reconnect.environment.LinkEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.URI

/** Takes link requests one by one and keeps the connection they ask for. */
class LinkConnectionLoop(val userName: String = System.getProperty("user.name")) {
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionSettings>, val job: Job)

  data object Disconnect : Request

  data class NewConnection(val url: URI) : Request

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val requests = Channel<Request>(Channel.UNLIMITED)

  init {
    scope.launch {
      requests.receiveAsFlow().collect(ConnectionTrackerCollector(kotlin.jvm.internal.Ref.ObjectRef(), kotlin.jvm.internal.Ref.ObjectRef(), this@LinkConnectionLoop, this))
    }
  }

  fun request(request: Request) {
    requests.trySend(request)
  }

  fun terminate() {
    requests.close()
    scope.cancel()
  }

  suspend fun monitorConnection(flow: MutableStateFlow<ConnectionSettings>, connection: ClientConnection) {
    connection.connect()
    LinkEnvironment.session().statusTracker().publish(connection.displayName)
    coroutineScope {
      launch { connection.applyUserName(flow, userName) }
      runSession(flow)
    }
  }

  /** Connects to the host and starts the client session, which reconnects when the wire drops; it ends with the job. */
  private suspend fun runSession(flow: MutableStateFlow<ConnectionSettings>) {
    val lifetime = LifetimeDefinition()
    try {
      val session = ThinClientConnector(lifetime, ConnectionProgressWindow(), SecureWirePinHandler()).connect(flow.value)
      ClientSessionInitializer.launchSession(session) {
        session.transport().r().nextValue { it != b }
        ReconnectLoop(flow, ReconnectionController(session), session.pingTracker())(this)
      }
    }
    finally {
      lifetime.terminate()
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** The flow type statistics report for connections opened from a link. */
const val remDevLinkFlowType: String = "link"
