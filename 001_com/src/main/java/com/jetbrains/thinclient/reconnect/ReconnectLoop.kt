/*
 * Runs connection attempts against the latest ConnectionSettings until one returns normally, then
 * reports the elapsed time and suspends until cancelled. Each attempt runs in its own nested
 * lifetime under one session lifetime, and a watcher observes the connection info in parallel.
 * Cancellation is rethrown at once; any other failure is recorded in usage statistics and then
 * either retried after a delay or rethrown. R and NonRetriableConnectionException failures are
 * retried only when the target URI changed during the attempt. The companion decodes log messages
 * from a packed table on first use and caches them.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.r.w.R
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.errors.NonRetriableConnectionException
import com.jetbrains.thinclient.reconnect.settings.ReconnectSettings
import com.jetbrains.thinclient.reconnect.status.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Relies on owner for the connection attempt, session lifetimes, statistics and reporting, and on
 * pingTracker only for the ping values attached to failure statistics.
 */
internal class ReconnectLoop(
  private val connectionState: StateFlow<ConnectionSettings>,
  private val owner: ReconnectionController,
  private val pingTracker: ProtocolPingTracker,
) {
  /**
   * Returns Nothing because it either throws on cancellation or fatal failure, or ends in
   * awaitCancellation after success, so the caller must cancel the scope to stop it.
   */
  suspend operator fun invoke(scope: CoroutineScope): Nothing {
    val key = 40769923888825L
    val settings = connectionState.value
    with(owner) {
      ReconnectionController.logger.log(decryptString(-2094332325, -2094305114, key.toInt()) + settings.uri())
    }
    // Launched on Dispatchers.Default, the watcher runs alongside every attempt and is cancelled
    // here only after a successful attempt.
    val watchJob = scope.launch(Dispatchers.Default) {
      owner.observeConnectionInfo(connectionState)
    }
    // Each attempt gets a lifetime nested under this one, so a failed attempt can be terminated
    // without ending the session lifetime.
    val session = owner.lifetimes.next()
    var current = connectionState.value
    // The monotonic mark is taken before the first attempt, so the reported time includes every
    // failed attempt and retry delay.
    val startMark = TimeSource.Monotonic.markNow()
    // Retries until a connection attempt completes; fatal failures stop the loop unless the target URI changed
    while (true) {
      // Checked at the top of each iteration, including after continue, so a cancelled scope stops
      // before a new attempt starts.
      scope.ensureActive()
      // Re-read on every iteration so settings changed between retries are used for the next
      // attempt.
      current = connectionState.value
      ConnectionStatus.publisher.publish(ConnectionStateKind.Connecting)
      val nested = session.createNested()
      try {
        // A normal return counts as success and leaves the loop.
        owner.runConnection(nested.lifetime, current)
        break
      } catch (e: CancellationException) {
        nested.terminate()
        throw e
      } catch (t: Throwable) {
        nested.terminate()
        // Recorded for every non-cancellation failure, before deciding whether to retry.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          owner.session.statistics().sessionId(), true, owner.session.statistics().connectionType(),
          pingTracker.pingDirect.value, pingTracker.pingUiThread.value,
        )
        if (t is R || t is NonRetriableConnectionException) {
          val latestUri = connectionState.value.uri()
          // If the settings now point at a different URI than the failed attempt used, the loop
          // retries at once with no delay.
          if (current.uri() != latestUri) {
            with(owner) {
              ReconnectionController.logger.log(
                decryptString(-2094332326, -2094310943, key.toInt()) + latestUri +
                  decryptString(-2094332327, 2094322741, key.toInt()) + current.uri() +
                  decryptString(-2094332328, -2094325051, key.toInt())
              )
            }
            continue
          }
          // Same URI: the failure is logged with a message chosen by its type and rethrown, which
          // ends invoke.
          if (t is R) {
            with(owner) {
              ReconnectionController.logger.log(
                decryptString(-2094332321, -2094328714, key.toInt()) + t.message +
                  decryptString(-2094332322, -2094317144, key.toInt()), t
              )
            }
          } else {
            with(owner) {
              ReconnectionController.logger.log(
                decryptString(-2094332323, 2094330725, key.toInt()) + t.message +
                  decryptString(-2094332324, -2094326193, key.toInt()), t
              )
            }
          }
          throw t
        }
        // Read on each failure, so a changed setting applies to the next wait; the delay itself is
        // cancellable.
        val retryDelay = ReconnectSettings.getInstance().retryDelay()
        with(owner) {
          ReconnectionController.logger.log(
            decryptString(-2094332333, -2094328295, key.toInt()) + t.message +
              decryptString(-2094332334, -2094308543, key.toInt()) + retryDelay, t
          )
        }
        delay(retryDelay)
      }
    }
    val elapsed = startMark.elapsedNow()
    watchJob.cancel()
    // If the scope was cancelled during the attempt, this throws before the reconnection is
    // reported.
    scope.ensureActive()
    owner.reportReconnection(elapsed)
    with(owner) {
      ReconnectionController.logger.log(
        decryptString(-2094332335, 2094301752, key.toInt()) + current.uri() +
          decryptString(-2094332336, 2094313303, key.toInt()) + elapsed.inWholeMilliseconds +
          decryptString(-2094332329, 2094323226, key.toInt())
      )
    }
    // Keeps the coroutine alive after success until the scope is cancelled.
    awaitCancellation()
  }

  companion object {
    // Per-position masks used when unpacking the packed string table
    private val unpackMasks = intArrayOf(62, 86, 75, 110, 27, 116, 53)

    // Key shift selected by the low byte of an encrypted string's first character
    private val shiftTable = intArrayOf(
      62, 253, 78, 20, 216, 32, 23, 8, 202, 60,
      84, 46, 195, 247, 28, 37, 245, 171, 107, 198,
      61, 143, 199, 144, 137, 83, 82, 26, 24, 100,
      196, 205, 110, 34, 49, 138, 176, 154, 190, 104,
      221, 97, 207, 15, 81, 94, 9, 86, 85, 72,
      35, 124, 106, 131, 243, 172, 204, 228, 184, 187,
      208, 41, 14, 120, 75, 4, 159, 230, 6, 58,
      77, 42, 134, 209, 18, 74, 252, 173, 136, 155,
      66, 146, 59, 89, 71, 99, 181, 53, 189, 241,
      55, 168, 135, 249, 1, 3, 220, 90, 88, 12,
      251, 214, 192, 240, 162, 222, 160, 178, 250, 19,
      27, 246, 235, 95, 54, 132, 39, 248, 65, 213,
      164, 47, 119, 188, 197, 211, 166, 7, 157, 224,
      31, 226, 91, 2, 122, 103, 149, 56, 185, 234,
      96, 219, 73, 186, 69, 237, 10, 244, 150, 177,
      111, 40, 0, 118, 238, 105, 175, 129, 130, 201,
      170, 147, 108, 29, 17, 21, 169, 232, 223, 225,
      233, 227, 145, 64, 25, 229, 57, 113, 193, 70,
      44, 125, 217, 76, 5, 128, 80, 255, 239, 51,
      254, 93, 140, 11, 215, 206, 236, 52, 148, 102,
      115, 212, 183, 123, 191, 13, 161, 165, 179, 101,
      22, 116, 158, 117, 67, 141, 152, 210, 126, 174,
      153, 203, 133, 87, 50, 194, 33, 151, 30, 156,
      79, 180, 68, 36, 114, 200, 92, 121, 98, 231,
      45, 218, 112, 242, 142, 43, 38, 182, 139, 167,
      63, 163, 127, 48, 16, 109,
    )

    /**
     * Filled once in init; stringCache holds the decoded form of each slot.
     */
    private val encryptedStrings: Array<String?>
    private val stringCache = arrayOfNulls<String>(14)

    init {
      val unpacked = arrayOfNulls<String>(14)
      val count = unpackSegment("", '+'.code, 30, unpacked, 0)
      unpackSegment("", 3, 84, unpacked, count)
      encryptedStrings = unpacked
    }

    // Splits a length-prefixed packed segment into strings, storing them from index start on
    private fun unpackSegment(packed: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      // Each segment's characters are XORed with key xor a position mask and interned. The code of
      // the character after a segment gives the next segment's length, and position++ skips that
      // character. The return value is the next free index, so a second call continues where the
      // first stopped.
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor unpackMasks[i % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        length = packed[position].code
      }
    }

    // Decrypts a table entry on first use and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits select the slot, and a cached slot returns without decoding again.
      val index = (id xor key xor 0xffffb0e2.toInt()) and 0xffff
      stringCache[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = seed xor key
      // Both keys subtract the shift and wrap into 0..255; for example 10 - 30 = -20 becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character. Each character therefore depends on the previous one at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and stored so later calls with the same index return this instance.
      val result = String(chars).intern()
      stringCache[index] = result
      return result
    }
  }
}
