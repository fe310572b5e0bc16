/*
 * Binds a Swing LuxFrontendPanel to its remote LxPanel model in both directions. Model properties
 * (minimum, maximum and preferred size, cursor, local components, graphics configuration) are
 * advised for the adapter's lifetime and applied to the panel. Panel size, position, visibility
 * and screen changes are written back to the model, and resizes are merged through a
 * MergingUpdateQueue unless the registry timespan is zero. Painting is delegated to a LuxRenderer
 * built from the model's graphics; it is refreshed when the panel starts showing, becomes visible
 * or gets a new graphics configuration. Registered signal listeners hear about most received and
 * sent changes.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.w.r.X
import com.intellij.platform.split.connection.w.w.Q.w
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import com.jetbrains.thinclient.lux.LuxClientService
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Model subscriptions, the registry listener and the bound local components are tied to lifetime,
 * so terminating it detaches them.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime,
                              private val panel: LuxFrontendPanel,
                              private val model: LxPanel) {
  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger whose category is a prefix plus this class's name. When its trace level is on,
   * the methods that write to the model also log a Throwable, which records the caller's stack.
   */
  private val paranoidLogger = Logger.getInstance("${decodeString(1045938600 - 21077, 1045938600 - 26463, 872924268828L.toInt())}${LuxFrontendPanelAdapter::class.java.name}")

  private val signalListeners = arrayListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  /**
   * Returns the live list, not a copy. Callers register and unregister listeners by changing it,
   * and notifications walk it in insertion order, so changing it from inside a listener callback
   * would break that iteration.
   */
  fun getSignalListeners(): MutableList<LuxFrontendPanel.LuxComponentSignalListener> {
    return signalListeners
  }

  /**
   * Looked up on each access rather than cached.
   */
  private val clientService: LuxClientService get() = LuxClientService.getInstance()

  /**
   * Set only by enableStatisticsGathering and null until then.
   */
  var statisticsData: w? = null
    private set

  private fun notifyListenersReceived(id: String, signalData: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(id, signalData)
    }
  }

  private fun notifyListenersSent(id: String, signalData: Any?) {
    for (listener in signalListeners) {
      listener.signalSent(id, signalData)
    }

  }

  /**
   * The listener is removed from the renderer when the given lifetime ends, which may be shorter
   * than the adapter's own lifetime.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * Registry value that holds the merge delay for size updates. Zero makes updateSizeForModel send
   * every size at once.
   */
  private val resizingTimespan = Registry.get(decodeString(1045938600 - 21079, 1045938600 - 23129, 872924268828L.toInt()))
  /**
   * Active from construction and not tied to any component being showing, so queued resizes still
   * run while the panel is hidden.
   */
  private val resizingQueue = MergingUpdateQueue(decodeString(1045938600 - 21080, -1045938600 + 48935, 872924268828L.toInt()),
                                                 resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)

  /**
   * Declared before the init block, so it already exists when the listeners installed there call
   * updateRenderer.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  init {
    // Each size from the model replaces the panel's constraint and revalidates, so the parent
    // layout picks up the change.
    model.minimumSize.advise(lifetime) { size ->
      val key = 139170166329782L.toInt()
      logger.trace { "${decodeString(341044140 + 3126, -341044140 - -18120, key)}$size${decodeString(341044140 + 3137, 341044140 - 9509, key)}${model.location}" }
      notifyListenersReceived(decodeString(341044140 + 3121, 341044140 + 647, key), size)
      panel.minimumSize = fromLx(size)
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) { size ->
      val key = 30560976953369L.toInt()
      logger.trace { "${decodeString(-2010351660 - -20124, -2010351660 - -16467, key)}$size${decodeString(-2010351660 - -20078, -2010351660 - -32596, key)}${model.location}" }
      notifyListenersReceived(decodeString(-2010351660 - -20125, 2010351660 - 33518, key), size)
      panel.maximumSize = fromLx(size)
      panel.revalidate()
    }

    model.preferredSize.advise(lifetime) { size ->
      val key = 25091254162855L.toInt()
      logger.trace { "${decodeString(55180470 + 46866, -55180470 - 39202, key)}$size${decodeString(55180470 + 46918, 55180470 + 34272, key)}${model.location}" }
      notifyListenersReceived(decodeString(55180470 + 46867, -55180470 - 37782, key), size)
      panel.preferredSize = fromLx(size)
      panel.revalidate()
      panel.repaint()
      // a window model also resizes its host window to the new preferred size
      if (model is LxWindow) {
        // When the panel is in a window, pack sizes that window to its contents' preferred sizes.
        // The resulting bounds are then clamped to the screen, so a large preferred size cannot
        // push the window off-screen. A panel outside any window is left alone.
        SwingUtilities.windowForComponent(panel)?.let { window ->
          window.pack()
          val bounds = window.bounds
          ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }
    }

    model.cursor.advise(lifetime) { cursor ->
      notifyListenersReceived(decodeString(-1554883410 - -11788, 1554883410 - 35029, 95883590020311L.toInt()), cursor)
      UIUtil.setCursor(panel, fromLx(cursor))
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Keeps the queue's delay in step with the registry while the adapter lives. The nested
    // disposable unregisters this listener when the lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.mergingTimeSpan = value.asInteger()
      }
    }, lifetime.createNestedDisposable())

    // Each map entry gets a lifetime that ends when the entry is removed or replaced, and
    // bindLocalComponent ties the Swing component to it. The map key is not used.
    model.localComponents.view(lifetime) { lf, id, lc ->
      bindLocalComponent(lf, lc)
    }

    // Only the showing-changed bit matters. The renderer is refreshed when the panel becomes
    // showing, not when it is hidden.
    panel.addHierarchyListener { e ->
      if (((e.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED) != 0)) {
        if (panel.isShowing) {
          updateRenderer()
        }
      }
    }

    // Pushes the panel's new graphics configuration to the model. A null value, or one that is not
    // a GraphicsConfiguration, is ignored, and the model's advise below then refreshes the
    // renderer.
    panel.addPropertyChangeListener(decodeString(1045938600 - 21065, 1045938600 - 42040, 872924268828L.toInt())) { event ->
      val key = 95592081377148L.toInt()
      val graphicsConfiguration = event.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val graphicsConfigurationModel = graphicsConfiguration.toModel()
      logger.trace { "${decodeString(-1005700110 - 23253, -1005700110 - 39059, key)}$model${decodeString(-1005700110 - 23254, -1005700110 - 39791, key)}$graphicsConfigurationModel" }
      model.graphicsConfiguration.set(graphicsConfigurationModel)
    }

    // The handler runs on the EDT, moving there first if needed. If the panel has no configuration
    // yet, nothing is sent.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded {
        val key = 71861163801662L.toInt()
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val graphicsConfigurationModel = graphicsConfiguration.toModel()
        logger.trace { "${decodeString(2065925340 + 38269, -2065925340 - 34566, key)}$model${decodeString(2065925340 + 38268, -2065925340 - 48390, key)}$graphicsConfigurationModel" }
        model.graphicsConfiguration.set(graphicsConfigurationModel)
      }
    }

    // The property-change path and the display-change path both end here, so every new
    // configuration value leads to updateRenderer.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Binding happens only if a registered LuxFrontendLocalComponentBinder accepts the model, and
   * the first accepting extension wins. With none, the entry is still logged and reported to
   * listeners but gets no component.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 42523172563293L.toInt()
    logger.trace { "${decodeString(-1298641560 - -437, 1298641560 + 18946, key)}${lcModel::class.simpleName}${decodeString(-1298641560 - -434, 1298641560 + 2720, key)}${model.location}" }
    notifyListenersReceived(decodeString(-1298641560 - -435, -1298641560 - 3314, key), lcModel)

    @Suppress("UnstableApiUsage")
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.getExtensionList().find {
      it.accept(lcModel)
    } ?: return

    val component = binder.bind(lifetime, lcModel, panel)

    // Bounds and visibility from the model are applied to the bound component for as long as the
    // entry's lifetime lasts.
    lcModel.bounds.advise(lifetime) { bounds ->
      val boundsKey = 82286926688896L.toInt()
      logger.trace { "${decodeString(-351791880 + 49132, -351791880 + 34471, boundsKey)}$bounds${decodeString(-351791880 + 49123, -351791880 + 53433, boundsKey)}${lcModel.location}" }
      notifyListenersReceived("${decodeString(-351791880 + 49155, -351791880 + 39395, boundsKey)}${lcModel.location}${decodeString(-351791880 + 49154, 351791880 - 31905, boundsKey)}", bounds)
      component.bounds = fromLx(bounds)
      component.revalidate()
    }

    lcModel.visible.advise(lifetime) { visible ->
      val visibleKey = 55946266911726L.toInt()
      logger.trace { "${decodeString(22937250 - 30987, 22937250 - 29436, visibleKey)}$visible${decodeString(22937250 - 30957, 22937250 - 18883, visibleKey)}${lcModel.location}" }
      notifyListenersReceived("${decodeString(22937250 - 30988, -22937250 - -24711, visibleKey)}${lcModel.location}${decodeString(22937250 - 30993, 22937250 - 17769, visibleKey)}", visible)
      component.isVisible = visible
    }

    // The component is added only if the lifetime is still alive, and it is removed from the panel
    // when the lifetime terminates. A removed map entry therefore also removes its Swing child.
    lifetime.bracketIfAlive(
      {
        panel.add(component)
      },
      {
        panel.remove(component)
      }
    )
  }

  /**
   * Reads false until the model's visible property has a value. Setting true refreshes the
   * renderer before the model changes, while setting false only updates the model.
   */
  var isVisible: Boolean
    get() = model.visible.valueOrDefault(false)
    set(value) {
      val key = 119198275534575L.toInt()
      logger.trace { "${decodeString(48102690 + 56200, -48102690 - 44161, key)}${model.visible.valueOrNull}${decodeString(48102690 + 56201, 48102690 + 47885, key)}$value${decodeString(48102690 + 56210, 48102690 + 60604, key)}${model.location}" }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      notifyListenersSent(decodeString(48102690 + 56211, 48102690 + 57435, key), value)
      if (value) {
        updateRenderer()
      }
      model.visible.set(value)
    }

  /**
   * The require fails with IllegalArgumentException when wireStats is null or r() is not
   * X.PerEntity, so the !! after it cannot fail. The stored value comes from r with this model's
   * rdid.
   */
  fun enableStatisticsGathering() {
    require(clientService.wireStats?.r() == X.PerEntity) { decodeString(157021860 - 16409, -157021860 - -11007, 69690296340690L.toInt()) }
    statisticsData = clientService.wireStats!!.r(model.rdid)
  }

  /**
   * AWT gives the on-screen location only while the panel is showing; otherwise it throws
   * IllegalComponentStateException. The position is written to the model on every call, even when
   * it is unchanged.
   */
  fun updatePositionForModel() {
    val key = 69076735874537L.toInt()
    val position = panel.locationOnScreen
    notifyListenersSent(decodeString(776851890 + 8703, -776851890 - 7156, key), position.toLx())
    logger.trace { "${decodeString(776851890 + 8708, -776851890 - 7180, key)}${model.position.valueOrNull}${decodeString(776851890 + 8709, 776851890 + 7276, key)}${position.toLx()}${decodeString(776851890 + 8704, 776851890 - 3802, key)}${model.location}" }

    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(position.toLx())
  }

  /**
   * A size equal to the model's is dropped. The comparison is with the last size actually sent, so
   * during a merge window repeated calls keep queueing and the queue collapses them.
   */
  fun updateSizeForModel() {
    val size = panel.size
    if (size.toLx() == model.size.valueOrNull) return

    // the very first size is sent without merging
    val sizeWasUnset = model.size.valueOrNull == null

    // A frontend-laid-out panel that is hidden is made visible when a new size arrives, before
    // that size is sent.
    if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible) {
      isVisible = true
    }

    // Example: the first resize (model size unset), or any resize with a zero timespan, goes out
    // at once. With a timespan of 100, five resizes within 50 become one ResizeUpdate that reads
    // panel.size when it runs, so only the final size is sent.
    if (sizeWasUnset || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    }
    else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  private fun doUpdateSizeForModel() {
    val key = 62407509708854L.toInt()
    val size = panel.size

    // A size of 1 pixel or less in either dimension is never sent; for example, a 1x400 panel
    // leaves model.size at its previous value.
    if (size.width <= 1 || size.height <= 1) return

    notifyListenersSent(decodeString(1634967180 - 59426, -1634836110 - 58501, key), size.toLx())
    logger.trace { "${decodeString(1634967180 - 59431, -1634967180 + 64760, key)}${model.size.valueOrNull}${decodeString(1634967180 - 59428, 1634967180 - 62155, key)}${size.toLx()}${decodeString(1634967180 - 59423, 1634836110 + 59513, key)}${model.location}" }

    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(size.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  /**
   * g must be a Graphics2D; any other Graphics fails the cast.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw(g as Graphics2D)
  }

  internal val bitmapSizeInBytes: Long
    get() = renderer.bitmapSizeInBytes

  /**
   * Identifies the adapter by the panel's luxId.
   */
  override fun toString(): String = "${this::class.simpleName}${decodeString(72874920 + 60094, 72874920 + 46484, 85521461723184L.toInt())}${panel.luxId}"

  /**
   * Each instance has its own identity object, so collapsing queued resizes relies on canEat
   * accepting any other ResizeUpdate. run does the work on the EDT through launchOnEDT.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  /**
   * Runs in the lifetime's coroutine scope on the EDT with any modality, so the work also runs
   * while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    runnable()
  }

  /**
   * Starts the model's requestRepaint call, and the optional callback runs only on success. When
   * the registry flag is set, the callback is posted to the Swing event queue with invokeLater;
   * otherwise it runs directly inside the success handler.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 99472535082561L.toInt()
    notifyListenersSent(decodeString(1092468450 + 45359, 1092468450 + 28781, key), null)
    logger.trace { "${decodeString(1092468450 + 45364, -1092468450 - 19070, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val callbackKey = 126188383938953L.toInt()
      logger.trace { "${decodeString(-2050196940 - -5571, -2050196940 - -16613, callbackKey)}${model.location}" }
      if (repaintFinishCb != null) {
        if (Registry.`is`(decodeString(-2050196940 - -5568, -2050196940 - -7968, callbackKey))) {
          SwingUtilities.invokeLater { repaintFinishCb() }
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  private companion object {
    // per-position masks applied to every packed chunk
    private val CHUNK_MASKS = intArrayOf(12, 44, 40, 127, 70, 4, 9)

    // offsets selected by the low byte of the first character of an entry
    private val KEY_OFFSETS = intArrayOf(
      111, 136, 113, 64, 92, 196, 129, 175, 63, 198, 194, 195, 109, 181, 82, 103,
      139, 165, 65, 46, 18, 81, 70, 163, 211, 1, 15, 119, 230, 242, 35, 254,
      216, 134, 215, 144, 199, 239, 232, 249, 128, 158, 238, 4, 255, 146, 16, 206,
      237, 154, 96, 130, 243, 174, 5, 180, 24, 218, 21, 182, 137, 67, 143, 214,
      226, 37, 234, 161, 224, 245, 251, 3, 252, 227, 140, 83, 179, 47, 151, 236,
      171, 117, 22, 74, 157, 148, 75, 172, 52, 207, 23, 123, 80, 10, 246, 212,
      124, 30, 173, 25, 189, 145, 42, 228, 8, 39, 253, 244, 11, 152, 233, 49,
      55, 79, 190, 164, 178, 133, 38, 168, 147, 159, 45, 68, 220, 104, 105, 94,
      66, 73, 110, 19, 155, 184, 162, 51, 122, 114, 160, 101, 13, 33, 12, 86,
      150, 9, 57, 205, 135, 208, 93, 41, 43, 115, 138, 53, 167, 95, 235, 48,
      191, 222, 193, 121, 225, 166, 217, 78, 153, 156, 177, 149, 88, 36, 34, 197,
      169, 60, 192, 131, 91, 126, 118, 44, 221, 127, 141, 87, 102, 204, 89, 7,
      203, 106, 59, 28, 6, 229, 97, 187, 125, 132, 170, 32, 176, 85, 116, 183,
      20, 201, 77, 84, 2, 231, 71, 29, 250, 17, 50, 58, 186, 107, 202, 120,
      248, 0, 223, 26, 62, 69, 76, 61, 108, 209, 185, 241, 40, 72, 100, 27,
      14, 240, 210, 219, 56, 90, 188, 99, 247, 54, 200, 142, 31, 213, 98, 112
    )

    /**
     * Built once when the companion is initialized, and decodeString reads its entries by index.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache of decoded entries, with the same 55 slots as the encoded table.
     */
    private val decodedStrings = arrayOfNulls<String>(55)

    // Splits the two packed blocks into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var packed = ""
      var chunkLength = 8
      var mask = 70
      var offset = -1
      var lastBlock = false
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        // Each character is XORed with the block's mask combined with CHUNK_MASKS at its position
        // modulo 7, so the eighth character reuses the first position mask.
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor CHUNK_MASKS[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // After each chunk, the next character gives the length of the chunk that follows. When a
        // block is used up, the second block starts with its own first length and mask, and the
        // loop ends after that block.
        if (offset < packed.length) {
          chunkLength = packed[offset].code
          continue
        }
        if (lastBlock) break
        packed = ""
        chunkLength = 29
        mask = 2
        offset = -1
        lastBlock = true
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Mixes id, key and a constant and keeps the low 16 bits. The result must land in 0..54, or
      // the array access throws.
      val index = (id xor key xor 0x264b) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor key
        // Both starting keys come from seed xor key: the low byte for even positions and the next
        // byte for odd ones. Each is reduced by the offset and wrapped into 0..255; for example, a
        // low byte of 10 with offset 30 gives 10 - 30 + 256 = 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded character, so
            // each character depends on all earlier characters of the same parity. For example, a
            // key of 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls that reach the same index return the same instance
        // without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
