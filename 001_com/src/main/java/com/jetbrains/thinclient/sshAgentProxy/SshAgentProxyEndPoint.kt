/*
 * Bridges SSH agent requests that arrive over the session protocol model to either the platform's
 * agent connector or an isolated agent holding one key file, subject to user settings and an
 * approval dialog. When an app session starts, appSessionInitialized binds the identity and sign
 * handlers on a background scheduler. It also mirrors the forwarding-enabled setting into the
 * model and keeps it updated through a message-bus subscription for the session lifetime. Each
 * request passes through configureConnectionWithUserNotification, which reuses saved session
 * parameters or asks the user, and then through createConnectionFromParams. Failures become
 * notifications plus empty or failure results, and log and notification texts are decoded lazily
 * from a cached table in the companion object.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.r.H
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Listens for client sessions; the injected coroutineScope is passed only to the auth dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    // Per-position mask applied to every packed chunk of the string table
    private val stringChunkMask = intArrayOf(45, 27, 118, 86, 10, 16, 127)

    // Key offsets selected by the first character of an encoded string
    private val stringKeyOffsets = intArrayOf(
      206, 19, 199, 243, 84, 113, 124, 76, 131, 226,
      191, 64, 120, 67, 240, 166, 236, 99, 133, 56,
      253, 129, 98, 97, 70, 215, 147, 111, 184, 63,
      79, 143, 9, 23, 95, 125, 81, 255, 202, 74,
      212, 235, 25, 174, 223, 82, 93, 80, 21, 189,
      157, 165, 162, 96, 217, 115, 232, 135, 172, 57,
      118, 219, 167, 209, 161, 181, 73, 152, 26, 246,
      39, 169, 52, 72, 222, 17, 250, 237, 249, 197,
      214, 227, 46, 239, 178, 127, 34, 130, 4, 194,
      24, 221, 254, 85, 29, 128, 54, 186, 31, 100,
      153, 20, 59, 218, 150, 170, 176, 30, 132, 242,
      41, 179, 171, 75, 106, 65, 68, 175, 91, 42,
      33, 220, 177, 122, 32, 89, 158, 231, 139, 88,
      192, 146, 90, 203, 252, 102, 185, 109, 126, 119,
      154, 43, 198, 196, 195, 204, 137, 123, 0, 44,
      148, 208, 5, 114, 182, 110, 2, 11, 134, 58,
      188, 245, 86, 156, 230, 159, 13, 66, 50, 216,
      83, 141, 210, 108, 8, 116, 233, 3, 136, 40,
      138, 45, 229, 105, 60, 225, 18, 238, 224, 103,
      205, 62, 107, 211, 155, 49, 92, 187, 247, 6,
      251, 10, 61, 228, 144, 112, 183, 27, 12, 164,
      51, 207, 7, 22, 53, 77, 55, 201, 234, 71,
      14, 149, 36, 15, 28, 104, 117, 142, 213, 168,
      47, 16, 160, 140, 94, 151, 48, 241, 244, 248,
      163, 145, 121, 38, 180, 87, 69, 35, 190, 200,
      101, 1, 193, 173, 78, 37
    )

    // Encoded string table, unpacked from two blobs
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(43).also { table ->
      val next = unpackStrings("", 74, table, 0)
      // The second blob continues at the index returned by the first, so entries from both blobs
      // share the one 43-slot table.
      unpackStrings("", 22, table, next)
    }
    /**
     * Parallel cache to encodedStrings: slot i is filled the first time decryptString resolves
     * index i and is returned directly afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    /**
     * These are decoded during companion initialisation, so they must stay declared after
     * encodedStrings and decodedStrings, or decryptString would read unfilled arrays.
     */
    private val notificationGroupId = decryptString(1197044803, -1197025578, 18632765174343L.toInt())
    private val unknownError = decryptString(1197044800, -1197046542, 18632765174343L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Splits a blob of length-prefixed chunks into strings, unmasking each chunk; returns the next free index
    private fun unpackStrings(blob: String, mask: Int, target: Array<String?>, start: Int): Int {
      // Only the first chunk has a fixed length of 14; every later chunk's length is the character
      // just before it, which is consumed and not unmasked.
      var index = start
      var offset = 0
      var chunkLength = 14
      while (true) {
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (position in chars.indices) {
          // Position counts from the start of each chunk, so a chunk longer than seven characters
          // cycles through the mask again; position 8 reuses entry 1.
          chars[position] = (chars[position].code xor (mask xor stringChunkMask[position % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        offset += chunkLength
        // The loop ends when the offset reaches the blob end, returning the first unused table
        // index for a following call.
        if (offset >= blob.length) return index
        chunkLength = blob[offset].code
        offset++
      }
    }

    // Decodes an entry of the string table and caches the result
    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of the three XORed inputs select the slot, and the result must fall
      // below 43 or the array access throws.
      val index = (id xor salt xor 0x62d) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character selects the offset subtracted from both
      // starting keys.
      val offset = stringKeyOffsets[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even key comes from the low byte of seed xor salt and the odd key from the second
      // byte; each is offset and wrapped back into 0..255.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and then mixed with the
          // just-decoded character. For example, 9 becomes 33 before that XOR, so every key
          // depends on all earlier characters of the same parity and decoding must run front to
          // back.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interning plus the cache means repeated calls with the same slot return the same String
      // instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Built lazily on first use, so the ask-pass support and connector are created only when a
   * specified-key connection is first requested, then shared by every later one.
   */
  private val getIsolatedAgentConnector by lazy {
    val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(askPassSupport) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
  }

  /**
   * Uses the first element of the factory's pair as the agent connector and only logs the second.
   * When the factory yields nothing, it informs the user and returns null, which callers turn into
   * empty or failure results.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val stringSeed = 17564997943656L.toInt()
    val overPageantConnector = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    if (overPageantConnector != null) {
      logger.trace { decryptString(-1418295484, 1418285142, stringSeed) + overPageantConnector.second }
      return SshAgentConnectionOverProxy(AgentProxy(overPageantConnector.first))
    }
    logger.debug { decryptString(-1418295481, -1418266572, stringSeed) }
    notify(
      PlatformFrontendSplitBundle.message(decryptString(-1418295482, -1418277604, stringSeed)),
      NotificationType.INFORMATION
    )
    return null
  }

  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    // The scheduler is bound to the session lifetime, so handlers registered on it stop with the
    // session.
    val scheduler = lifetime.createBackgroundScheduler(this.javaClass.name)
    val sshAgentProxyModel = session.protocol.sshAgentProxyModel
    sshAgentProxyModel.initCallbacks(scheduler)
    val forwardingSettings = SshAgentForwardingSettings.getInstance()
    // The model's enabled flag starts from the stored setting; the subscription below keeps it in
    // step until the nested disposable ends with the lifetime.
    sshAgentProxyModel.enabled.set(forwardingSettings.forwardingEnabled)
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          sshAgentProxyModel.enabled.set(enabled)
        }
      })
  }

  /**
   * Both handlers run on the given scheduler. Any Throwable, including errors, is caught and
   * turned into a warning notification plus an empty list or a FailureSignRequestResult, so the
   * remote side always gets a result.
   */
  private fun SshAgentProxyModel.initCallbacks(scheduler: IScheduler) {
    requestIdentities.set(null, scheduler) { lt, params ->
      val stringSeed = 89451386343949L.toInt()
      logger.trace { decryptString(102470717, -102486979, stringSeed) }
      // The first argument is used only in the debug message logged when the user declines.
      val sshConnection = configureConnectionWithUserNotification(decryptString(102470718, -102479883, stringSeed),
                                                                  params.requesterProcess)
                          ?: return@set RdTask.fromResult(emptyList())
      try {
        // A connection is opened per request; only the approved parameters persist between
        // requests, not the connection.
        RdTask.fromResult(sshConnection.requestIdentities(params))
      }
      catch (t: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decryptString(102470719, -102469558, stringSeed),
                                                   t.message ?: decryptString(102470706, -102466590, stringSeed)),
               NotificationType.WARNING)
        logger.warn(decryptString(102470656, -102494304, stringSeed), t)
        RdTask.fromResult(emptyList())
      }
    }
    signRequest.set(null, scheduler) { lt, params ->
      val stringSeed = 94724687986347L.toInt()
      logger.trace { decryptString(-815728475, 815759306, stringSeed) + params }
      val connection = configureConnectionWithUserNotification(decryptString(-815728478, -815727321, stringSeed),
                                                               params.requesterProcess)
      if (connection == null) {
        return@set RdTask.fromResult(FailureSignRequestResult())
      }
      try {
        // The result is returned as produced by the connection; only a thrown Throwable maps to
        // FailureSignRequestResult.
        val result = connection.sign(params)
        logger.trace { decryptString(-815728477, -815742933, stringSeed) }
        RdTask.fromResult(result)
      }
      catch (t: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decryptString(-815728480, 815728832, stringSeed),
                                                   t.message ?: decryptString(-815728492, 815732548, stringSeed)),
               NotificationType.WARNING)
        logger.warn(decryptString(-815728479, -815738550, stringSeed), t)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Checks run in a fixed order. If forwarding is disabled, it returns null with no dialog. If
   * saved session parameters still validate, it connects without asking. Otherwise it blocks on a
   * modal dialog and connects only on approval.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val stringSeed = 98991989394435L.toInt()
    val settings = SshAgentForwardingSettings.getInstance()
    if (!settings.forwardingEnabled) {
      logger.trace { decryptString(1583155753, 1583164862, stringSeed) }
      return null
    }
    // Starts as true so that any non-zero dialog exit, such as cancel, counts as declined and
    // returns null.
    var askBefore = true
    val agentProcess = H.w.r().r()
    if (agentProcess == null) {
      logger.trace { decryptString(1583155750, -1583154445, stringSeed) }
    }
    // A fresh state is used when nothing is stored; the dialog changes it only through
    // applyChangesToState after approval.
    val authState = settings.lastDialogAuthState ?: AuthDialogState()
    val sessionParams = settings.currentSessionParams
    if (sessionParams != null && isConnectionParametersValid(sessionParams)) {
      logger.trace { decryptString(1583155751, 1583177814, stringSeed) + sessionParams }
      return createConnectionFromParams(sessionParams)
    }
    logger.trace { decryptString(1583155748, -1583174285, stringSeed) }
    // invokeAndWait blocks this scheduler thread until the dialog closes, which is why askBefore
    // can be read right after.
    application.invokeAndWait {
      val dlg = SshAuthRequestDialog(coroutineScope, authState, requesterProcess)
      // exit code 0 means the user approved the request
      askBefore = dlg.show() != 0
      if (!askBefore) dlg.applyChangesToState()
    }
    if (askBefore) {
      logger.debug { operationComment + decryptString(1583155749, -1583165190, stringSeed) }
      return null
    }
    // no session params, but the user has chosen an auth type this time
    settings.lastDialogAuthState = authState
    when (authState.provideAccessType) {
      ProvideAccessType.AllowForSession -> {
        // Saving the parameters makes later requests in this session skip the dialog while
        // isConnectionParametersValid accepts them.
        settings.currentSessionParams = authState.connectionParams
      }
      ProvideAccessType.AllowForThisRequest -> {
        // Nothing is saved here, so the next request shows the dialog again.
        logger.trace { decryptString(1583155746, 1583182461, stringSeed) }
      }
    }
    return createConnectionFromParams(authState.connectionParams)
  }

  /**
   * Exceptions from either branch are logged as warnings, shown as information notifications and
   * mapped to null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val stringSeed = 110390295681151L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          getSshAgentConnection()
        }
        catch (t: Throwable) {
          logger.warn(decryptString(1046240863, 1046230435, stringSeed), t)
          notify(PlatformFrontendSplitBundle.message(decryptString(1046240860, 1046248536, stringSeed),
                                                     t.message ?: decryptString(1046240861, -1046232999, stringSeed)),
                 NotificationType.INFORMATION)
          null
        }
      }

      ForwardingType.SpecifiedKey -> {
        try {
          getIsolatedAgentConnector.run {
            // Keys are cleared first because the connector is shared through the lazy property, so
            // the agent offers only the key for this request.
            clearKeys()
            addSshKey(File(connectionParams.resolvedKeyPath))
            SshAgentConnectionOverProxy(AgentProxy(this))
          }
        }
        catch (t: Throwable) {
          logger.warn(decryptString(1046240834, -1046244315, stringSeed), t)
          notify(PlatformFrontendSplitBundle.message(decryptString(1046240835, 1046235017, stringSeed),
                                                     t.message ?: decryptString(1046240832, -1046236784, stringSeed)),
                 NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  /**
   * Group id and title come from the decoded table; passing null to notify shows the notification
   * without a project.
   */
  private fun notify(
    message: @NlsContexts.NotificationContent String,
    notificationType: NotificationType,
  ) {
    val stringSeed = 61294975550143L.toInt()
    Notification(decryptString(1497269377, -1497280776, stringSeed),
                 PlatformFrontendSplitBundle.message(decryptString(1497269382, 1497278682, stringSeed)),
                 message, notificationType)
      .notify(null)
  }

  /**
   * Only SpecifiedKey parameters are checked, so LocalAgent parameters always pass.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val stringSeed = 99969349387300L.toInt()
    logger.trace { decryptString(-309394916, 309381169, stringSeed) + connectionParams }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // A whitespace-only keyPath is treated as absent. For example, a keyPath of two spaces falls
      // back to autodetectedKeyPath, which passes if that file exists and fails if it is blank or
      // missing.
      val filePath = connectionParams.keyPath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (filePath.isNullOrBlank()) {
        logger.trace { decryptString(-309394913, 309383631, stringSeed) + connectionParams }
        return false
      }
      val path = Path.of(filePath)
      if (path.notExists()) {
        logger.trace { decryptString(-309394927, 309386249, stringSeed) + filePath }
        return false
      }
    }
    logger.trace { decryptString(-309394928, -309390744, stringSeed) }
    return true
  }
}
