/*
 * Serves one embedded-Chromium resource load by forwarding it over the rd protocol model and
 * streaming the reply back in chunks. processRequest starts a remote resource request, and when
 * the answer arrives on the callback scheduler it stores the response model and resumes or cancels
 * CEF's callback. getResponseHeaders copies status, headers, length and redirect from that stored
 * response. readResponse drains a fixed-size buffer and asks the response's nextDataChunk call for
 * more each time the buffer empties, until a short chunk marks the end. One lifetime bounds every
 * remote call, and cancel terminates it.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

internal class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {

  /**
   * Every startAndAdviseOn call is bound to this lifetime, so terminating it in cancel stops
   * result handlers that are still waiting.
   */
  private val lifetime = LifetimeDefinition()

  /**
   * Set only in the Success branch of processRequest. getResponseHeaders and readResponse read it,
   * so they rely on CEF calling them only after callback.Continue(); earlier access throws for an
   * uninitialized lateinit.
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * The registry value is read with default 16 and bounds 1 to 1024, then scaled to kibibytes, so
   * the default packet is 16 * 1024 = 16384 bytes.
   */
  private val packetSize: Int = Registry.intValue(decryptString(-608095185, -608084784, 125070055744969L.toInt()), 16, 1, 1024) * 1024

  /**
   * Flipping a fresh buffer sets its limit to 0, so remaining() is 0 and the first readResponse
   * fetches a chunk instead of handing out bytes.
   */
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  /**
   * Set once a chunk leaves room in the buffer. Bytes already buffered are still served, but no
   * further chunk is requested.
   */
  private var eof = false

  /**
   * Returning true tells CEF the request is handled asynchronously; the result handler later calls
   * either Continue or cancel.
   */
  override fun processRequest(request: CefRequest, callback: CefCallback) : Boolean {
    log { decryptString(963020949, -963038575, 5908911954273L.toInt()) + request }
    val resourceRequest = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, resourceRequest) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value

          log { decryptString(-1162480171, -1162492819, 112516420756512L.toInt()) + responseModel.printToString() }

          // A negative status cancels the load instead of producing a response, so headers are
          // never read for it.
          if (responseModel.status < 0) {
            callback.cancel()
            return@startAndAdviseOn
          }

          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(449726804, -449716950, 73757023656098L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(-1403993228, 1403988653, 21746823418499L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(1375129652, 1375112502, 16688867787205L.toInt()) }
    // findByCode maps the model's numeric error code onto CEF's error enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType

    // associate keeps the last value for a repeated header name, so duplicate headers collapse to
    // one entry.
    val map = responseModel.headers.associate { it.name to it.value }
    response.setHeaderMap(map)
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remaining = buffer.remaining()
    // Buffered bytes are served first. readSize is capped by both CEF's request and what is left:
    // 16384 buffered and 4096 asked gives 4096, leaving 12288 for later calls.
    if (remaining > 0) {
      val readSize = minOf(bytesToRead, remaining)
      buffer.get(dataOut, 0, readSize)
      bytesRead.set(readSize)
      log {
        decryptString(-26212842, 26182628, 84086895908836L.toInt()) + readSize +
        decryptString(-26212841, -26196916, 84086895908836L.toInt())
      }
      return true
    }
    // Returning true with zero bytes tells CEF to wait for callback.Continue(), while returning
    // false with zero bytes ends the stream.
    bytesRead.set(0)

    if (eof) {
      log { decryptString(863264387, -863244184, 19141805985663L.toInt()) }
      return false
    }

    // clear resets position to 0 and limit to capacity, so the next chunk is written from the
    // start; this runs only after every buffered byte is consumed.
    buffer.clear()

    log { decryptString(2087280999, -2087259041, 133799028912282L.toInt()) }
    // The requested size is the buffer capacity, so a full-size chunk exactly fills the buffer.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          buffer.put(result.value)
          // A chunk shorter than capacity leaves room and marks the end. For example, 5000 bytes
          // into 16384 leaves 11384 free, so eof is true. A chunk of exactly 16384 leaves none, so
          // one more chunk is requested, and an empty one then ends the stream.
          eof = buffer.hasRemaining()
          // flip sets the limit to the bytes just written and the position to 0, so the branch
          // above reads exactly the received data.
          buffer.flip()
          log { decryptString(-243028693, 243037629, 51277857570005L.toInt()) + eof }
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(991940844, 991944775, 92688697278739L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(996952921, 996946476, 122719103605409L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  /**
   * Terminating the lifetime stops any pending request or chunk handler, so CEF's callback is not
   * resumed after cancellation.
   */
  override fun cancel() {
    log { decryptString(804791805, -804795852, 121100093076487L.toInt()) }
    lifetime.terminate()
  }

  /**
   * The lambda runs only when debug logging is on, so messages are not built otherwise. Each line
   * is prefixed with browserId and requestId.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val message = messageProvider()
      LOG.debug(
        decryptString(1068484152, -1068473867, 50408962676689L.toInt()) + browserId +
        decryptString(1068484155, 1068467429, 50408962676689L.toInt()) + requestId +
        decryptString(1068484154, 1068467047, 50408962676689L.toInt()) + message
      )
    }
  }

  // String literals are kept encrypted and decrypted lazily on first use.
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Both tables have 31 slots, and decryptString indexes them by slot.
      val strings = arrayOfNulls<String>(31)
      var index = unpackStrings(strings, 0, "", 5, 25)
      index = unpackStrings(strings, index, "", 2, 27)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(31)
    }

    // Each packed entry is preceded by a char holding its length; the first entry's length is given.
    private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
      // Returns the index after the last slot filled, so a second call continues where the first
      // stopped.
      var index = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles every 7 characters and is XORed with the call's key, so the same
          // character decodes differently by position and by call.
          val mask = when (i % 7) {
            0 -> 86
            1 -> 26
            2 -> 105
            3 -> 117
            4 -> 58
            5 -> 105
            else -> 42
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return index
        }
        // The character after each entry holds the next entry's length, and position then skips
        // past it.
        length = packed[position].code
        position++
      }
    }

    /**
     * Derives a table slot from selector and key, decodes that slot once and caches the result, so
     * repeated calls return the same interned string.
     */
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits form the slot, which must fall within the 31 table entries.
      val slot = (selector xor key xor 0xffff91e4.toInt()) and 0xffff
      val cached = decryptedStrings[slot]
      if (cached != null) {
        return cached
      }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks the shift from this fixed 256-entry
      // table, and any value above 254 falls to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 214
        1 -> 28
        2 -> 129
        3 -> 107
        4 -> 34
        5 -> 48
        6 -> 80
        7 -> 12
        8 -> 222
        9 -> 125
        10 -> 209
        11 -> 77
        12 -> 144
        13 -> 123
        14 -> 176
        15 -> 237
        16 -> 239
        17 -> 212
        18 -> 231
        19 -> 95
        20 -> 103
        21 -> 66
        22 -> 164
        23 -> 182
        24 -> 198
        25 -> 226
        26 -> 184
        27 -> 61
        28 -> 200
        29 -> 56
        30 -> 15
        31 -> 228
        32 -> 130
        33 -> 73
        34 -> 63
        35 -> 51
        36 -> 69
        37 -> 62
        38 -> 8
        39 -> 70
        40 -> 5
        41 -> 127
        42 -> 35
        43 -> 36
        44 -> 149
        45 -> 93
        46 -> 161
        47 -> 40
        48 -> 172
        49 -> 138
        50 -> 245
        51 -> 253
        52 -> 173
        53 -> 213
        54 -> 218
        55 -> 205
        56 -> 206
        57 -> 128
        58 -> 54
        59 -> 201
        60 -> 10
        61 -> 140
        62 -> 104
        63 -> 204
        64 -> 19
        65 -> 203
        66 -> 197
        67 -> 183
        68 -> 186
        69 -> 232
        70 -> 175
        71 -> 24
        72 -> 20
        73 -> 26
        74 -> 219
        75 -> 180
        76 -> 229
        77 -> 91
        78 -> 170
        79 -> 195
        80 -> 72
        81 -> 29
        82 -> 254
        83 -> 139
        84 -> 106
        85 -> 117
        86 -> 25
        87 -> 171
        88 -> 224
        89 -> 2
        90 -> 148
        91 -> 160
        92 -> 75
        93 -> 131
        94 -> 32
        95 -> 247
        96 -> 47
        97 -> 92
        98 -> 153
        99 -> 238
        100 -> 3
        101 -> 39
        102 -> 207
        103 -> 110
        104 -> 4
        105 -> 179
        106 -> 227
        107 -> 83
        108 -> 159
        109 -> 191
        110 -> 108
        111 -> 23
        112 -> 118
        113 -> 156
        114 -> 44
        115 -> 124
        116 -> 86
        117 -> 241
        118 -> 193
        119 -> 82
        120 -> 192
        121 -> 151
        122 -> 78
        123 -> 122
        124 -> 60
        125 -> 31
        126 -> 94
        127 -> 137
        128 -> 235
        129 -> 221
        130 -> 152
        131 -> 87
        132 -> 190
        133 -> 169
        134 -> 81
        135 -> 111
        136 -> 181
        137 -> 46
        138 -> 42
        139 -> 27
        140 -> 85
        141 -> 84
        142 -> 146
        143 -> 242
        144 -> 9
        145 -> 208
        146 -> 57
        147 -> 101
        148 -> 112
        149 -> 96
        150 -> 105
        151 -> 53
        152 -> 141
        153 -> 202
        154 -> 158
        155 -> 102
        156 -> 233
        157 -> 250
        158 -> 50
        159 -> 240
        160 -> 79
        161 -> 30
        162 -> 14
        163 -> 76
        164 -> 65
        165 -> 33
        166 -> 199
        167 -> 189
        168 -> 251
        169 -> 157
        170 -> 113
        171 -> 249
        172 -> 255
        173 -> 244
        174 -> 174
        175 -> 196
        176 -> 109
        177 -> 215
        178 -> 6
        179 -> 68
        180 -> 98
        181 -> 187
        182 -> 11
        183 -> 58
        184 -> 121
        185 -> 7
        186 -> 90
        187 -> 177
        188 -> 22
        189 -> 99
        190 -> 220
        191 -> 248
        192 -> 43
        193 -> 13
        194 -> 133
        195 -> 230
        196 -> 38
        197 -> 116
        198 -> 211
        199 -> 1
        200 -> 120
        201 -> 135
        202 -> 97
        203 -> 100
        204 -> 17
        205 -> 67
        206 -> 59
        207 -> 166
        208 -> 132
        209 -> 246
        210 -> 154
        211 -> 234
        212 -> 37
        213 -> 49
        214 -> 16
        215 -> 126
        216 -> 167
        217 -> 142
        218 -> 165
        219 -> 178
        220 -> 188
        221 -> 225
        222 -> 252
        223 -> 71
        224 -> 18
        225 -> 145
        226 -> 115
        227 -> 89
        228 -> 168
        229 -> 88
        230 -> 236
        231 -> 147
        232 -> 216
        233 -> 52
        234 -> 55
        235 -> 217
        236 -> 210
        237 -> 74
        238 -> 64
        239 -> 163
        240 -> 185
        241 -> 243
        242 -> 21
        243 -> 150
        244 -> 162
        245 -> 114
        246 -> 143
        247 -> 45
        248 -> 0
        249 -> 223
        250 -> 119
        251 -> 194
        252 -> 155
        253 -> 134
        254 -> 136
        else -> 41
      }
      // Two starting keys come from the low and second bytes of seed xor key, each reduced by
      // shift and wrapped into 0..255. For example, mixed 0x1234 with shift 0x10 gives evenKey
      // 0x24 and oddKey 0x02, while shift 0x40 makes evenKey 0x34 - 0x40 = -12, wrapped to 244.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys, so each key depends only on the characters at
      // its own parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character the key is rotated right by 3 within a byte and XORed with the
          // decoded character, so every later character depends on all earlier ones at that
          // parity.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code and 0xff
        }
      }
      // The decoded string is interned and stored in the cache slot, so later calls skip decoding.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}
