/*
 * Turns each incoming Request into actions on the link's connection: a Disconnect cancels the
 * running monitor coroutine, and a NewConnection either redirects the running one or starts a new
 * one. Two mutable references, the last ConnectionProcess and the last URI, carry state from one
 * request to the next. Because they are held in Ref.ObjectRef, the caller's copies see every
 * change made here. Log texts come from a lazily decoded string table in the companion object,
 * looked up by decrypt with the same key on every call.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.settings.SettingsPanel
import com.jetbrains.thinclient.reconnect.ConnectionLauncher
import com.jetbrains.thinclient.reconnect.ConnectionSettings
import com.jetbrains.thinclient.connection.ClientConnection
import com.jetbrains.thinclient.reconnect.connection.ConnectionFailed
import com.jetbrains.thinclient.reconnect.connection.ConnectionPending
import com.jetbrains.thinclient.reconnect.connection.VersionMismatch
import com.jetbrains.thinclient.reconnect.environment.LinkEnvironment
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Collects Request values one at a time, so the read-then-write of the two refs inside emit
 * happens within a single emit call.
 */
internal class ConnectionTrackerCollector(
    private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
    private val lastLink: Ref.ObjectRef<URI?>,
    private val linkConnectionLoop: LinkConnectionLoop,
    private val scope: CoroutineScope
) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        // The toInt call keeps only the low 32 bits of the long, and every decrypt call in emit
        // uses this one key.
        val stringKey = 135073536272108L.toInt()
        when (value) {
            is LinkConnectionLoop.Disconnect -> {
                LinkConnectionLoop.logger.info(decrypt(-1109769690 - -12967, -1109769690 - -12185, stringKey))
                // cancelAndJoin waits until the monitor coroutine has finished before the ref is
                // cleared; when no process is stored, the safe call does nothing.
                lastConnection.element?.job?.cancelAndJoin()
                lastConnection.element = null
                return
            }

            is LinkConnectionLoop.NewConnection -> {
                val lastUrl = value.url
                // The settings panel is disabled only when the URL differs from the previous one,
                // so a repeated request for the same link leaves it alone.
                if (lastLink.element != lastUrl) {
                    SettingsPanel.state.current().setEnabled(false)
                    lastLink.element = lastUrl
                }
                val last = lastConnection.element
                // A process whose job is still active is reused: it is given the new URL through
                // its state flow, and no second launch happens.
                if (last != null && last.job.isActive) {
                    val flow = last.urlFlow
                    LinkConnectionLoop.logger.info(
                        decrypt(-1109769690 - -12966, -1109769690 - 2948, stringKey) + flow.value.uri() +
                            decrypt(-1109769690 - -12969, 1109769690 - 10198, stringKey) + lastUrl
                    )
                    flow.value = ConnectionSettings(lastUrl)
                    return
                }

                // A new connection is attempted only when there is no stored process or its job
                // has ended.
                val arguments = ConnectionFlowArguments(linkConnectionLoop.userName, lastUrl)
                val connection = ConnectionLauncher.connect(arguments)
                when (connection) {
                    is ConnectionPending -> {
                        // A pending connection suspends here until the session status tracker
                        // reports a status, then the loop is terminated and nothing is stored.
                        val status = LinkEnvironment.session().statusTracker().awaitStatus()
                        LinkConnectionLoop.logger.info(
                            decrypt(-1109769690 - -12968, 1109769690 - 15745, stringKey) + status
                        )
                        linkConnectionLoop.terminate()
                        return
                    }
                    is ConnectionFailed -> {
                        // Failed and version-mismatch results are logged as errors and end the
                        // loop, leaving lastConnection unchanged.
                        LinkConnectionLoop.logger.error(
                            decrypt(-1109769690 - -12963, 1109769690 - 2235, stringKey) + lastUrl
                        )
                        linkConnectionLoop.terminate()
                        return
                    }
                    is VersionMismatch -> {
                        LinkConnectionLoop.logger.error(
                            decrypt(-1109769690 - -12962, -1109769690 - 14574, stringKey) + connection.serverBuild() +
                                decrypt(-1109769690 - -12965, 1109769690 - 4072, stringKey) + connection.clientBuild()
                        )
                        linkConnectionLoop.terminate()
                        return
                    }
                    is ClientConnection -> {
                        LinkConnectionLoop.logger.info(decrypt(-1109769690 - -12964, 1109769690 + 16332, stringKey))
                        // The flow starts with the requested URL and is shared with the monitor,
                        // so a later NewConnection can redirect it through this same flow.
                        val flow = MutableStateFlow(ConnectionSettings(lastUrl))
                        // The process is stored only after launch returns its job, so a later
                        // Disconnect can cancel exactly this coroutine.
                        lastConnection.element = LinkConnectionLoop.ConnectionProcess(
                            flow,
                            scope.launch(CoroutineName(decrypt(-1109769690 - -12959, -1109769690 - 6913, stringKey))) {
                                linkConnectionLoop.monitorConnection(flow, connection)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the string table behind the log messages, decoded per entry on first use.
     */
    private companion object {
        // Per-character XOR mask used when unpacking the encoded string table
        private val XOR_MASK = intArrayOf(85, 117, 127, 97, 7, 5, 26)

        // Maps the first character of an encoded string to its key offset
        private val SUBSTITUTION = intArrayOf(
            115, 86, 121, 47, 93, 116, 57, 217, 160, 204,
            37, 208, 170, 215, 36, 189, 84, 150, 21, 92,
            85, 230, 190, 12, 245, 153, 95, 199, 39, 109,
            163, 219, 165, 212, 231, 221, 137, 24, 206, 38,
            244, 192, 235, 17, 53, 171, 58, 64, 238, 246,
            250, 255, 193, 224, 13, 173, 183, 76, 136, 46,
            222, 180, 147, 216, 128, 56, 247, 31, 218, 3,
            154, 9, 22, 48, 169, 52, 40, 203, 205, 178,
            177, 166, 188, 210, 123, 14, 44, 209, 142, 10,
            164, 104, 110, 186, 129, 184, 132, 139, 254, 220,
            162, 1, 176, 248, 62, 149, 96, 77, 175, 133,
            66, 228, 83, 90, 34, 241, 99, 239, 25, 152,
            226, 211, 20, 111, 172, 130, 223, 124, 242, 59,
            207, 179, 74, 15, 197, 4, 108, 214, 69, 240,
            27, 50, 6, 201, 114, 0, 229, 157, 26, 234,
            105, 253, 117, 75, 68, 196, 227, 5, 112, 98,
            158, 213, 155, 11, 2, 185, 195, 194, 191, 102,
            73, 143, 94, 236, 156, 159, 202, 30, 198, 148,
            67, 97, 82, 135, 251, 233, 127, 100, 243, 140,
            134, 78, 61, 122, 187, 28, 101, 249, 161, 45,
            42, 146, 72, 49, 119, 225, 107, 55, 41, 138,
            252, 70, 106, 145, 81, 18, 181, 118, 80, 232,
            167, 182, 65, 29, 33, 125, 60, 237, 103, 19,
            35, 43, 88, 91, 87, 126, 71, 200, 79, 7,
            113, 51, 144, 89, 168, 16, 23, 63, 131, 54,
            174, 32, 120, 141, 8, 151
        )

        /**
         * Masked entries produced by unpack, indexed by the slot that decrypt computes.
         */
        private val encoded: Array<String?>
        /**
         * Cache that starts all null and is filled slot by slot by decrypt.
         */
        private val decoded: Array<String?>

        init {
            val parts = arrayOfNulls<String>(10)
            // The returned count is the next free index, so the second unpack appends after the
            // entries written by the first.
            val count = unpack("", '6'.code, 47, parts, 0)
            unpack("", 15, 65, parts, count)
            encoded = parts
            decoded = arrayOfNulls(10)
        }

        // Splits a length-prefixed blob into chunks and unmasks each one into the table
        private fun unpack(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            // Each chunk is unmasked character by character with key xor XOR_MASK[index % 7], so
            // the mask repeats every 7 characters.
            var count = start
            var offset = 0
            var length = firstLength
            while (true) {
                val chars = blob.substring(offset, offset + length).toCharArray()
                var index = 0
                do {
                    chars[index] = (chars[index].code xor (key xor XOR_MASK[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                target[count++] = String(chars).intern()
                offset += length
                if (offset >= blob.length) {
                    return count
                }
                // After the first chunk, each chunk's length is read from the single character
                // just before it, and that character is skipped.
                length = blob[offset].code
                offset++
            }
        }

        // Decodes an obfuscated string constant on first use and caches it
        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept, so callers must pass an id, seed and key combination
            // whose slot falls within the 10 table entries.
            val slot = (id xor key xor 0xffff9221.toInt()) and 0xffff
            if (decoded[slot] == null) {
                val chars = encoded[slot]!!.toCharArray()
                // The first character's low byte selects the shift from SUBSTITUTION, so an entry
                // must not be empty.
                val shift = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = seed xor key
                // Even positions start from the low byte of seed xor key and odd positions from
                // the next byte. Each has the shift subtracted and is wrapped into 0..255; for
                // example, a low byte of 5 with a shift of 20 gives -15 + 256 = 241.
                var even = (mixed and 0xff) - shift
                if (even < 0) {
                    even += 256
                }
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) {
                    odd += 256
                }
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor even).toChar()
                        // The key is rotated right by 3 within 8 bits and then mixed with the
                        // decoded character, so each output depends on every earlier output at the
                        // same parity. For example, 16 rotates to 2.
                        even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
                    }
                }
                decoded[slot] = String(chars).intern()
            }
            return decoded[slot]!!
        }
    }
}
