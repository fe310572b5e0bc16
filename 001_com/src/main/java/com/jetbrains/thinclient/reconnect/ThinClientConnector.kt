/*
 * Opens a client connection in stages and returns a ConnectionHandler for it. connect resolves
 * connection info, opens a transport and registers it, then opens a wire on that transport and
 * waits for its first state other than x. createSession then builds an rd Protocol, the
 * application session and the default-project session on top of that wire. Every stage is bound to
 * the constructor's lifetime. stateFlow is set to RESTARTING by restart and to TERMINATED when the
 * nested lifetime from createNested ends. Log, span and error texts come from a companion cache
 * that decodeString fills lazily from entries that unpackStrings writes when the class loads.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.errors.ConnectionFailedException
import com.jetbrains.thinclient.reconnect.errors.ConnectionRejectedException
import com.jetbrains.thinclient.reconnect.wire.readHostIdentity
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import java.net.URI
import java.util.concurrent.CancellationException

/**
 * The lifetime bounds everything this class creates. The progress window is passed only to
 * ConnectionInfoResolver.resolve. The pin handler answers the pin callback that the wire raises.
 */
class ThinClientConnector internal constructor(
  private val lifetime: Lifetime,
  private val window: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler
) {
  /**
   * Holds string tables that every instance shares and fills them once, when the class is
   * initialized.
   */
  companion object {
    /**
     * Has 49 slots. The second unpackStrings call starts at the index the first call returned, so
     * the two batches fill consecutive slots.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(49).also {
      val count = unpackStrings("", 5, 32, it, 0)
      unpackStrings("", 2, 41, it, count)
    }

    /**
     * Uses the same indexes as encodedStrings. A null slot means that entry has not been decoded
     * yet.
     */
    private val decodedStrings = arrayOfNulls<String>(49)

    private val LOG = logger<Companion>()

    // Unpacks length-prefixed encoded chunks of packed into target, starting at start; returns the next free index.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var index = 0
      // Each pass decodes the chunk of length chars that starts at index. The char right after the
      // chunk holds the next chunk's length, so a length can be as large as a char code.
      while (true) {
        val chars = packed.substring(index, index + length).toCharArray()
        var position = 0
        do {
          // The mask repeats every 7 positions; position 8 gives 8 % 7 = 1, so mask 29. Each char
          // is XORed with key xor mask, and key stays the same for the whole call.
          val mask = when (position % 7) {
            0 -> 13
            1 -> 29
            2 -> 60
            3 -> 17
            4 -> 3
            5 -> 113
            else -> 39
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        }
        while (position < chars.size)
        // Interning makes equal decoded entries share one String instance.
        target[count++] = String(chars).intern()
        index += length
        // Returns the next free slot, which the caller passes as start for the next batch.
        if (index >= packed.length) return count
        length = packed[index].code
        index++
      }
    }

    // Decodes an entry of encodedStrings on first use and caches the result.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The 0xffff mask keeps the index non-negative, but it must also fall within 0..48, the size
      // of both arrays, or the array access throws.
      val index = (selector xor salt xor 0xffff8ef7L.toInt()) and 0xffff
      // Decoding happens only on the first request for an index. Later calls with the same index
      // return the cached string, whatever seed they pass.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // Looks up shift in a 256-entry table keyed by the low byte of the first encoded char. The
        // else branch covers only 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 216
          1 -> 151
          2 -> 92
          3 -> 45
          4 -> 182
          5 -> 124
          6 -> 178
          7 -> 34
          8 -> 9
          9 -> 7
          10 -> 217
          11 -> 201
          12 -> 205
          13 -> 46
          14 -> 198
          15 -> 88
          16 -> 84
          17 -> 5
          18 -> 75
          19 -> 253
          20 -> 226
          21 -> 50
          22 -> 112
          23 -> 243
          24 -> 223
          25 -> 62
          26 -> 206
          27 -> 21
          28 -> 238
          29 -> 13
          30 -> 39
          31 -> 228
          32 -> 144
          33 -> 118
          34 -> 31
          35 -> 85
          36 -> 25
          37 -> 64
          38 -> 40
          39 -> 72
          40 -> 103
          41 -> 55
          42 -> 44
          43 -> 108
          44 -> 14
          45 -> 245
          46 -> 132
          47 -> 196
          48 -> 247
          49 -> 36
          50 -> 158
          51 -> 222
          52 -> 117
          53 -> 159
          54 -> 129
          55 -> 214
          56 -> 209
          57 -> 154
          58 -> 135
          59 -> 122
          60 -> 37
          61 -> 161
          62 -> 74
          63 -> 191
          64 -> 18
          65 -> 219
          66 -> 136
          67 -> 82
          68 -> 179
          69 -> 52
          70 -> 147
          71 -> 177
          72 -> 225
          73 -> 152
          74 -> 81
          75 -> 149
          76 -> 70
          77 -> 251
          78 -> 41
          79 -> 252
          80 -> 87
          81 -> 116
          82 -> 202
          83 -> 254
          84 -> 94
          85 -> 90
          86 -> 28
          87 -> 42
          88 -> 197
          89 -> 255
          90 -> 213
          91 -> 155
          92 -> 153
          93 -> 23
          94 -> 48
          95 -> 68
          96 -> 183
          97 -> 139
          98 -> 145
          99 -> 10
          100 -> 86
          101 -> 61
          102 -> 250
          103 -> 172
          104 -> 110
          105 -> 49
          106 -> 134
          107 -> 104
          108 -> 212
          109 -> 15
          110 -> 24
          111 -> 215
          112 -> 224
          113 -> 1
          114 -> 83
          115 -> 137
          116 -> 249
          117 -> 0
          118 -> 32
          119 -> 232
          120 -> 188
          121 -> 51
          122 -> 76
          123 -> 38
          124 -> 138
          125 -> 190
          126 -> 73
          127 -> 58
          128 -> 244
          129 -> 33
          130 -> 235
          131 -> 166
          132 -> 195
          133 -> 77
          134 -> 2
          135 -> 80
          136 -> 114
          137 -> 16
          138 -> 204
          139 -> 164
          140 -> 230
          141 -> 93
          142 -> 120
          143 -> 203
          144 -> 47
          145 -> 227
          146 -> 71
          147 -> 146
          148 -> 91
          149 -> 121
          150 -> 200
          151 -> 160
          152 -> 60
          153 -> 162
          154 -> 4
          155 -> 208
          156 -> 241
          157 -> 242
          158 -> 157
          159 -> 57
          160 -> 119
          161 -> 65
          162 -> 11
          163 -> 234
          164 -> 89
          165 -> 180
          166 -> 140
          167 -> 107
          168 -> 79
          169 -> 105
          170 -> 20
          171 -> 19
          172 -> 95
          173 -> 96
          174 -> 66
          175 -> 53
          176 -> 185
          177 -> 175
          178 -> 99
          179 -> 194
          180 -> 163
          181 -> 106
          182 -> 246
          183 -> 187
          184 -> 98
          185 -> 102
          186 -> 123
          187 -> 35
          188 -> 174
          189 -> 126
          190 -> 186
          191 -> 218
          192 -> 69
          193 -> 109
          194 -> 59
          195 -> 30
          196 -> 43
          197 -> 142
          198 -> 143
          199 -> 29
          200 -> 17
          201 -> 8
          202 -> 189
          203 -> 239
          204 -> 220
          205 -> 210
          206 -> 111
          207 -> 231
          208 -> 100
          209 -> 167
          210 -> 207
          211 -> 211
          212 -> 240
          213 -> 171
          214 -> 97
          215 -> 141
          216 -> 248
          217 -> 3
          218 -> 229
          219 -> 181
          220 -> 115
          221 -> 150
          222 -> 67
          223 -> 125
          224 -> 12
          225 -> 199
          226 -> 22
          227 -> 168
          228 -> 176
          229 -> 27
          230 -> 113
          231 -> 193
          232 -> 237
          233 -> 184
          234 -> 192
          235 -> 148
          236 -> 170
          237 -> 127
          238 -> 128
          239 -> 131
          240 -> 233
          241 -> 173
          242 -> 63
          243 -> 54
          244 -> 130
          245 -> 221
          246 -> 156
          247 -> 6
          248 -> 165
          249 -> 78
          250 -> 169
          251 -> 56
          252 -> 26
          253 -> 236
          254 -> 133
          else -> 101
        }
        // The even and odd keys come from the low and second bytes of seed xor salt, minus shift,
        // wrapped into 0..255. For example, a low byte of 10 with a shift of 50 gives -40, which
        // wraps to 216.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Chars at even and odd positions use separate keys. After a char is decoded, its key is
        // rotated right by 3 bits within a byte and XORed with that decoded char. So each output
        // depends on every earlier output of the same parity. For a key of 1, the rotation gives
        // 32.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Reads the client id once, at construction. Both clientIdString and every registration in this
   * class use this value.
   */
  private val clientId = ThinClientId.getInstance()

  /**
   * Built from a decoded prefix and clientId.value. It is passed to establishConnection, used as
   * the wire's name argument, and appears in logs.
   */
  private val clientIdString: String =
    decodeString(1582539180 - (-29951).toChar().code, 1582539180 - 14593, 69435153750108L.toInt()) + clientId.value

  /**
   * Kotlin runs property initializers in declaration order, so this line must stay below
   * clientIdString. Moved above it, it would read an unset value.
   */
  private val logPrefix: String =
    decodeString(1582539180 - (-29950).toChar().code, -1582539180 - -(-25900).toChar().code, 69435153750108L.toInt()) + clientIdString

  /**
   * Starts as NOT_TERMINATED. Only restart and the termination callback from createNested write to
   * it.
   */
  private val stateFlow = MutableStateFlow(ConnectionState.NOT_TERMINATED)

  /**
   * Only logs and sets RESTARTING. No lifetime, wire or session is touched here.
   */
  fun restart() {
    LOG.info(decodeString(1328132310 + 10160, -1328132310 - 17600, 48677831202419L.toInt()))
    stateFlow.value = ConnectionState.RESTARTING
  }

  /**
   * Returns a child of lifetime. When that child ends, it logs a warning and sets stateFlow to
   * TERMINATED. openWire passes it into the session it creates.
   */
  private fun createNested(): LifetimeDefinition {
    return lifetime.createNested().also {
      it.onTerminationOrNow {
        LOG.warn(decodeString(1819775880 + 17860, 1819775880 + 8279, 3227995625369L.toInt()))
        stateFlow.value = ConnectionState.TERMINATED
      }
    }
  }

  /**
   * Wraps all stages in one tracing span, with one event per finished stage. Cancellation is
   * rethrown without marking the span as an error. Any other throwable sets ERROR status before
   * rethrowing. The finally block ends the span on every path.
   */
  internal suspend fun connect(initialConnectionSettings: ConnectionSettings): ConnectionHandler {
    val seed = 93569398060430L
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decodeString(759419580 + 26814, 759419580 + 28332, seed.toInt()))
      .startSpan()
    return try {
      span.makeCurrent().use {
        // The transport and the connection share a single lifetime, because transportLifetime is
        // just an alias.
        val transportLifetime = lifetime
        val connectionInfo = ConnectionInfoResolver.resolve(transportLifetime, initialConnectionSettings, window)
        span.addEvent(decodeString(759419580 + 26819, -759419580 + -(-22217).toChar().code, seed.toInt()))
        val transport = establishConnection(lifetime, transportLifetime, clientIdString, connectionInfo)
        span.addEvent(decodeString(759419580 + 26818, 759419580 + 21699, seed.toInt()))
        val wire = openWire(initialConnectionSettings.uri(), connectionInfo, transport)
        span.addEvent(decodeString(759419580 + 26805, -759419580 - 14494, seed.toInt()))
        // The wire is registered for statistics before the session is built, and stays registered
        // for the whole lifetime.
        WireStatsRegistryService.getInstance().registerWire(lifetime, wire)
        createSession(wire, connectionInfo)
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  /**
   * Creates a factory bound to transportLifetime and configures it with connectionInfo.r(). It
   * then creates the transport under connectionLifetime and passes it, with clientId and the
   * connection registry, to Q.r. The type of the result decides the outcome: t returns the
   * transport. Both b and null call transport.r().L() first and then throw
   * ConnectionFailedException. The b message includes id, and the null message starts with the
   * transport's name.
   */
  private suspend fun establishConnection(
    connectionLifetime: Lifetime,
    transportLifetime: Lifetime,
    id: String,
    connectionInfo: com.intellij.platform.split.connection.r.M
  ): com.intellij.platform.split.connection.w.w.w.L {
    val seed = 106630098689461L
    val transportFactory = com.intellij.platform.split.connection.w.w.w.R(transportLifetime)
    transportFactory.r(connectionInfo.r())
    val transport = transportFactory.r(connectionLifetime)
    LOG.info(decodeString(1054327080 + 21024, -1054327080 - 18760, seed.toInt()) + transport.name)
    val result = com.intellij.platform.split.connection.w.r.Q.r(
      clientId,
      ConnectionServices.current().connectionRegistry(),
      transport
    )
    return when (result) {
      is com.intellij.platform.split.connection.w.r.t -> {
        LOG.info(transport.name + decodeString(1054327080 + 21025, -1054327080 - 32504, seed.toInt()))
        transport
      }
      is com.intellij.platform.split.connection.w.r.b -> {
        transport.r().L()
        throw ConnectionFailedException(
          decodeString(1054327080 + 21030, 1054327080 + (-27663).toChar().code, seed.toInt()) + id +
          decodeString(1054327080 + 21031, -1054327080 - 23845, seed.toInt())
        )
      }
      null -> {
        transport.r().L()
        throw ConnectionFailedException(
          transport.name + decodeString(1054327080 + 21028, 1054327080 + (-27026).toChar().code, seed.toInt())
        )
      }
    }
  }

  /**
   * The URL for password auth is settings.w()?.r(), and it falls back to initialUrl when that is
   * null. The pin callback ignores its first two arguments and passes only the pin to pinHandler.
   */
  private suspend fun openWire(
    initialUrl: URI,
    connectionInfo: com.intellij.platform.split.connection.r.M,
    transportInfo: com.intellij.platform.split.connection.w.w.w.L,
  ): com.intellij.platform.split.connection.w.M {
    val seed = 88717958367010L
    LOG.info(decodeString(-1113832860 + -(-1889).toChar().code, 1113832860 + (-3044).toChar().code, seed.toInt()) + clientIdString)
    val settings = connectionInfo.r()
    val url = settings.w()?.r() ?: initialUrl.toString()
    val wire = com.intellij.platform.split.connection.w.r.P(
      lifetime,
      RdDispatcher(lifetime),
      clientIdString,
      clientId,
      transportInfo,
      false,
      null,
      { _, _, pin -> pinHandler.handlePin(pin) },
      ThinClientPasswordAuthHandler(url),
      settings.r(),
    )
    // Logs every state transition for the whole lifetime. prevState.asNullable is null on the
    // first notification, because there is no earlier state yet.
    wire.r().adviseWithPrev(lifetime) { prevState, state ->
      val lambdaSeed = 132665699537509L
      LOG.info(
        decodeString(1545184230 + (-1836).toChar().code, -1545184230 + -(-1775).toChar().code, lambdaSeed.toInt()) +
        prevState.asNullable +
        decodeString(1545184230 + (-1835).toChar().code, 1545315300 - (-8560).toChar().code, lambdaSeed.toInt()) +
        state
      )
    }
    LOG.info(decodeString(-1113832860 + -(-1891).toChar().code, -1113832860 + -(-6762).toChar().code, seed.toInt()))
    // Suspends until the wire reports a state other than x. That first state alone decides what
    // openWire returns or throws.
    val state = wire.r()
      .asFlow()
      .filter { it != com.intellij.platform.split.connection.w.x }
      .first()
    LOG.info(logPrefix + decodeString(-1113832860 + -(-1890).toChar().code, 1113963930 - (-9200).toChar().code, seed.toInt()) + state)
    // Mac registration and the usage event happen for every settled state, including the failing
    // ones, before the branch below.
    registerWireOnMac(wire)
    // Passes settings.r() as the isUnattended flag that the usage logger receives.
    onStateChanged(state, settings.r(), clientId)
    // For b, a session is built around the wire and a nested lifetime. A listener then calls
    // registry.L(session) whenever the state equals b and registry.R(session) for any other state.
    // After that, the session is registered under clientId. E and D throw connection exceptions,
    // and f rethrows the throwable from state.r(). The x branch exists only to make the when
    // exhaustive, because the filter above never lets x through.
    return when (state) {
      is com.intellij.platform.split.connection.w.b -> {
        LOG.info(logPrefix + decodeString(-1113832860 + -(-1885).toChar().code, 1113963930 - (-3826).toChar().code, seed.toInt()))
        val session = com.intellij.platform.split.connection.w.r.r.R(
          com.intellij.platform.split.connection.w.r.Z(wire, createNested())
        )
        wire.r().advise(lifetime) { newState ->
          if (newState == com.intellij.platform.split.connection.w.b) {
            ConnectionServices.current().connectionRegistry().L(session)
          }
          else {
            ConnectionServices.current().connectionRegistry().R(session)
          }
        }
        // The session is registered under clientId only after the state listener is attached.
        ConnectionServices.current().connectionRegistry().r(clientId, session)
        wire
      }
      is com.intellij.platform.split.connection.w.E ->
        throw ConnectionFailedException(decodeString(-1113832860 + -(-1884).toChar().code, 1113963930 - (-15441).toChar().code, seed.toInt()))
      is com.intellij.platform.split.connection.w.D -> throw ConnectionRejectedException(state.r())
      is com.intellij.platform.split.connection.w.f -> throw state.r()
      com.intellij.platform.split.connection.w.x ->
        error(decodeString(-1113832860 + -(-1887).toChar().code, -1113963930 - -(-15742).toChar().code, seed.toInt()))
    }
  }

  /**
   * Does nothing unless the OS is macOS. For each stretch in which the wire's state is b,
   * bracketIfAliveEx calls MacUtil.wakeUpNeo when the stretch starts, if its lifetime is still
   * alive. It runs the returned object's run() when that state's lifetime ends, so every b stretch
   * gets its own pair of calls.
   */
  private fun registerWireOnMac(wire: com.intellij.platform.split.connection.w.r.P) {
    if (!SystemInfoRt.isMac) return
    wire.r().view(lifetime) { stateLifetime, state ->
      if (state is com.intellij.platform.split.connection.w.b) {
        stateLifetime.bracketIfAliveEx(
          {
            MacUtil.wakeUpNeo(
              decodeString(-1262073030 + -(-5695).toChar().code, -1262073030 + -(-3002).toChar().code, 38651672850341L.toInt())
            )
          },
          { it.run() }
        )
      }
    }
  }

  /**
   * The Protocol uses client-side identities and the wire's own scheduler. Start-up serializers
   * are registered before readHostIdentity and before any session exists. If hostInfo.r(1) is
   * true, settings are rebuilt with hostFlag = true, and the same flag selects
   * FrontendType.RemoteDev. Error handling for the span matches connect.
   */
  private fun createSession(
    wire: com.intellij.platform.split.connection.w.M,
    connectionInfo: com.intellij.platform.split.connection.r.M
  ): ConnectionHandler {
    val seed = 18311085898507L
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decodeString(-1640341050 - -21541, 1640341050 - 25185, seed.toInt()))
      .startSpan()
    return try {
      span.makeCurrent().use {
        val protocol = Protocol(
          decodeString(-1640341050 - -21536, -1640341050 - -23468, seed.toInt()),
          Serializers(IdeRootMarshallersProvider),
          Identities(IdKind.Client),
          wire.scheduler,
          wire,
          lifetime
        )
        RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { it.register(protocol.serializers) }

        val (hostInfo, certificate) = readHostIdentity(wire)
        val hasHostFlag = hostInfo.r(1)
        val settings = if (hasHostFlag) {
          connectionInfo.r().r(hostFlag = true)
        }
        else {
          connectionInfo.r()
        }

        // The settings, host info and frontend type are stored on the application before any
        // session is created.
        val application = ApplicationManager.getApplication()
        application.putUserData(ConnectionDataKeys.settingsKey, settings)
        application.putUserData(ConnectionDataKeys.hostInfoKey, hostInfo.K())
        application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(hasHostFlag))
        // Both sessions are registered against this one disposable, which is nested in lifetime.
        val disposable = lifetime.createNestedDisposable()
        // The application must be an ApplicationImpl, or this cast throws ClassCastException.
        // Components are registered before the session is handed to ClientSessionsManager.
        val appSession = createAppSession(ThinClientId.fakeProtocolId, application as ApplicationImpl, protocol).apply {
          registerComponents()
          application.service<ClientSessionsManager>().registerSession(disposable, this)
        }
        span.addEvent(decodeString(-1640341050 - -21530, 1640341050 - 19639, seed.toInt()))

        createDefaultProjectSession(appSession).apply {
          project.service<ClientSessionsManager>().registerSession(disposable, this)
        }
        span.addEvent(decodeString(-1640341050 - -21531, -1640341050 - -32235, seed.toInt()))

        // The listener manager is bound to the protocol's lifetime rather than to this class's
        // lifetime.
        val extListenerManager = ThinClientProtocolExtListenerManager(
          protocol.lifetime,
          appSession,
          protocol,
          decodeString(-1640341050 - -21532, -1640341050 - -15227, seed.toInt())
        )
        // Services are preloaded in lifetime's coroutine scope. Frontend initializers and the
        // appSessionInitialized notification run only afterwards.
        appSession.preloadServices(lifetime.coroutineScope)
        span.addEvent(decodeString(-1640341050 - -21533, 1640341050 - 10249, seed.toInt()))

        FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(protocol) }
        application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)
        span.addEvent(decodeString(-1640341050 - -21526, 1640341050 - 29715, seed.toInt()))

        // Called only after every initializer and listener above has run. The following span event
        // records that it has returned.
        wire.w()
        span.addEvent(decodeString(-1640341050 - -21527, -1640341050 - -26757, seed.toInt()))

        // Tracks pings over the diagnostics model, using the wire's connected property.
        val diagnosticsTracker = ProtocolPingTracker(
          lifetime,
          protocol.codeWithMeDiagnosticsModel,
          wire.connected
        )

        // Collects everything built above into the value that connect returns.
        ConnectionHandler(
          lifetime,
          protocol,
          extListenerManager,
          settings,
          certificate,
          hostInfo,
          wire,
          diagnosticsTracker
        )
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  /**
   * Does nothing unless H.r().w() returns true. b logs a success, and f or E logs a failure. Every
   * other state, such as a D rejection, logs nothing here.
   */
  private fun onStateChanged(state: com.intellij.platform.split.connection.w.J, isUnattended: Boolean, id: ClientId) {
    if (!com.intellij.platform.split.connection.r.H.r().w()) return
    when (state) {
      is com.intellij.platform.split.connection.w.b ->
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
      is com.intellij.platform.split.connection.w.f,
      is com.intellij.platform.split.connection.w.E ->
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
      else -> {}
    }
  }
}
