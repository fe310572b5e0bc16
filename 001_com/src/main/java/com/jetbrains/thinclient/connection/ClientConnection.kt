/*
 * Starts a thin-client connection to a server URI and keeps a traced connection loop running.
 * connect() hands the URI to a helper and then launches a coroutine that writes a session
 * fingerprint built from the URI and a server identifier. applyUserName stores the user name
 * locally and then enters connectWithTracing. That method loops without end: each pass opens a
 * tracing span and collects the settings flow on the EDT, and it either stops or retries depending
 * on the failure type. The companion fills a pool of encoded strings in its init block, and
 * decrypt decodes each entry once and caches it.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.reconnect.ThinClientSettings
import com.jetbrains.thinclient.reconnect.ConnectionSettings
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Holds the server URI that connect passes on and that the fingerprint written afterwards is built
 * from.
 */
class ClientConnection(
  private val userName : String,
  private val serverUri: URI
) : ConnectionTarget {

  /**
   * Computed once per instance through decrypt, so it relies on the companion init having already
   * filled the string pool.
   */
  override val displayName: String = decrypt(-1408085010 - -6193, 1408085010 + 5504, 12926443471718L.toInt())

  override suspend fun connect() {

    // The URI is handed over before the fingerprint coroutine is launched, so the fingerprint
    // write never starts ahead of it.
    com.intellij.platform.split.connection.r.H.w.r().r(serverUri)

    // launch returns at once, so connect does not wait for the fingerprint to be written.
    com.intellij.platform.split.connection.r.H.w.r().r().launch {
      writeFingerprint(serverUri)
    }
  }

  /**
   * Declared as Nothing because it can only end by throwing; the local user name is set before any
   * connection attempt begins.
   */
  suspend fun applyUserName(connectionInfoFlow: StateFlow<ConnectionSettings>, userName: String): Nothing {
    LocalUserSettings.setUserName(userName)

    coroutineScope {
      connectWithTracing(connectionInfoFlow)
    }
  }

  /**
   * key.toInt() keeps only the low 32 bits of this Long, and that value is the seed passed to
   * every decrypt call below.
   */
  private suspend fun connectWithTracing(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    val key = 101580235738186L

    // Called once before the loop, not once per retry.
    com.intellij.platform.split.connection.r.H.w.r().r(true)

    // Retries after recoverable failures; fatal errors and cancellation leave the loop
    while (true) {
      // Throws CancellationException if the job was cancelled, so no new attempt starts after
      // cancellation even when the previous pass was swallowed by a catch below.
      coroutineContext.ensureActive()

      try {
        val tracer = TelemetryManager.getTracer(RDCT)

        // decrypt caches by index, so later passes reuse the same string without decoding it
        // again.
        val spanName = decrypt(-35782110 - -8467, -35782110 - -172, key.toInt())

        // This span gets a suffixed name and is started and ended immediately, so it marks each
        // attempt without covering any work.
        tracer.spanBuilder(spanName + decrypt(-35782110 - -8466, 35782110 - 20030, key.toInt())).startSpan().end()

        val span = tracer
          .spanBuilder(spanName)
          .startSpan()

        // Cancellation passes through without flagging the span, any other throwable marks the
        // span as ERROR and goes on to the outer catches, and finally ends the span in every case.
        try {
          // use closes the scope even when connectOnEdt throws, which restores the context that
          // was current before.
          span.makeCurrent().use {
            connectOnEdt(connectionInfoFlow)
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
      catch (e: com.intellij.platform.split.connection.r.w.R) {
        // This exception type is logged and rethrown, which ends the loop and also ends
        // applyUserName.
        logger.info(decrypt(-35782110 - -8471, 35782110 - 8753, key.toInt()) + e.message +
                    decrypt(-35782110 - -8470, 35782110 - 30823, key.toInt()))

        throw e
      }
      catch (e: com.intellij.platform.split.connection.r.w.w) {
        // This type is only logged, and the loop starts a new attempt right away with no delay in
        // between.
        logger.info(decrypt(-35782110 - -8473, 35782110 - 6007, key.toInt()) + e.message +
                    decrypt(-35782110 - -8472, -35782110 - -2901, key.toInt()))
      }
      catch (e: CancellationException) {
        // Rethrown after logging so the coroutine stops. The catches are tried in order, which
        // keeps the Throwable catch below from swallowing cancellation.
        logger.info(decrypt(-35782110 - -8475, -35782110 - -2988, key.toInt()))
        throw e
      }
      catch (e: Throwable) {
        // Any other failure is logged at error level and retried. Only the rethrowing branches
        // above leave the loop.
        logger.error(decrypt(-35782110 - -8474, -35782110 - -28619, key.toInt()), e)
      }
    }
  }

  /**
   * A StateFlow collection never completes normally, so this suspends until it is cancelled or
   * something inside collect throws. The empty collector acts on none of the values.
   */
  private suspend fun connectOnEdt(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    // Collection runs on the EDT dispatcher, so the caller's dispatcher makes no difference.
    withContext(Dispatchers.EDT) {
      connectionInfoFlow.collect { }
    }
  }

  private fun writeFingerprint(uri : URI) {
    val key = 122387507107819L

    // If fingerprintId throws, a string from the pool is used instead, so the fingerprint is still
    // written.
    val server = try {
      ThinClientSettings.fingerprintId()
    } catch (e: Throwable) {
      decrypt(-1880985570 - -(-30591).toChar().code, -1880985570 - -18948, key.toInt())
    }

    val clientFingerprint = ClientFingerprint.from(uri,  server)

    // A new manager instance is created for each write.
    val fingerprintJsonManager = FingerprintJsonManager()

    fingerprintJsonManager.writeSessionFingerprint(clientFingerprint)
  }

  companion object {
    /**
     * Both arrays have 17 slots and use the same indices, so any index that decrypt computes must
     * fall in 0..16.
     */
    private val stringPool = arrayOfNulls<String>(17)

    private val stringCache = arrayOfNulls<String>(17)

    /**
     * The second call starts at the count returned by the first, so its entries come right after
     * the first batch; decrypt's indices depend on this order.
     */
    init {
      val count = unpackStrings("", 8, 42, 0)
      unpackStrings("", 9, 119, count)
    }

    /**
     * Companion initializers run in textual order, so logger is still unset while init runs;
     * unpackStrings does not use it.
     */
    private val logger = Logger.getInstance(Companion::class.java)

    // Splits an encoded source into length-prefixed entries of the string pool
    private fun unpackStrings(source: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = source.substring(offset, offset + length).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) {
            0 -> 118
            1 -> 94
            2 -> 40
            3 -> 97
            4 -> 34
            5 -> 81
            else -> 120
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        stringPool[count++] = String(chars).intern()
        offset += length
        // Stops once offset reaches the end, so the source needs no length char after its last
        // entry.
        if (offset >= source.length) {
          return count
        }
        length = source[offset].code
        offset++
      }
    }

    // Decodes a string pool entry and caches the result
    private fun decrypt(id: Int, mix: Int, seed: Int): String {
      // The index is the low 16 bits of id xor seed xor 0x2f7b, so mix has no effect on which
      // entry is chosen.
      val index = (id xor seed xor 0x2f7b) and 0xffff
      // A cached entry is returned without decoding it again.
      stringCache[index]?.let { return it }

      val chars = stringPool[index]!!.toCharArray()
      // The low byte of the entry's first char picks a fixed shift from this table.
      val shift = when (chars[0].code and 0xff) {
        0 -> 72
        1 -> 28
        2 -> 173
        3 -> 161
        4 -> 87
        5 -> 229
        6 -> 235
        7 -> 7
        8 -> 185
        9 -> 167
        10 -> 251
        11 -> 48
        12 -> 22
        13 -> 96
        14 -> 138
        15 -> 214
        16 -> 19
        17 -> 20
        18 -> 119
        19 -> 68
        20 -> 246
        21 -> 140
        22 -> 55
        23 -> 225
        24 -> 200
        25 -> 106
        26 -> 156
        27 -> 75
        28 -> 207
        29 -> 88
        30 -> 63
        31 -> 33
        32 -> 133
        33 -> 203
        34 -> 115
        35 -> 9
        36 -> 218
        37 -> 83
        38 -> 61
        39 -> 52
        40 -> 183
        41 -> 198
        42 -> 180
        43 -> 220
        44 -> 187
        45 -> 58
        46 -> 67
        47 -> 2
        48 -> 142
        49 -> 145
        50 -> 230
        51 -> 253
        52 -> 6
        53 -> 151
        54 -> 192
        55 -> 227
        56 -> 147
        57 -> 196
        58 -> 249
        59 -> 141
        60 -> 254
        61 -> 241
        62 -> 238
        63 -> 248
        64 -> 90
        65 -> 59
        66 -> 92
        67 -> 202
        68 -> 135
        69 -> 97
        70 -> 212
        71 -> 197
        72 -> 215
        73 -> 117
        74 -> 71
        75 -> 34
        76 -> 189
        77 -> 94
        78 -> 210
        79 -> 62
        80 -> 181
        81 -> 205
        82 -> 234
        83 -> 77
        84 -> 194
        85 -> 1
        86 -> 213
        87 -> 129
        88 -> 159
        89 -> 15
        90 -> 193
        91 -> 69
        92 -> 204
        93 -> 35
        94 -> 39
        95 -> 74
        96 -> 116
        97 -> 124
        98 -> 232
        99 -> 57
        100 -> 162
        101 -> 237
        102 -> 50
        103 -> 120
        104 -> 80
        105 -> 236
        106 -> 233
        107 -> 82
        108 -> 118
        109 -> 21
        110 -> 123
        111 -> 112
        112 -> 125
        113 -> 10
        114 -> 186
        115 -> 168
        116 -> 100
        117 -> 78
        118 -> 223
        119 -> 108
        120 -> 42
        121 -> 174
        122 -> 191
        123 -> 184
        124 -> 13
        125 -> 45
        126 -> 130
        127 -> 226
        128 -> 163
        129 -> 53
        130 -> 250
        131 -> 242
        132 -> 178
        133 -> 70
        134 -> 51
        135 -> 179
        136 -> 201
        137 -> 110
        138 -> 81
        139 -> 98
        140 -> 152
        141 -> 148
        142 -> 25
        143 -> 247
        144 -> 177
        145 -> 37
        146 -> 126
        147 -> 122
        148 -> 165
        149 -> 195
        150 -> 228
        151 -> 139
        152 -> 219
        153 -> 18
        154 -> 26
        155 -> 49
        156 -> 31
        157 -> 217
        158 -> 64
        159 -> 171
        160 -> 216
        161 -> 103
        162 -> 240
        163 -> 164
        164 -> 252
        165 -> 170
        166 -> 23
        167 -> 231
        168 -> 66
        169 -> 11
        170 -> 221
        171 -> 143
        172 -> 3
        173 -> 172
        174 -> 32
        175 -> 17
        176 -> 65
        177 -> 160
        178 -> 190
        179 -> 243
        180 -> 104
        181 -> 36
        182 -> 109
        183 -> 176
        184 -> 222
        185 -> 211
        186 -> 0
        187 -> 99
        188 -> 101
        189 -> 166
        190 -> 255
        191 -> 85
        192 -> 114
        193 -> 102
        194 -> 113
        195 -> 132
        196 -> 209
        197 -> 208
        198 -> 128
        199 -> 12
        200 -> 95
        201 -> 46
        202 -> 40
        203 -> 93
        204 -> 182
        205 -> 14
        206 -> 91
        207 -> 47
        208 -> 157
        209 -> 79
        210 -> 137
        211 -> 245
        212 -> 153
        213 -> 4
        214 -> 144
        215 -> 134
        216 -> 54
        217 -> 146
        218 -> 158
        219 -> 44
        220 -> 127
        221 -> 107
        222 -> 239
        223 -> 86
        224 -> 41
        225 -> 5
        226 -> 244
        227 -> 149
        228 -> 89
        229 -> 105
        230 -> 38
        231 -> 84
        232 -> 30
        233 -> 155
        234 -> 43
        235 -> 136
        236 -> 121
        237 -> 206
        238 -> 188
        239 -> 175
        240 -> 24
        241 -> 150
        242 -> 16
        243 -> 111
        244 -> 199
        245 -> 27
        246 -> 169
        247 -> 154
        248 -> 73
        249 -> 131
        250 -> 8
        251 -> 76
        252 -> 224
        253 -> 56
        254 -> 60
        else -> 29
      }

      // low and high are the two low bytes of mix xor seed, each minus shift and wrapped into
      // 0..255. For example, a byte of 10 with shift 72 gives -62, which becomes 194.
      val mixed = mix xor seed
      var low = (mixed and 0xff) - shift
      if (low < 0) {
        low += 256
      }
      var high = ((mixed and 0xffff) ushr 8) - shift
      if (high < 0) {
        high += 256
      }

      // Even positions use low and odd positions use high. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so every output depends on the
      // earlier chars of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor low).toChar()
          low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor high).toChar()
          high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
        }
      }

      // Interned and cached, so repeated calls with the same index return the same instance.
      stringCache[index] = String(chars).intern()
      return stringCache[index]!!
    }
  }
}
