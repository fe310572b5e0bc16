/*
 * Adapts a remote managed-cache service to the `ManagedCache` interface with byte-array keys and
 * values. Building an instance starts an asynchronous call that asks the remote API to create the
 * cache and supply its existing entries. `entries()` awaits that call, while `put`, `get` and
 * `remove` first wait for it to finish and then forward to the same API under one cache id. The id
 * joins the given name with a suffix from `decodeString`, which reads the string table that the
 * companion's `init` block fills and remembers each decoded slot.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

internal class RemoteCache(cacheName: String,
                           serDeVersion: Int,
                           coroutineScope: CoroutineScope,
                           project: Project) : ManagedCache<ByteArray, ByteArray> {
  /**
   * The id pairs the name-plus-suffix with the project's id, so the same cache name in two
   * projects gives two distinct ids.
   */
  private val cacheId = CacheId(cacheName + decodeString(1532339370 - 32070, -1532339370 - -18656, 3403146404983L.toInt()),
                                project.projectId())

  /**
   * `async` with the default start mode begins the creation call at once, during construction. The
   * deferred keeps its single result, so every later await returns the same flow object.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  /**
   * Suspends until creation finishes. If the creation call failed or the scope was cancelled,
   * `await` rethrows that failure here.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  /**
   * `join` only waits for the creation job to complete. Unlike `await`, it does not rethrow a
   * failure of that job, so callers of this method continue after a failed creation too.
   */
  private suspend fun ensureReadyForWork() {
    // Waits until the remote cache has been created before it is accessed.
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    // Waiting first keeps a write from reaching the remote side before the cache with this id has
    // been created.
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    // A null result is passed straight through from the remote API as the answer for this key.
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    // Removal is expressed as a put with a null value, so the remote API must treat null as
    // deletion.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  /**
   * Holds two parallel six-slot arrays: `encodedStrings` holds the unpacked raw strings, and
   * `decodedStrings` fills in lazily as `decodeString` handles each slot.
   */
  companion object {
    private val encodedStrings: Array<String?>

    private val decodedStrings: Array<String?>

    // Unpacks the table of encrypted string constants.
    init {
      // Six slots must cover every chunk produced by both passes. Writing more chunks than that
      // would overflow `strings`.
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var source = ""
      var length = source.length
      var chunkLength = 9
      var offset = -1
      var key = 93
      var secondPass = false
      while (true) {
        offset++
        val chars = source.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // Each char is XORed with the pass key combined with `charMask` of its position mod 7.
          // The mask therefore repeats every seven chars: index 7 uses the same mask as index 0.
          chars[index] = (chars[index].code xor (key xor charMask(index % 7))).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // After the first chunk, the char just past a chunk gives the next chunk's length. The
        // loop then skips over that length char, because `offset++` runs at the top of the next
        // iteration.
        if (offset < length) {
          chunkLength = source[offset].code
          continue
        }
        // The loop ends only after the second source has also been consumed. The second pass
        // resets the offset, the starting chunk length and the key.
        if (secondPass) {
          break
        }
        source = ""
        length = source.length
        chunkLength = 47
        offset = -1
        key = 91
        secondPass = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(6)
    }

    /**
     * Positions 0 to 5 get their own masks. Position 6, and any other value, falls to the final
     * branch.
     */
    private fun charMask(index: Int): Int {
      return when (index) {
        0 -> 0x43
        1 -> 0x1e
        2 -> 0x4d
        3 -> 0x0e
        4 -> 0x4a
        5 -> 0x36
        else -> 0x40
      }
    }

    // Decrypts the string constant selected by the given keys and caches it.
    private fun decodeString(slotKey: Int, cipherKey: Int, mixKey: Int): String {
      // The slot is taken from the three keys XORed with 0x310 and cut to 16 bits. It must land in
      // 0..5, or the array access below throws.
      val slot = (slotKey xor mixKey xor 0x310) and 0xffff
      // Only the first request for a slot does the decoding. Later requests return the stored
      // string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first char picks a shift from a 256-entry table. For example, a
        // first char with code 0x141 has low byte 65, which selects 33.
        val substitution = when (chars[0].code and 0xff) {
          0 -> 50
          1 -> 178
          2 -> 217
          3 -> 222
          4 -> 111
          5 -> 32
          6 -> 243
          7 -> 136
          8 -> 23
          9 -> 200
          10 -> 53
          11 -> 175
          12 -> 207
          13 -> 188
          14 -> 146
          15 -> 179
          16 -> 15
          17 -> 86
          18 -> 101
          19 -> 95
          20 -> 144
          21 -> 48
          22 -> 81
          23 -> 6
          24 -> 12
          25 -> 59
          26 -> 135
          27 -> 158
          28 -> 5
          29 -> 92
          30 -> 241
          31 -> 214
          32 -> 14
          33 -> 66
          34 -> 3
          35 -> 129
          36 -> 237
          37 -> 13
          38 -> 196
          39 -> 123
          40 -> 93
          41 -> 212
          42 -> 114
          43 -> 121
          44 -> 73
          45 -> 75
          46 -> 18
          47 -> 155
          48 -> 132
          49 -> 170
          50 -> 167
          51 -> 160
          52 -> 122
          53 -> 87
          54 -> 225
          55 -> 109
          56 -> 84
          57 -> 166
          58 -> 218
          59 -> 182
          60 -> 213
          61 -> 254
          62 -> 96
          63 -> 25
          64 -> 141
          65 -> 33
          66 -> 195
          67 -> 153
          68 -> 156
          69 -> 232
          70 -> 40
          71 -> 185
          72 -> 142
          73 -> 234
          74 -> 230
          75 -> 80
          76 -> 148
          77 -> 26
          78 -> 60
          79 -> 161
          80 -> 105
          81 -> 43
          82 -> 64
          83 -> 88
          84 -> 103
          85 -> 159
          86 -> 140
          87 -> 27
          88 -> 174
          89 -> 249
          90 -> 52
          91 -> 110
          92 -> 244
          93 -> 63
          94 -> 202
          95 -> 238
          96 -> 189
          97 -> 36
          98 -> 162
          99 -> 172
          100 -> 201
          101 -> 171
          102 -> 209
          103 -> 41
          104 -> 108
          105 -> 82
          106 -> 220
          107 -> 226
          108 -> 247
          109 -> 204
          110 -> 235
          111 -> 74
          112 -> 8
          113 -> 29
          114 -> 117
          115 -> 205
          116 -> 242
          117 -> 97
          118 -> 210
          119 -> 90
          120 -> 131
          121 -> 104
          122 -> 37
          123 -> 1
          124 -> 31
          125 -> 42
          126 -> 145
          127 -> 224
          128 -> 128
          129 -> 125
          130 -> 187
          131 -> 186
          132 -> 198
          133 -> 193
          134 -> 83
          135 -> 192
          136 -> 119
          137 -> 246
          138 -> 76
          139 -> 147
          140 -> 10
          141 -> 151
          142 -> 20
          143 -> 55
          144 -> 139
          145 -> 70
          146 -> 112
          147 -> 134
          148 -> 227
          149 -> 78
          150 -> 69
          151 -> 17
          152 -> 157
          153 -> 229
          154 -> 137
          155 -> 4
          156 -> 251
          157 -> 245
          158 -> 149
          159 -> 7
          160 -> 240
          161 -> 236
          162 -> 19
          163 -> 47
          164 -> 56
          165 -> 154
          166 -> 16
          167 -> 34
          168 -> 57
          169 -> 89
          170 -> 113
          171 -> 46
          172 -> 68
          173 -> 98
          174 -> 100
          175 -> 116
          176 -> 173
          177 -> 58
          178 -> 126
          179 -> 184
          180 -> 168
          181 -> 180
          182 -> 169
          183 -> 199
          184 -> 107
          185 -> 133
          186 -> 223
          187 -> 120
          188 -> 183
          189 -> 190
          190 -> 9
          191 -> 221
          192 -> 11
          193 -> 177
          194 -> 253
          195 -> 197
          196 -> 163
          197 -> 215
          198 -> 28
          199 -> 67
          200 -> 127
          201 -> 164
          202 -> 85
          203 -> 49
          204 -> 219
          205 -> 0
          206 -> 102
          207 -> 143
          208 -> 208
          209 -> 118
          210 -> 181
          211 -> 22
          212 -> 91
          213 -> 233
          214 -> 94
          215 -> 248
          216 -> 30
          217 -> 216
          218 -> 99
          219 -> 231
          220 -> 61
          221 -> 252
          222 -> 239
          223 -> 150
          224 -> 206
          225 -> 106
          226 -> 21
          227 -> 124
          228 -> 71
          229 -> 250
          230 -> 44
          231 -> 194
          232 -> 203
          233 -> 79
          234 -> 211
          235 -> 152
          236 -> 35
          237 -> 77
          238 -> 176
          239 -> 2
          240 -> 39
          241 -> 65
          242 -> 115
          243 -> 191
          244 -> 138
          245 -> 72
          246 -> 38
          247 -> 228
          248 -> 62
          249 -> 24
          250 -> 255
          251 -> 165
          252 -> 45
          253 -> 130
          254 -> 54
          else -> 51
        }
        val shift = substitution
        val mixed = cipherKey xor mixKey
        // The even-position key is the low byte of `cipherKey xor mixKey` minus the shift, wrapped
        // into 0..255. For example, a low byte of 10 with a shift of 50 gives -40, which becomes
        // 216.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // `and` and `ushr` share precedence and apply left to right. This yields bits 8–15 of
        // `mixed`, which are then reduced by the same shift and wrapped the same way.
        var oddKey = (mixed and 0xffff ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own running key. After each use, that key is
        // rotated right by 3 within a byte and XORed with the char just decoded. For example, key
        // 0x01 becomes 0x20 after the rotation, and a decoded 0x41 then turns it into 0x61.
        for (position in chars.indices) {
          val parity = position % 2
          val ch = chars[position]
          if (parity == 0) {
            chars[position] = (ch.code xor evenKey).toChar()
            evenKey = (evenKey ushr 3 or (evenKey shl 5) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (ch.code xor oddKey).toChar()
            oddKey = (oddKey ushr 3 or (oddKey shl 5) xor chars[position].code) and 0xff
          }
        }
        // The decoded text is interned and stored in its slot, so repeat calls share one instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
