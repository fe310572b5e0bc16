/*
 * Builds one merged module report for a language plugin from two sources: the backend's report
 * fetched over RPC and the frontend's report collected from a plugin descriptor. Each module name
 * found on either side is classified as COMMON, BE or FE by which side reported it, and its
 * extensions are flagged by whether that classification is allowed where they run. Missing
 * mandatory extensions from both sides are merged with a filter for COMMON ones. Error text is
 * produced by decryptString from strings unpacked once in init and cached after their first use.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Per-position keys used to unpack the encrypted string chunks.
  private val CHUNK_KEYS = intArrayOf(79, 13, 102, 29, 126, 48, 38)

  // Start offset of the key stream, selected by the first character of an encrypted string.
  private val DECRYPTION_OFFSETS = intArrayOf(
    47, 138, 43, 208, 173, 146, 36, 88, 14, 78,
    117, 123, 113, 228, 187, 29, 95, 154, 26, 201,
    149, 91, 166, 179, 231, 49, 62, 224, 185, 118,
    17, 84, 253, 137, 52, 77, 140, 161, 55, 245,
    4, 94, 176, 250, 24, 150, 9, 42, 148, 109,
    227, 18, 23, 182, 34, 206, 11, 72, 39, 197,
    102, 100, 141, 236, 81, 145, 151, 35, 104, 175,
    191, 0, 240, 71, 247, 249, 67, 68, 194, 233,
    135, 226, 255, 87, 131, 101, 76, 22, 136, 74,
    50, 130, 51, 202, 177, 5, 38, 196, 63, 33,
    105, 129, 79, 53, 204, 121, 89, 210, 85, 56,
    115, 59, 209, 183, 128, 120, 66, 92, 158, 147,
    157, 252, 97, 70, 156, 225, 212, 32, 58, 80,
    164, 178, 143, 3, 96, 8, 152, 244, 64, 219,
    54, 41, 186, 221, 139, 28, 73, 108, 170, 195,
    57, 165, 112, 160, 46, 243, 20, 60, 90, 13,
    216, 235, 114, 15, 167, 217, 230, 203, 10, 229,
    169, 12, 86, 200, 155, 171, 93, 27, 2, 48,
    223, 83, 126, 190, 153, 184, 119, 107, 127, 144,
    133, 254, 125, 207, 110, 103, 168, 30, 172, 75,
    45, 205, 215, 232, 199, 21, 6, 37, 163, 19,
    16, 241, 142, 1, 218, 40, 181, 193, 116, 248,
    132, 213, 25, 239, 122, 220, 246, 242, 180, 214,
    251, 124, 234, 44, 174, 82, 7, 189, 238, 188,
    222, 99, 162, 134, 31, 65, 192, 98, 69, 211,
    61, 111, 159, 237, 106, 198)

  // Encrypted strings, unpacked once when the object is created.
  private val encryptedStrings: Array<String?>
  /**
   * Cache of decoded strings indexed by slot; each slot is filled on first request, so the slot
   * computed in decryptString must fall in 0..2.
   */
  private val decryptedStrings = arrayOfNulls<String>(3)

  /**
   * Unpacks length-prefixed chunks: the first chunk is 8 characters long, and each later chunk's
   * length is the code of the character just before it.
   */
  init {
    val packed = ""
    val chunks = arrayOfNulls<String>(3)
    var count = 0
    var chunkLength = 8
    var offset = -1
    while (true) {
      // Steps past the length character; on the first pass this only moves offset from -1 to 0.
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      var position = 0
      do {
        // Each character is XORed with 126 XOR a key picked by its position modulo 7, so position
        // 8 uses CHUNK_KEYS[1].
        chars[position] = (chars[position].code xor (126 xor CHUNK_KEYS[position % 7])).toChar()
        position++
      }
      while (position < chars.size)
      chunks[count++] = String(chars).intern()
      offset += chunkLength
      if (offset >= packed.length) break
      // The character at offset holds the next chunk's length, and the increment at the top of the
      // loop skips it.
      chunkLength = packed[offset].code
    }
    encryptedStrings = chunks
  }

  /**
   * Suspends while the backend report is fetched, then merges it with the frontend report by
   * module name and by extension point name.
   */
  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor, backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    // Only the low 32 bits are passed to decryptString, together with each call's own slot and
    // seed values.
    val stringKey = 136815719578132L
    val languageSplitRpc: RdLanguageSplitRpc = RdLanguageSplitRpc.getInstance()
    val backendInfos: RdLanguageSplitHelper.Companion.ModulesInfo = languageSplitRpc.getModulesInfo(backendPluginId)

    val fe = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE)
    val feModulesInfos = fe.collectModulesInfo(frontendPluginDescriptor)

    val modules = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    // The set union removes names reported by both sides; within one side, associateBy keeps the
    // last module with a given name.
    val allModules = (backendInfos.modules.associateBy { it.moduleName }.keys + feModulesInfos.modules.associateBy { it.moduleName }.keys)
    val beM = backendInfos.modules.associateBy { it.moduleName }
    val feM = feModulesInfos.modules.associateBy { it.moduleName }

    for (moduleName in allModules) {
      // A name present in both maps becomes COMMON; otherwise the side that reported it decides BE
      // or FE.
      val type = if (beM.containsKey(moduleName) && feM.containsKey(moduleName)) {
        RdLanguageSplitHelper.Companion.ModuleType.COMMON
      }
      else if (beM.containsKey(moduleName)) {
        RdLanguageSplitHelper.Companion.ModuleType.BE
      }
      else if (feM.containsKey(moduleName)) {
        RdLanguageSplitHelper.Companion.ModuleType.FE
      }
      else {
        // Throws IllegalStateException with the module name placed between two decoded text
        // pieces.
        error(decryptString(463665629, 463661628, stringKey.toInt()) + moduleName
              + decryptString(463665628, 463643180, stringKey.toInt()))
      }

      // The backend entry is preferred, so a COMMON module takes its name and extensions only from
      // the backend report.
      val beInfo = (beM[moduleName]
                    ?: feM[moduleName])!!

      // The third argument records whether the module's computed type is in the extension's
      // allowedTypes, e.g. false for an FE-only module whose extension allows only BE.
      val extensions = beInfo.extensions.map {
        RdLanguageSplitHelper.Companion.ExtensionInfo(it.epName,
                                                      it.whereItRuns,
                                                      type in it.whereItRuns.allowedTypes,
                                                      it.severity,
                                                      it.implementationList)

      }
      modules.add(RdLanguageSplitHelper.Companion.ModuleInfo(beInfo.moduleName, type, extensions))
    }

    val missingMandatoryExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val allMissingMandatoryExtensions = (backendInfos.missingMandatoryExtensions.associateBy { it.epName }.keys + feModulesInfos.missingMandatoryExtensions.associateBy { it.epName }.keys)
    val beM_ = backendInfos.missingMandatoryExtensions.associateBy { it.epName }
    val feM_ = feModulesInfos.missingMandatoryExtensions.associateBy { it.epName }

    for (epName in allMissingMandatoryExtensions) {
      // The backend entry wins when both sides report the same extension point name.
      val ep = beM_[epName] ?: feM_[epName]!!
      // An extension that runs in COMMON is kept only when both sides report it missing; if only
      // the frontend lacks it, it is dropped.
      if(ep.whereItRuns == RdLanguageSplitHelper.Companion.WhereItRuns.COMMON
         && (!beM_.containsKey(epName) || !feM_.containsKey(epName))){
        continue
      }
      missingMandatoryExtensions.add(ep)
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(modules, missingMandatoryExtensions)
  }

  // Decrypts the string in the slot selected by slotKey and key, caching the result.
  private fun decryptString(slotKey: Int, seed: Int, key: Int): String {
    // The slot is the low 16 bits of slotKey XOR key XOR a fixed mask.
    val slot = (slotKey xor key xor 0xffff83c9.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character selects the starting offset from the table.
      val startOffset = DECRYPTION_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even-position key is the low byte of seed XOR key minus the offset, wrapped into
      // 0..255; the odd key uses the second byte the same way.
      var evenKey = (mixed and 0xff) - startOffset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - startOffset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the decoded character. For
          // evenKey 1, rotation gives 32, which is then XORed with that character.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Cached, so later calls for the same slot skip decoding and return the same interned
      // string.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
