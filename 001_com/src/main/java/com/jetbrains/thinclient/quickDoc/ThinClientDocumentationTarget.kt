/*
 * Supplies quick documentation for one editor position in a thin client by asking the backend over
 * the protocol model. A remote quick-doc session is opened lazily for the editor id and offset,
 * under a lifetime either passed in or taken from the provider. The documentation HTML comes from
 * the session's initial element info and is rendered asynchronously. Resolving a link asks the
 * same session for new element info and wraps it in a new target that shares the lifetime and
 * session.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  /**
   * The target is its own pointer, so dereferencing returns the same instance along with its
   * cached session.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this
  override fun dereference(): ThinClientDocumentationTarget = this

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy, so the provider hands out a lifetime only when no initial lifetime was given and the
   * lifetime is first read.
   */
  private val newLifetime by lazy { provider.getNextLifetime() }

  val lifetime: Lifetime
    get() = when {
      initialLifetime != null -> initialLifetime
      else -> newLifetime
    }

  /**
   * LAZY start sends the request only on the first await; later awaits reuse the same deferred
   * result, so one target opens at most one remote session.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    provider.project.frontendProjectSession
      .protocolModel
      .quickDocHostModel
      .startQuickDocSession
      .startSuspending(lifetime, SessionRequest(editorId, offset))
  }

  private suspend fun tryGetOrCreateQuickDocSession() = when {
    // The lifetime check comes first, so even a passed-in session is no longer used once its
    // lifetime has ended.
    lifetime.isNotAlive -> null
    initialSession != null -> initialSession
    else -> quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo() =
    initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo

  override fun computePresentation(): TargetPresentation =
    TargetPresentation.builder(PlatformFrontendSplitBundle.message(decodeString(-27457179, -27429354, -27429138))).presentation()

  @Suppress("UnstableApiUsage")
  override fun computeDocumentation(): DocumentationResult =
    DocumentationResult.asyncDocumentation {
      // Any null in the chain, such as a dead lifetime or missing HTML, makes the async block
      // return null.
      tryGetOrCreateQuickDocElementInfo()
        ?.descriptionHtml
        ?.let(RichTextHtmlUtils::highlightAttributedParts)
        ?.let { DocumentationResult.documentation(it) }
    }

  @Suppress("UnstableApiUsage")
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    val elementInfo = session.fetchInfoByLink.startSuspending(lifetime, url)
    // The new target reuses this session, so its own lazy session request is never started and
    // later links go through the same session.
    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(
      provider, editorId, offset, lifetime, session, elementInfo
    ))
  }

  companion object {
    // Per-position keys applied while unpacking the packed string table
    private val chunkKeys = intArrayOf(41, 28, 52, 41, 24, 41, 121)

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // The table holds six entries, filled chunk by chunk in order.
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var encoded = ""
      var size = encoded.length
      var dataLen = 8
      var key = 72
      var secondPart = false
      var idx = -1
      // Each chunk is preceded by a char holding its length; the table is stored in two parts
      while (true) {
        // Starting idx at -1 puts the first chunk at 0; for every later chunk, this step moves
        // past its length char.
        idx++
        val tempCharArr = encoded.substring(idx, idx + dataLen).toCharArray()
        for (ind in tempCharArr.indices) {
          // Each char is XORed with the part's key combined with chunkKeys, which repeat every
          // seven positions.
          tempCharArr[ind] = (tempCharArr[ind].code xor (key xor chunkKeys[ind % 7])).toChar()
        }
        strings[count++] = tempCharArr.concatToString().intern()
        idx += dataLen
        if (idx < size) {
          // After a chunk, idx points at the next length char, whose code gives the next chunk's
          // length.
          dataLen = encoded[idx].code
          continue
        }
        if (secondPart) {
          break
        }
        // When the first part runs out, the second part starts with its own first chunk length and
        // key; running out again ends the loop.
        encoded = ""
        size = encoded.length
        dataLen = 17
        key = 106
        idx = -1
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(6)
    }

    // Seed offsets, looked up by the first char of an encoded string
    private val decodeTable = intArrayOf(
      83, 217, 57, 26, 98, 247, 47, 88, 19, 32, 116, 156, 33, 121, 238, 244, 123, 67, 39, 157, 13, 225,
      158, 202, 38, 185, 216, 72, 212, 79, 48, 0, 65, 136, 241, 50, 253, 139, 100, 188, 178, 147, 222,
      164, 149, 186, 20, 160, 165, 112, 31, 228, 200, 235, 154, 153, 173, 78, 184, 84, 24, 221, 28,
      155, 93, 239, 22, 128, 6, 234, 9, 211, 146, 77, 175, 197, 105, 54, 209, 53, 106, 81, 68, 21, 74,
      64, 101, 10, 215, 204, 233, 145, 224, 114, 89, 2, 138, 103, 14, 205, 124, 132, 159, 29, 169, 7,
      34, 183, 49, 171, 46, 55, 91, 210, 76, 230, 51, 8, 218, 69, 12, 141, 207, 95, 102, 4, 56, 231,
      223, 59, 208, 181, 3, 61, 90, 182, 198, 213, 177, 161, 44, 110, 167, 220, 243, 125, 86, 131,
      142, 122, 94, 82, 43, 71, 162, 196, 129, 92, 109, 23, 194, 5, 179, 232, 70, 195, 87, 17, 73,
      134, 111, 127, 41, 30, 152, 180, 174, 250, 192, 227, 189, 35, 245, 36, 119, 170, 199, 240, 75,
      60, 58, 1, 62, 191, 45, 255, 193, 104, 203, 163, 42, 133, 148, 254, 99, 206, 52, 166, 115, 246,
      135, 226, 80, 113, 97, 120, 140, 168, 130, 63, 252, 214, 236, 143, 11, 118, 229, 151, 251, 190,
      108, 242, 85, 248, 37, 27, 219, 150, 40, 187, 237, 137, 172, 126, 16, 107, 144, 201, 117, 15,
      66, 18, 96, 176, 249
    )

    // Decodes the table entry selected by the arguments once and caches the result
    private fun decodeString(tableIndex: Int, runtimeSecret: Int, compileUnitSpecificConstantPart: Int): String {
      // The three arguments are XORed and masked to 16 bits to pick the table slot.
      val index = (tableIndex xor compileUnitSpecificConstantPart xor 0x7F88) and 0xFFFF
      // Each slot is decoded once, then served from decodedStrings.
      if (decodedStrings[index] == null) {
        val charArr = encodedStrings[index]!!.toCharArray()
        val lookup = charArr[0].code and 0xFF
        // The first char's low byte picks a seed offset, with 25 used when it falls beyond the
        // table.
        val currentIndex = if (lookup < decodeTable.size) decodeTable[lookup] else 25
        val secret = runtimeSecret xor compileUnitSpecificConstantPart
        // Lower byte of the secret seeds even positions, the next byte odd positions
        var seed1 = (secret and 0xFF) - currentIndex
        // Wraps into 0..255; for example, a low byte of 10 with offset 30 gives -20, then 236.
        if (seed1 < 0) {
          seed1 += 256
        }
        var seed2 = ((secret and 0xFFFF) ushr 8) - currentIndex
        if (seed2 < 0) {
          seed2 += 256
        }
        for (idx in charArr.indices) {
          if (idx % 2 == 0) {
            charArr[idx] = (charArr[idx].code xor seed1).toChar()
            // The next seed rotates the 8-bit seed right by three and XORs it with the
            // just-decoded char, so each position depends on the previous one of the same parity.
            seed1 = (((seed1 ushr 3) or (seed1 shl 5)) xor charArr[idx].code) and 0xFF
          }
          else {
            charArr[idx] = (charArr[idx].code xor seed2).toChar()
            seed2 = (((seed2 ushr 3) or (seed2 shl 5)) xor charArr[idx].code) and 0xFF
          }
        }
        decodedStrings[index] = charArr.concatToString().intern()
      }
      return decodedStrings[index]!!
    }
  }
}
