/*
 * Runs one simulated file transfer as a suspending block in one of two directions, with each step
 * wrapped in withBackgroundProgress under a bundle title whose key comes from decryptString. Front
 * to back: create a local file of fileSize, start sending it, tell the simulation API to launch
 * its side, await the send, then clean up the file whether the send succeeded or threw. Back to
 * front: launch the remote side, wait to receive, then hand any received file on. The companion
 * unmasks the stored key strings once at class load and then decodes each key on first use into a
 * cache.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a suspending
 * block is expected; front2Back alone picks the branch.
 */
internal class FrontendFileTransferSimulationLaunchTransfer1(private val front2Back: Boolean, private val project: Project, private val fileTransmissionService: ThinClientFileTransmission, private val request: FileTransmissionRequest, private val fileName: String, private val fileSize: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.front2Back) {
            // The file must exist before sendFileAsync is called, so this step's result feeds the
            // send; its progress is not cancellable.
            val clientLocalFile: File = withBackgroundProgress<File>(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591049, -1517588083, STRING_KEY.toInt())), false, CreateFileTask(fileSize))
            try {
                // The send returns a future at once and is awaited only after launchTransfer has
                // been called.
                val future = fileTransmissionService.sendFileAsync(clientLocalFile, request)
                val sendFileSimulationApi: FileTransferSimulationApi = FileTransferSimulationApi.getInstance()
                sendFileSimulationApi.launchTransfer(true, fileName, fileSize)
                // Only this wait is cancellable, so a cancellation or failure here lands in the
                // catch.
                withBackgroundProgress(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591050, -1517601679, STRING_KEY.toInt())), true, AwaitFutureTask(future))
            } catch (e: Throwable) {
                // Cleanup runs before the Throwable is rethrown, so cancellation and errors still
                // reach the caller.
                withBackgroundProgress(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591052, 1517609096, STRING_KEY.toInt())), false, CleanupFileTask(clientLocalFile))
                throw e
            }
            // Because the catch always rethrows, each attempt runs exactly one of the two
            // cleanups.
            withBackgroundProgress(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591051, 1517610211, STRING_KEY.toInt())), false, CleanupFileTask(clientLocalFile))
        } else  {
            withBackgroundProgress(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591053, 1517584611, STRING_KEY.toInt())), false, LaunchRemoteTransferTask(fileName, fileSize))
            // A null result ends invoke early, so only a non-null file reaches ReceivedFileTask.
            val receivedFile: File = withBackgroundProgress<File?>(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591054, 1517588854, STRING_KEY.toInt())), true, ReceiveFileTask(fileTransmissionService, request)) ?: return
            withBackgroundProgress(this.project, PlatformFrontendSplitBundle.message(decryptString(-1517591052, 1517609096, STRING_KEY.toInt())), false, ReceivedFileTask(receivedFile))
        }
    }

    companion object {
        /**
         * Passed through toInt(), so only its low 32 bits reach decryptString.
         */
        private const val STRING_KEY = 91103328682465L

        private val partKeys = intArrayOf(118, 23, 84, 69, 94, 77, 59)
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Splits the two length-prefixed blobs into parts and unmasks each part.
        init {
            // Seven slots, filled in order as parts are cut out.
            val strings = arrayOfNulls<String>(7)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var partLength = ' '.code
            var position = -1
            var xorKey = 14
            var lastBlob = false
            while (true) {
                position++
                val part = blob.substring(position, position + partLength).toCharArray()
                var index = 0
                do {
                    // XOR is its own inverse, so applying the same mask (xorKey combined with
                    // partKeys at index mod 7) restores each char.
                    part[index] = (part[index].code xor (xorKey xor partKeys[index % 7])).toChar()
                    index++
                } while (index < part.size)
                strings[count++] = String(part).intern()
                position += partLength
                // While the blob has chars left, the char after a part gives the next part's
                // length; otherwise the loop switches once to the second blob and then stops.
                if (position < blobLength) {
                    partLength = blob[position].code
                } else if (lastBlob) {
                    break
                } else {
                    blob = ""
                    blobLength = blob.length
                    partLength = '#'.code
                    position = -1
                    xorKey = 1
                    lastBlob = true
                }
            }
            encodedStrings = strings
            // A cache parallel to encodedStrings; a null slot means not decoded yet.
            decodedStrings = arrayOfNulls(7)
        }

        private val decryptTable = intArrayOf(248, 167, 193, 123, 35, 97, 49, 70, 105, 165, 163, 203, 205, 190, 211, 5, 122, 156, 244, 159, 94, 171, 15, 172, 153, 112, 121, 176, 66, 87, 242, 185, 188, 241, 230, 129, 114, 240, 102, 149, 140, 145, 23, 29, 146, 30, 160, 109, 199, 186, 64, 252, 142, 81, 11, 56, 21, 119, 150, 137, 135, 51, 9, 60, 120, 92, 229, 41, 83, 201, 151, 192, 183, 247, 58, 18, 134, 93, 1, 228, 224, 245, 235, 195, 19, 200, 147, 79, 141, 207, 216, 130, 155, 61, 125, 72, 179, 12, 152, 222, 99, 250, 133, 115, 209, 50, 103, 148, 197, 37, 196, 90, 44, 168, 202, 218, 143, 98, 52, 232, 181, 227, 80, 57, 162, 36, 238, 217, 88, 95, 48, 204, 113, 16, 234, 124, 82, 10, 243, 2, 85, 138, 169, 46, 3, 182, 231, 236, 24, 226, 161, 177, 38, 249, 208, 191, 187, 40, 74, 111, 154, 178, 4, 14, 106, 108, 237, 214, 132, 104, 255, 164, 206, 110, 166, 174, 170, 136, 45, 116, 194, 67, 28, 86, 157, 53, 47, 184, 39, 27, 101, 213, 68, 117, 251, 220, 55, 8, 0, 128, 223, 175, 42, 198, 158, 73, 65, 54, 118, 22, 13, 219, 63, 59, 173, 75, 107, 127, 96, 139, 144, 89, 212, 221, 78, 233, 225, 131, 254, 62, 26, 215, 253, 210, 20, 77, 100, 71, 126, 17, 180, 189, 32, 33, 31, 7, 239, 43, 91, 25, 34, 76, 246, 84, 6)

        private fun decryptString(i: Int, j: Int, k: Int): String {
            // The slot index is (k xor i xor 9238) masked to 16 bits, so the arguments passed by
            // invoke must combine to a valid slot.
            val l = k xor i xor 9238 and 65535
            if (decodedStrings[l] == null) {
                val cs: CharArray = encodedStrings[l]!!.toCharArray()
                // The first char's low byte selects a seed from decryptTable, with 69 used when
                // the index falls outside the table.
                val i1 = decryptTable.getOrElse(cs[0].code and 255) { 69 }
                val j1 = j xor k
                // Each start key is a byte of j xor k minus the seed, wrapped into 0..255; a low
                // byte of 10 with seed 20 gives -10, then 246.
                var k1 = (j1 and 255) - i1
                if (k1 < 0) {
                    k1 += 256
                }

                // Same as above, using the second byte.
                var l1 = ((j1 and 65535) ushr 8) - i1
                if (l1 < 0) {
                    l1 += 256
                }

                var i2 = 0

                while (true) {
                    if (i2 >= cs.size) {
                        // Storing the interned result lets later calls for this slot skip
                        // decoding.
                        decodedStrings[l] = String(cs).intern()
                        return decodedStrings[l]!!
                    }

                    // Even and odd positions use separate rolling keys fed by the decoded char.
                    if (i2 % 2 == 0) {
                        cs[i2] = (cs[i2].code xor k1).toChar()
                        // (k1 ushr 3) or (k1 shl 5), masked to 8 bits, rotates the key right by 3
                        // before it is XORed with the decoded char; k1 = 1 rotates to 32.
                        k1 = ((k1 ushr 3) or (k1 shl 5)) xor cs[i2].code and 255
                    } else {
                        cs[i2] = (cs[i2].code xor l1).toChar()
                        l1 = ((l1 ushr 3) or (l1 shl 5)) xor cs[i2].code and 255
                    }

                    ++i2
                }
            }

            // Reached only when the slot was filled by an earlier call.
            return decodedStrings[l]!!
        }
    }
}
