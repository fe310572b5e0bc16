/*
 * Adds causality metadata to outgoing RPC calls and waits on causality clocks that come back in
 * call results. interceptCallRequest first attaches the serialized client vector clock
 * (withClock), then a patch-engine marker holding the last queued frontend request id
 * (withPatchEngine); each step returns the request unchanged when its preconditions fail.
 * interceptCallResult reads a clock from the result metadata and suspends until it is reached,
 * turning a timeout into RpcCausalityTimeout. Metadata keys and log text come from decodeString,
 * which decodes entries from encodedStrings on first use and caches them in decodedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class)
object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string constants, decoded lazily by decodeString
  private val encodedStrings: Array<String?> = loadEncodedStrings()
  /**
   * Cache indexed like encodedStrings; an entry stays null until decodeString first produces it.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(10)
  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * Nullable serializers, so decoding a JSON null yields null rather than failing;
   * interceptCallResult relies on this to skip waiting.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val bypass = FrontendRemoteApiProviderService.isBypassEnabled()
    // Bypass skips only the clock here; withPatchEngine checks bypass again itself, so a bypassed
    // request leaves with its metadata untouched.
    val intercepted = (if (bypass) request else request.withClock())
      .withPatchEngine()
    return intercepted
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // toInt keeps only the low 32 bits of the literal, and that truncated value is the seed passed
    // to decodeString.
    val keySeed = 80424301638665L.toInt()
    if (!FrontendRemoteApiProviderService.isClockEnabled()) {
      return this
    }

    // A WithoutCausalityContextElement in the coroutine context opts the call out of clock
    // propagation.
    if (currentCoroutineContext()[WithoutCausalityContextElement] != null) {
      return this
    }

    // db() needs a bound DbContext, so without one the request goes out with no clock.
    if (!DbContext.isBound()) {
      return this
    }

    return getClientClock(db())?.let { clock ->
      val serializedClock: JsonElement = Json.encodeToJsonElement(clockSerializer, clock.compressed())

      // meta + pair builds a new map; a clock already stored under the same key is replaced.
      copy(meta = meta + (decodeString(-1039039566, -1039012014, keySeed) to serializedClock))
    } ?: this
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val keySeed = 71831463331542L.toInt()
    if (FrontendRemoteApiProviderService.isBypassEnabled()) {
      return this
    }

    // With no frontend session, or a disposed one, there is no request executor to query, so no
    // marker is added.
    val frontendSession = ApplicationManager.getApplication().getFrontendSessionOrNull() ?: return this
    if (frontendSession.isDisposed) {
      return this
    }

    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(frontendSession).lastQueuedRequest

    // -1 means nothing has been queued
    if (lastQueuedRequest == -1L) {
      return this
    }

    val synchronizationData = PatchEngineSynchronizationData(lastQueuedRequest)
    val serializedSynchronizationData: JsonElement = Json.encodeToJsonElement(patchEngineSerializer, synchronizationData)

    return copy(meta = meta + (decodeString(1864675688, 1864673741, keySeed) to serializedSynchronizationData))
  }

  /**
   * Returns normally when the result carries no clock or a null one; it throws only when waiting
   * times out.
   */
  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val keySeed = 106720597172274L.toInt()
    if (FrontendRemoteApiProviderService.isBypassEnabled()) {
      return
    }

    val serializedClock: JsonElement = result.meta[decodeString(750213005, 750217551, keySeed)] ?: return
    val clock = Json.decodeFromJsonElement(clockSerializer, serializedClock) ?: return
    log.trace {
      decodeString(750213006, 750211042, keySeed) + currentCoroutineContext()[Transactor] +
      decodeString(750213007, 750204432, keySeed) + clock
    }
    // Suspends the caller until the returned clock is reached, so later calls observe the server's
    // effects.
    try {
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      log.warn(e) { displayName + decodeString(750212992, 750198250, keySeed) }
      // The original timeout is kept as the cause of the RpcCausalityTimeout.
      throw RpcCausalityTimeout(decodeString(750212993, 750199073, keySeed), e)
    }
  }

  // Each block is a sequence of chunks; every chunk after the first is preceded by its length
  private fun loadEncodedStrings(): Array<String?> {
    val chunkMasks = intArrayOf(58, 59, 89, 122, 43, 103, 22)
    val strings = arrayOfNulls<String>(10)
    var count = 0
    // Each triple is (data, length of the first chunk, block key); count runs across both blocks,
    // so their chunks fill one shared array of 10.
    for ((data, firstLength, blockKey) in listOf(Triple("", 47, 89), Triple("", 29, 18))) {
      var chunkLength = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // The mask index restarts at 0 in each chunk because i counts within the chunk.
          chars[i] = (chars[i].code xor (blockKey xor chunkMasks[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position >= data.length) {
          break
        }
        // The character after a chunk is not data; its code is the length of the next chunk.
        chunkLength = data[position].code
        position++
      }
    }
    return strings
  }

  private fun decodeString(id: Int, mask: Int, seed: Int): String {
    // The result must fall in 0..9 to index the 10-entry arrays.
    val index = (id xor seed xor 0xb7ba) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The table has 256 entries, so any low byte of the first character is a valid index.
    val offset = substitutionTable[chars[0].code and 0xff]
    val bits = mask xor seed
    var evenKey = (bits and 0xff) - offset
    // Wraps a negative result into 0..255; e.g. a low byte of 10 with offset 200 gives -190, then
    // 66.
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((bits and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    // Each decoded char feeds the rolling key of its parity
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Rotates the 8-bit key right by 3 and mixes in the decoded char; e.g. key 1 becomes 32,
        // and with 'A' (65) the next even key is 97.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Stored so that later calls with the same index return the interned string without decoding
    // again.
    decodedStrings[index] = decoded
    return decoded
  }

  /**
   * decodeString reads this table; it is initialized after encodedStrings, so decodeString must
   * not run during object initialization.
   */
  private val substitutionTable = intArrayOf(
    71, 79, 37, 218, 185, 227, 229, 107, 225, 248,
    123, 115, 204, 116, 43, 132, 127, 106, 166, 120,
    253, 251, 89, 222, 241, 228, 187, 26, 244, 18,
    173, 236, 212, 92, 247, 112, 201, 139, 234, 54,
    84, 233, 20, 160, 230, 224, 65, 109, 114, 223,
    10, 142, 203, 117, 66, 9, 190, 23, 200, 237,
    75, 143, 152, 141, 119, 180, 38, 99, 136, 27,
    209, 178, 88, 129, 15, 41, 12, 94, 6, 39,
    90, 14, 72, 169, 1, 168, 29, 83, 238, 193,
    150, 148, 219, 179, 42, 188, 144, 110, 102, 8,
    91, 46, 205, 5, 4, 0, 226, 97, 44, 172,
    48, 100, 239, 246, 131, 87, 113, 146, 63, 164,
    192, 249, 35, 122, 195, 7, 210, 95, 147, 181,
    101, 49, 58, 64, 62, 254, 76, 202, 145, 45,
    57, 207, 252, 213, 73, 250, 68, 184, 61, 197,
    156, 104, 161, 85, 158, 16, 22, 108, 59, 196,
    130, 121, 96, 47, 221, 245, 154, 13, 103, 151,
    81, 232, 176, 74, 34, 186, 3, 31, 78, 255,
    214, 138, 208, 19, 24, 165, 170, 56, 243, 140,
    174, 149, 124, 206, 82, 177, 40, 67, 235, 215,
    32, 199, 69, 33, 86, 2, 175, 60, 118, 80,
    231, 125, 162, 70, 21, 183, 25, 28, 182, 171,
    52, 17, 189, 53, 216, 198, 153, 93, 105, 98,
    159, 191, 77, 163, 211, 128, 111, 134, 50, 167,
    194, 217, 30, 55, 242, 220, 36, 135, 137, 240,
    155, 11, 157, 51, 126, 133
  )
}
