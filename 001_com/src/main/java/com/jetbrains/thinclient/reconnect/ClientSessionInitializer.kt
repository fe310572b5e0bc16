/*
 * Starts a client session from a connection handle and keeps it alive until the calling coroutine
 * is cancelled. When the connection model's r() check holds, runClient resolves a product
 * descriptor and a host object through reflective calls and builds a plugin list from the host's
 * product info. It then registers the session under an rd lifetime bracket, whose closing step
 * clears the stored session id again. Otherwise only the caller's action runs. Session callbacks
 * can force a disconnect or publish licensing facade JSON over the protocol, and log text comes
 * from a lazily decoded string table.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.ide.r.L.wG
import com.intellij.ide.r.L.wV
import com.intellij.ide.r.L.wX
import com.intellij.ide.r.L.wn
import com.intellij.ide.r.d
import com.intellij.ide.remote.session3.e
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.r.K
import com.intellij.platform.split.connection.r.L
import com.intellij.platform.split.connection.r.Q
import com.intellij.platform.split.connection.r.g
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.s
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.LifetimeStatus
import com.jetbrains.thinclient.reconnect.certificates.CertificateExtensions
import com.jetbrains.thinclient.reconnect.exceptions.UnknownProductException
import com.jetbrains.thinclient.ui.DisconnectHelper
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import kotlin.coroutines.coroutineContext

object ClientSessionInitializer {
  // Encoded string table; entries are decoded on first use by decode()
  private val encodedStrings: Array<String?>
  /**
   * Cache parallel to encodedStrings, with one slot per table entry; decode fills a slot the first
   * time it is asked for.
   */
  private val decodedStrings: Array<String?>

  /**
   * Fills the 12-entry table from two data segments, each with its own first chunk length and XOR
   * key.
   */
  init {
    val strings = arrayOfNulls<String>(12)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 47
    var offset = -1
    var xorKey = 82
    var lastPart = false
    // Each pass takes one chunk at offset+1 and XORs every char with xorKey xor a position mask,
    // then interns the result into the next table slot.
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      for (index in chars.indices) {
        // The mask repeats with period 7, so the char at index 7 gets the same mask (28) as the
        // char at index 0.
        val mask = when (index % 7) {
          0 -> 28
          1 -> 9
          2 -> 55
          3 -> 99
          4 -> 116
          5 -> 62
          else -> 78
        }
        chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      // Within a segment, the char right after a chunk gives the length of the next chunk, and the
      // loop continues from there.
      if (offset < dataLength) {
        // each further chunk is prefixed by its length
        chunkLength = data[offset].code
        continue
      }
      // When the first segment runs out, the loop switches once to the second segment with length
      // 11 and key 94; lastPart ends the loop after that segment.
      if (lastPart) break
      data = ""
      dataLength = data.length
      chunkLength = 11
      offset = -1
      xorKey = 94
      lastPart = true
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(12)
  }

  private val logger = Logger.getInstance(this::class.java)

  /**
   * Returns Nothing because both branches end by suspending until cancellation, so callers only
   * ever leave through an exception.
   */
  suspend fun launchSession(
    connection: ClientSessionHandle,
    action: suspend CoroutineScope.() -> Unit,
  ): Nothing {
    if (connection.model().r()) {
      runClient(connection, action)
    } else {
      // The scope keeps any children that action launches, and awaitCancellation holds it open
      // until the caller is cancelled.
      coroutineScope {
        action()
        awaitCancellation()
      }
    }
  }

  private suspend fun runClient(connection: ClientSessionHandle, action: suspend CoroutineScope.() -> Unit): Nothing {
    // Keys for the reflective lookups below
    val seed = 36598538620933L
    val descriptorKey = seed xor 0x1b4f03d00e4bL
    val hostKey = seed xor 0x5edf405c8b51L
    val model = connection.model()
    val productInfo = connection.hostName()
    val descriptorArgs = s.a(descriptorKey, productInfo.w())
    val descriptorMethod = s.d(-3152519858671793897L, seed)
    // Null receiver means a static call; InvocationTargetException is unwrapped so the target's
    // own exception propagates, the same pattern used for every reflective call below.
    val productDescriptor = try {
      descriptorMethod.invoke(null, *descriptorArgs) as d?
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
    // A null descriptor ends setup before any plugins, host or user data are created.
    if (productDescriptor == null) {
      throw UnknownProductException(productInfo)
    }
    val protocol = connection.protocol()
    val plugins = createPlugins(protocol, productInfo)
    val hostArgs = s.a(hostKey)
    val hostMethod = s.d(-3156696013510456023L, seed)
    val sessionHost = try {
      hostMethod.invoke(null, *hostArgs) as wV
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
    // Read once here so the cleanup step receives this session id.
    val sessionId = connection.model().Y()
    @Suppress("UNCHECKED_CAST")
    val key = s.c(-3155092136266970910L, seed).get(null) as Key<String>?
    val definition = LifetimeDefinition()
    // Any Throwable, including the CancellationException from awaitCancellation, reaches the
    // catch. The catch terminates the definition, which runs the bracket's clearUserData step,
    // then rethrows.
    try {
      val lifetime = definition.lifetime
      // The first lambda runs now to create the session, and the second is registered to run when
      // the lifetime terminates.
      lifetime.bracketOrThrow(
        { createSessionForCertificate(key, connection, sessionHost, model, protocol, productInfo, productDescriptor, plugins) },
        { clearUserData(sessionHost, sessionId, key) }
      )
      // The caller's context is captured so that action runs back in it, even though the block is
      // entered through Dispatchers.IO.
      val callerContext = coroutineContext
      withContext(Dispatchers.IO) {
        withContext(callerContext) { action() }
      }
      awaitCancellation()
    } catch (ex: Throwable) {
      definition.terminate()
      throw ex
    }
  }

  /**
   * Chooses between two session constructors and wires in the license callbacks, the default
   * project and the config dir. flsUrl is passed through unchanged.
   */
  private fun createSession(
    protocol: IProtocol,
    productInfo: L,
    platformProductDescriptor: d,
    plugins: List<e>,
    flsUrl: String,
  ): wn {
    // Keys for the reflective lookup and the session constructors
    val seed = 135332215981467L
    val lookupKey = seed xor 0x7bcaf3d9795fL
    // argKey keeps the bits above the low 16 and argChar the low 16; for example, lookupKey
    // 0x123456789ABC gives argKey 0x12345678 and argChar 0x9ABC.
    val argKey = lookupKey ushr 16
    val argChar = (lookupKey shl 48 ushr 48).toInt()
    val matchedSessionKey = seed xor 0x67737a041a99L
    val defaultSessionKey = seed xor 0x121e75ab6fc7L
    // Both callbacks close over protocol, so license events are checked against, or sent to, this
    // connection.
    val onLicenseChecked: (Project, Boolean) -> Unit = { project, licensed ->
      disconnectIfNeeded(protocol, project, licensed)
    }
    val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit = { project, facade ->
      applyLicensingFacade(protocol, project, facade)
    }
    val configDir = PathManager.getOriginalConfigDir().toFile()
    // Already completed, so the session gets the default project without waiting.
    val defaultProjectFuture = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
    // The plugin search happens only when r() holds. Otherwise, or when no entry matches, the wX
    // branch below is taken.
    if (productInfo.r()) {
      // The expected id is looked up again for every entry, and the first entry whose Q() equals
      // it wins.
      val matchingPlugin = productInfo.w().firstOrNull { pluginInfo: K ->
        val holder = s.c(117651751340188787L, seed).get(null)
        val args = s.a(argKey, argChar.toChar())
        val method = s.d(293930465330755690L, seed)
        val expectedId = try {
          method.invoke(holder, *args) as String?
        } catch (ex: InvocationTargetException) {
          throw ex.targetException
        }
        pluginInfo.Q() == expectedId
      }
      if (matchingPlugin != null) {
        return wG(
          platformProductDescriptor, productInfo.r(), productInfo.V(),
          plugins, flsUrl, defaultProjectFuture,
          onLicenseChecked, matchedSessionKey,
          onLicensingFacadeChanged, configDir
        )
      }
    }
    // This fallback also receives the full w() list and Q(), and it uses defaultSessionKey instead
    // of matchedSessionKey.
    return wX(
      platformProductDescriptor, productInfo.w(), productInfo.r(), productInfo.V(),
      productInfo.Q(), plugins, flsUrl, defaultProjectFuture,
      onLicenseChecked, defaultSessionKey,
      onLicensingFacadeChanged, configDir
    )
  }

  /**
   * Maps each entry of productInfo.w() to an e through a static reflective factory, in list order.
   * An empty list gives an empty result.
   */
  private fun createPlugins(
    protocol: IProtocol,
    productInfo: L,
  ): List<e> {
    val seed = 71624497157320L
    return productInfo.w().map { pluginInfo: K ->
      logger.debug { decode(1622515530 - 6864, -1622515530 - 23683, seed.toInt()) + pluginInfo.K() + "" }

      val pluginId = PluginId.getId(pluginInfo.r())
      val args = s.a(
        pluginInfo.K(), pluginId, pluginInfo.Q(), pluginInfo.w(), pluginInfo.Q(), pluginInfo.r(),
        Producer<Boolean> { isPluginEnabled(protocol, pluginId) }
      )
      val method = s.d(-3390280691538109418L, seed)
      try {
        method.invoke(null, *args) as e
      } catch (ex: InvocationTargetException) {
        throw ex.targetException
      }
    }.also {
      logger.debug { decode(1622515530 - 6863, -1622515530 - 23087, seed.toInt()) + it.size }
    }
  }

  /**
   * Reads an OID string from the identifier through a reflective no-arg call. It then reads that
   * extension's value from the host certificate and passes it to createSession as flsUrl.
   */
  private fun createProductSession(
    protocol: IProtocol,
    productInfo: L,
    productDescriptor: d,
    plugins: List<e>,
    connection: ClientSessionHandle,
    serverProduct: String,
  ): wn {
    val seed = 96259626614006L
    val hostCertificate = connection.hostCertificate()
    val identifier: ASN1ObjectIdentifier = g.R.r()
    val args = s.d()
    val method = s.d(-5130378544233332411L, seed)
    val oid = try {
      method.invoke(identifier, *args) as String
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
    return createSession(protocol, productInfo, productDescriptor, plugins, CertificateExtensions.readExtensionValue(hostCertificate, oid))
  }

  /**
   * Precondition: key must be non-null, or key!! throws before anything is stored.
   */
  private fun createSessionForCertificate(
    key: Key<String>?,
    connection: ClientSessionHandle,
    sessionHost: wV,
    model: Q,
    protocol: IProtocol,
    productInfo: L,
    productDescriptor: d,
    plugins: List<e>,
  ): wn {
    val seed = 10544404581231L
    val callKey = seed xor 0x4caf1aac914aL
    logger.debug { decode(259911810 - 54441, 259911810 - 50875, seed.toInt()) }

    // Stores the id under key in application user data; clearUserData removes it when the lifetime
    // ends.
    application.putUserData(key!!, connection.model().Y())

    val sessionId = model.Y()
    val sessionLauncher: (String) -> wn = { serverProduct ->
      createProductSession(protocol, productInfo, productDescriptor, plugins, connection, serverProduct)
    }
    // The host receives the session id, callKey and a Function. The host decides when to call that
    // Function with a server product string, which builds the session through
    // createProductSession.
    val args = s.a(sessionId, callKey, java.util.function.Function<String, wn> { sessionLauncher(it) })
    val method = s.d(5716365092931936406L, seed)
    return try {
      method.invoke(sessionHost, *args) as wn
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
  }

  /**
   * If the reflective host call throws, the exception propagates and the user data under key is
   * not removed.
   */
  private fun clearUserData(sessionHost: wV, sessionId: String, key: Key<String>?) {
    val seed = 6250118368729L
    val args = s.a(seed xor 0x496a0dd913abL, sessionId)
    val method = s.d(-3899320443391991530L, seed)
    try {
      method.invoke(sessionHost, *args)
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
    application.removeUserData(key!!)
  }

  /**
   * Disconnects unless licenseValid is true and the protocol lifetime is still alive. For example,
   * true with a terminated lifetime still forces a disconnect.
   */
  private fun disconnectIfNeeded(protocol: IProtocol, project: Project, licenseValid: Boolean) {
    val licensed = if (licenseValid) {
      // Blocks the calling thread only for this status check and stays cancellable.
      runBlockingCancellable { protocol.lifetime.status == LifetimeStatus.Alive }
    } else {
      false
    }

    if (!licensed) {
      DisconnectHelper.forceDisconnect()
    }
  }

  /**
   * Serializes the facade with a reflective no-arg call and stores the string in the unattended
   * host control model's licensingFacadeJson property.
   */
  private fun applyLicensingFacade(protocol: IProtocol, project: Project, facade: LicensingFacade) {
    val seed = 52715666176090L
    val licensingFacadeProperty = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
    val args = s.d()
    val method = s.d(8963855253426572410L, seed)
    val json = try {
      method.invoke(facade, *args) as String
    } catch (ex: InvocationTargetException) {
      throw ex.targetException
    }
    licensingFacadeProperty.set(json)
  }

  /**
   * True only while the protocol lifetime is alive and the plugin is not disabled in
   * PluginManagerCore.
   */
  private fun isPluginEnabled(protocol: IProtocol, id: PluginId): Boolean {
    return runBlockingCancellable {
      protocol.lifetime.status == LifetimeStatus.Alive && !PluginManagerCore.isDisabled(id)
    }
  }

  private fun decode(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are used, and the result must fall in 0..11 or the array access throws.
    val slot = (id xor key xor 0x50b0) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The shift comes from a fixed lookup table indexed by the low byte of the first stored
      // char.
      val shift = when (chars[0].code and 0xff) {
        0 -> 78; 1 -> 193; 2 -> 50; 3 -> 103; 4 -> 72; 5 -> 240; 6 -> 138; 7 -> 181
        8 -> 12; 9 -> 16; 10 -> 161; 11 -> 29; 12 -> 38; 13 -> 223; 14 -> 13; 15 -> 102
        16 -> 212; 17 -> 244; 18 -> 21; 19 -> 179; 20 -> 61; 21 -> 65; 22 -> 68; 23 -> 90
        24 -> 228; 25 -> 46; 26 -> 253; 27 -> 28; 28 -> 185; 29 -> 97; 30 -> 198; 31 -> 209
        32 -> 0; 33 -> 19; 34 -> 144; 35 -> 58; 36 -> 230; 37 -> 190; 38 -> 55; 39 -> 249
        40 -> 110; 41 -> 111; 42 -> 214; 43 -> 32; 44 -> 189; 45 -> 183; 46 -> 18; 47 -> 59
        48 -> 246; 49 -> 43; 50 -> 194; 51 -> 208; 52 -> 215; 53 -> 60; 54 -> 85; 55 -> 48
        56 -> 160; 57 -> 232; 58 -> 219; 59 -> 40; 60 -> 133; 61 -> 162; 62 -> 211; 63 -> 155
        64 -> 106; 65 -> 62; 66 -> 105; 67 -> 199; 68 -> 8; 69 -> 184; 70 -> 188; 71 -> 150
        72 -> 7; 73 -> 207; 74 -> 132; 75 -> 241; 76 -> 113; 77 -> 24; 78 -> 239; 79 -> 26
        80 -> 153; 81 -> 101; 82 -> 91; 83 -> 236; 84 -> 225; 85 -> 145; 86 -> 135; 87 -> 20
        88 -> 172; 89 -> 6; 90 -> 52; 91 -> 30; 92 -> 54; 93 -> 112; 94 -> 229; 95 -> 92
        96 -> 142; 97 -> 99; 98 -> 117; 99 -> 35; 100 -> 186; 101 -> 163; 102 -> 83; 103 -> 151
        104 -> 75; 105 -> 178; 106 -> 220; 107 -> 114; 108 -> 237; 109 -> 216; 110 -> 171; 111 -> 9
        112 -> 166; 113 -> 42; 114 -> 120; 115 -> 98; 116 -> 128; 117 -> 226; 118 -> 174; 119 -> 221
        120 -> 156; 121 -> 206; 122 -> 44; 123 -> 143; 124 -> 147; 125 -> 204; 126 -> 176; 127 -> 210
        128 -> 22; 129 -> 79; 130 -> 227; 131 -> 89; 132 -> 213; 133 -> 94; 134 -> 175; 135 -> 250
        136 -> 47; 137 -> 88; 138 -> 95; 139 -> 200; 140 -> 158; 141 -> 164; 142 -> 49; 143 -> 80
        144 -> 129; 145 -> 33; 146 -> 41; 147 -> 203; 148 -> 182; 149 -> 224; 150 -> 77; 151 -> 173
        152 -> 118; 153 -> 87; 154 -> 23; 155 -> 124; 156 -> 56; 157 -> 31; 158 -> 53; 159 -> 121
        160 -> 165; 161 -> 27; 162 -> 125; 163 -> 69; 164 -> 141; 165 -> 154; 166 -> 122; 167 -> 14
        168 -> 34; 169 -> 25; 170 -> 180; 171 -> 243; 172 -> 104; 173 -> 177; 174 -> 93; 175 -> 107
        176 -> 57; 177 -> 66; 178 -> 168; 179 -> 191; 180 -> 195; 181 -> 170; 182 -> 2; 183 -> 123
        184 -> 169; 185 -> 242; 186 -> 137; 187 -> 235; 188 -> 218; 189 -> 247; 190 -> 234; 191 -> 217
        192 -> 84; 193 -> 51; 194 -> 67; 195 -> 252; 196 -> 109; 197 -> 96; 198 -> 74; 199 -> 192
        200 -> 115; 201 -> 119; 202 -> 134; 203 -> 196; 204 -> 187; 205 -> 152; 206 -> 136; 207 -> 39
        208 -> 81; 209 -> 205; 210 -> 146; 211 -> 76; 212 -> 36; 213 -> 70; 214 -> 149; 215 -> 4
        216 -> 116; 217 -> 157; 218 -> 202; 219 -> 108; 220 -> 11; 221 -> 139; 222 -> 86; 223 -> 231
        224 -> 148; 225 -> 100; 226 -> 15; 227 -> 159; 228 -> 251; 229 -> 37; 230 -> 1; 231 -> 127
        232 -> 238; 233 -> 10; 234 -> 197; 235 -> 130; 236 -> 254; 237 -> 64; 238 -> 167; 239 -> 63
        240 -> 3; 241 -> 245; 242 -> 73; 243 -> 71; 244 -> 248; 245 -> 82; 246 -> 5; 247 -> 17
        248 -> 140; 249 -> 45; 250 -> 255; 251 -> 233; 252 -> 201; 253 -> 126; 254 -> 131
        else -> 222
      }
      val mixed = seed xor key
      // Even and odd positions use separate running keys, taken from the low and second bytes of
      // seed xor key minus shift and wrapped into 0..255. For example, byte 10 with shift 50 gives
      // 10-50+256 = 216.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the char just decoded.
          // Each key therefore depends on earlier output at the same parity, so decoding must run
          // front to back.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // Later calls for the same slot return this interned string without decoding again.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
