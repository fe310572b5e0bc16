/*
 * Manages the connection attempts of one client session and reports how long a reconnection took.
 * Each connection gets its own lifetime from a shared SequentialLifetimes chain, so asking for the
 * next one ends the one handed out before it. runConnection connects, builds the link and
 * protocol, runs the client handshake, and on success attaches the protocol to the transport and
 * suspends until the transport state leaves b. observeConnectionInfo starts a concurrent
 * connection for each new settings value. monitorConnection runs connections one after another and
 * times each of them. Log text is built from string table entries that decode resolves lazily.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.r.V
import com.intellij.platform.split.connection.w.M
import com.intellij.platform.split.connection.w.b
import com.intellij.platform.split.connection.w.r.Q
import com.intellij.platform.split.connection.w.w.w.R
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.TimeSource

internal class ReconnectionController internal constructor(val session: ClientSessionHandle) {

  /**
   * Child lifetimes of the session lifetime; every call to next() in this class ends the
   * previously issued connection lifetime before returning a new one.
   */
  internal val lifetimes = SequentialLifetimes(session.lifetime())
  private val transport : M = session.transport()
  /**
   * Read once at construction and used as a prefix in log lines.
   */
  private val clientName: String = session.transport().name
  private val clientId: ClientId = session.transport().clientId

  // reported with reconnection statistics
  private val connectionName = session.launchParameters().Y()

  companion object {
    // Built once, when the companion object is initialised; decode reads entries from it by slot.
    private val encodedStrings: Array<String?> = readStringTable()
    // Cache with the same 14 slots as the table, so each entry is decoded at most once and then
    // returned as the same interned string.
    private val decodedStrings = arrayOfNulls<String>(14)

    private val LOG = Logger.getInstance(Companion::class.java)
    internal val logger get() = LOG

    // Splits the encoded string data into table entries.
    private fun readStringTable(): Array<String?> {
      // The loop has no bounds check on count, so the encoded data must hold at most 14 segments
      // across both parts.
      val table = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var seed = 24
      var segmentLength = 39
      var position = -1
      var secondPart = false
      // Each pass takes one segment: segmentLength characters starting at position, each XORed
      // with seed XOR a mask that repeats every 7 characters. The character after a segment gives
      // the next segment's length. When the first data runs out, the loop restarts on the second
      // data with seed 76 and length 5, and it returns after that part.
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) { 0 -> 96; 1 -> 38; 2 -> 80; 3 -> 114; 4 -> 39; 5 -> 17; else -> 66 }
          chars[index] = (chars[index].code xor (seed xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        position += segmentLength
        if (position < data.length) {
          segmentLength = data[position].code
        } else if (!secondPart) {
          secondPart = true
          data = ""
          seed = 76
          segmentLength = 5
          position = -1
        } else {
          return table
        }
      }
    }

    // Looks up an entry of the encoded string table, decoding it on first use.
    private fun decode(slotKey: Int, charKey: Int, methodKey: Int): String {
      // The slot is taken as 16 bits and then used as an array index, so the three keys of a call
      // must combine to a slot in 0..13, and that table entry must be non-null, or the lookup
      // throws.
      val slot = (slotKey xor methodKey xor 0x6f75) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the entry's first character selects a substitution offset from this
      // 256-case table. Its cases cover 0 to 254, and 255 falls to the else branch.
      val offset = when (chars[0].code and 0xff) {
        0 -> 236; 1 -> 114; 2 -> 188; 3 -> 138; 4 -> 189; 5 -> 12; 6 -> 118; 7 -> 0
        8 -> 160; 9 -> 93; 10 -> 211; 11 -> 11; 12 -> 182; 13 -> 85; 14 -> 190; 15 -> 251
        16 -> 58; 17 -> 240; 18 -> 71; 19 -> 171; 20 -> 192; 21 -> 74; 22 -> 208; 23 -> 151
        24 -> 142; 25 -> 132; 26 -> 242; 27 -> 224; 28 -> 136; 29 -> 7; 30 -> 76; 31 -> 121
        32 -> 109; 33 -> 82; 34 -> 126; 35 -> 13; 36 -> 45; 37 -> 133; 38 -> 140; 39 -> 97
        40 -> 35; 41 -> 215; 42 -> 15; 43 -> 254; 44 -> 134; 45 -> 139; 46 -> 22; 47 -> 49
        48 -> 229; 49 -> 30; 50 -> 253; 51 -> 87; 52 -> 28; 53 -> 110; 54 -> 61; 55 -> 220
        56 -> 198; 57 -> 131; 58 -> 181; 59 -> 147; 60 -> 111; 61 -> 102; 62 -> 66; 63 -> 127
        64 -> 207; 65 -> 228; 66 -> 34; 67 -> 25; 68 -> 18; 69 -> 78; 70 -> 95; 71 -> 81
        72 -> 115; 73 -> 6; 74 -> 92; 75 -> 161; 76 -> 83; 77 -> 249; 78 -> 128; 79 -> 50
        80 -> 31; 81 -> 163; 82 -> 209; 83 -> 2; 84 -> 46; 85 -> 168; 86 -> 204; 87 -> 99
        88 -> 239; 89 -> 112; 90 -> 227; 91 -> 104; 92 -> 233; 93 -> 178; 94 -> 155; 95 -> 32
        96 -> 48; 97 -> 173; 98 -> 40; 99 -> 123; 100 -> 86; 101 -> 197; 102 -> 122; 103 -> 221
        104 -> 158; 105 -> 212; 106 -> 130; 107 -> 159; 108 -> 245; 109 -> 38; 110 -> 60; 111 -> 218
        112 -> 101; 113 -> 29; 114 -> 162; 115 -> 117; 116 -> 137; 117 -> 70; 118 -> 3; 119 -> 90
        120 -> 146; 121 -> 164; 122 -> 174; 123 -> 4; 124 -> 219; 125 -> 9; 126 -> 195; 127 -> 246
        128 -> 44; 129 -> 39; 130 -> 1; 131 -> 120; 132 -> 177; 133 -> 89; 134 -> 144; 135 -> 152
        136 -> 250; 137 -> 185; 138 -> 231; 139 -> 223; 140 -> 63; 141 -> 14; 142 -> 54; 143 -> 154
        144 -> 179; 145 -> 196; 146 -> 100; 147 -> 113; 148 -> 184; 149 -> 238; 150 -> 94; 151 -> 98
        152 -> 255; 153 -> 125; 154 -> 67; 155 -> 217; 156 -> 51; 157 -> 80; 158 -> 26; 159 -> 59
        160 -> 214; 161 -> 73; 162 -> 19; 163 -> 88; 164 -> 201; 165 -> 156; 166 -> 77; 167 -> 230
        168 -> 79; 169 -> 37; 170 -> 23; 171 -> 206; 172 -> 53; 173 -> 225; 174 -> 17; 175 -> 216
        176 -> 129; 177 -> 187; 178 -> 64; 179 -> 33; 180 -> 47; 181 -> 172; 182 -> 116; 183 -> 16
        184 -> 27; 185 -> 194; 186 -> 205; 187 -> 248; 188 -> 106; 189 -> 186; 190 -> 52; 191 -> 105
        192 -> 72; 193 -> 167; 194 -> 10; 195 -> 200; 196 -> 21; 197 -> 103; 198 -> 20; 199 -> 56
        200 -> 213; 201 -> 243; 202 -> 191; 203 -> 247; 204 -> 222; 205 -> 145; 206 -> 203; 207 -> 175
        208 -> 193; 209 -> 244; 210 -> 143; 211 -> 176; 212 -> 232; 213 -> 84; 214 -> 108; 215 -> 135
        216 -> 235; 217 -> 148; 218 -> 69; 219 -> 62; 220 -> 252; 221 -> 119; 222 -> 107; 223 -> 41
        224 -> 180; 225 -> 68; 226 -> 96; 227 -> 65; 228 -> 141; 229 -> 241; 230 -> 234; 231 -> 55
        232 -> 149; 233 -> 124; 234 -> 202; 235 -> 8; 236 -> 183; 237 -> 91; 238 -> 42; 239 -> 166
        240 -> 24; 241 -> 57; 242 -> 157; 243 -> 150; 244 -> 75; 245 -> 5; 246 -> 169; 247 -> 165
        248 -> 199; 249 -> 237; 250 -> 210; 251 -> 170; 252 -> 36; 253 -> 226; 254 -> 43
        else -> 153
      }
      val combined = charKey xor methodKey
      // The even and odd keys are the low and high bytes of charKey XOR methodKey minus the
      // offset, wrapped into 0..255. For example, a byte of 10 with an offset of 20 gives -10,
      // which becomes 246.
      var evenKey = (combined and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((combined and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character. For example, a key of 0x01
      // rotates to 0x20 before the XOR.
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }

  /**
   * Forwards to logMessage, which always writes through LOG whatever the receiver is.
   */
  internal fun Logger.log(message: String, cause: Throwable? = null) = logMessage(this, message, cause)

  private fun logMessage(logger: Logger, message: String, cause: Throwable? = null) {
    LOG.info(decode(834859305, -834833846, 834838108) + clientName + decode(834859304, -834851160, 834838108) + message, cause)
  }

  internal suspend fun runConnection(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
    val link = R(transportLifetime)
    // The null third argument and the cached connection info are passed as-is. The link is fed
    // this info before the protocol is requested from it.
    val cachedInfo = ConnectionHandler.connect(transportLifetime, connectionSettings, null)
    link.r(cachedInfo.r())
    logMessage(LOG, decode(-1007571160, 1007575977, -1007566753))

    val protocol = link.r(transportLifetime)
    val serverId = protocol.name

    LOG.info(decode(-1007571159, -1007562875, -1007566753) + clientName + decode(-1007571154, -1007580826, -1007566753) + serverId)

    val messages = ClientHandshakeProvider.getInstance().r()
    val handshakeResult = Q.r(clientId, messages, protocol)

    // Only the t branch falls through to transport.w(). The b and null branches throw
    // ConnectionFailedException, and the null branch first calls protocol.r().L().
    when (handshakeResult) {
      is com.intellij.platform.split.connection.w.r.b -> {
        throw ConnectionErrors.ConnectionFailedException(transport.name + decode(-1007571153, -1007571526, -1007566753))
      }
      is com.intellij.platform.split.connection.w.r.t -> {
        LOG.info(transport.name + decode(-1007571156, 1007577237, -1007566753) + clientId.value)
        logMessage(LOG, decode(-1007571166, 1007578756, -1007566753) + serverId)
        transport.r(protocol)
        logMessage(LOG, decode(-1007571165, 1007553248, -1007566753))
        // suspends while the connection state stays b
        transport.r().nextValue { it != b }
      }
      null -> {
        protocol.r().L()
        throw ConnectionErrors.ConnectionFailedException(transport.name + decode(-1007571155, -1007558140, -1007566753))
      }
    }
    transport.w()
  }

  internal suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    coroutineScope {
      // drop(1) skips the value the StateFlow already holds, so only later settings start
      // connections. Each one runs in its own child coroutine, so the collector does not wait for
      // it. A child that throws cancels this scope.
      connectionInfoFlow.drop(1).collect { connectionSettings ->
        val transportLifetime = lifetimes.next()
        launch { runConnection(transportLifetime, connectionSettings) }
      }
      awaitCancellation()
    }
  }

  private suspend fun monitorConnection(connectionInfoFlow: StateFlow<ConnectionSettings>, pingTracker: ProtocolPingTracker): Nothing {
    coroutineScope {
      // There is no drop here, so the current value also starts a connection. runConnection runs
      // inside the collector, and the StateFlow conflates values that arrive while it is busy, so
      // only the newest waiting value is handled next. If runConnection throws, no report is sent
      // and the exception leaves the scope.
      connectionInfoFlow.collect { connectionSettings ->
        val reconnectionStart = TimeSource.Monotonic.markNow()
        runConnection(lifetimes.next(), connectionSettings)
        reportReconnection(reconnectionStart.elapsedNow())
      }
    }
  }

  /**
   * Sends the current direct and UI-thread ping values together with connectionName and the
   * duration. inWholeMilliseconds truncates, so 1999.7 ms is reported as 1999.
   */
  internal fun reportReconnection(reconnectionDuration: Duration) {
    val pingStats = session.pingTracker()
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      session.launchParameters().r(),
      true,
      connectionName,
      pingStats.pingDirect.value,
      pingStats.pingUiThread.value,
      reconnectionDuration.inWholeMilliseconds,
      V.r(session.launchParameters()),
      remDevLinkFlowType,
    )
  }
}
