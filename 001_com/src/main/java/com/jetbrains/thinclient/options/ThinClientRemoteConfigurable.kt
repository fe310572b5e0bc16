/*
 * Shows a settings page whose UI and state live on a remote side, bridged through a reactive
 * protocol model. createComponent returns a loading panel and registers a ConfigurableModel in the
 * settings session under the configurable id. When the panel enters a component hierarchy,
 * requestContent asks for the remote content and swaps it in once it arrives; requestTopComponent
 * does the same for the optional top component and its controller. isModified, apply and reset
 * only fire signals on that model, and one nested lifetime, ended by disposeUIResources, bounds
 * every subscription, view and cache entry. createComponent must run before requestContent or
 * requestTopComponent, which otherwise throw IllegalStateException.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * Most Configurable answers come straight from configurableInfo, apart from id and parent id,
 * which can be overridden afterwards; the Swing parts are built lazily and can be dropped and
 * requested again while the page stays registered.
 */
internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : RemoteConfigurableMarker, HierarchicalConfigurable,
    Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, Configurable.NoScroll, Configurable.NoMargin,
    Configurable.ClassCastChecker,
    Weighted, SearchableConfigurable, ConfigurableProjectProvider, ConfigurableMarkerProvider {

  /**
   * Holds the encoded string table and a per-index cache of decoded entries shared by all
   * instances.
   */
  companion object {
    // Per-position masks of the packed string table (position modulo 7)
    private val PACKED_CHUNK_MASKS = intArrayOf(92, 20, 69, 102, 71, 81, 63)

    // Initial key offsets, selected by the low byte of the first encoded character
    private val STRING_KEY_TABLE = intArrayOf(
      98, 86, 62, 228, 203, 120, 124, 252, 13, 159,
      85, 44, 93, 76, 70, 125, 7, 121, 30, 53,
      67, 213, 105, 45, 224, 185, 35, 189, 155, 118,
      165, 137, 32, 60, 79, 164, 116, 221, 122, 27,
      207, 138, 254, 92, 5, 109, 87, 234, 95, 239,
      160, 188, 36, 182, 41, 100, 248, 244, 12, 238,
      131, 166, 149, 64, 37, 231, 71, 134, 202, 163,
      110, 8, 33, 233, 205, 156, 115, 243, 222, 57,
      237, 63, 114, 66, 111, 10, 91, 69, 77, 127,
      51, 88, 48, 46, 178, 39, 218, 72, 241, 61,
      181, 232, 108, 65, 119, 23, 172, 235, 151, 249,
      140, 179, 136, 117, 74, 96, 130, 11, 97, 81,
      187, 197, 219, 226, 28, 173, 236, 161, 246, 22,
      183, 210, 158, 38, 34, 175, 169, 196, 20, 50,
      3, 6, 107, 102, 142, 145, 220, 242, 139, 59,
      251, 43, 253, 191, 101, 89, 14, 186, 94, 90,
      223, 215, 214, 216, 180, 193, 230, 247, 126, 133,
      78, 103, 198, 84, 211, 82, 123, 47, 4, 150,
      40, 52, 75, 135, 255, 171, 201, 42, 192, 168,
      112, 18, 56, 176, 147, 227, 250, 21, 25, 174,
      229, 206, 194, 106, 113, 16, 162, 17, 143, 58,
      68, 146, 199, 209, 128, 154, 9, 157, 24, 170,
      15, 129, 225, 132, 195, 177, 204, 73, 0, 167,
      80, 217, 200, 240, 212, 245, 104, 1, 31, 208,
      19, 190, 184, 83, 144, 99, 141, 152, 148, 29,
      153, 2, 49, 54, 55, 26,
    )

    /**
     * Built when the companion is initialized; PACKED_CHUNK_MASKS is declared above it, so it is
     * already set when unpackStrings reads it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Same size as the unpacked table, so each index returned by decodeString's index formula has
     * one cache slot.
     */
    private val decodedStrings = arrayOfNulls<String>(27)

    private val LOG = logger<ThinClientRemoteConfigurable>()

    // Splits the packed blocks into length-prefixed chunks and unmasks each of them
    private fun unpackStrings(): Array<String?> {
      // Both blocks write into one array in order, so the entries of the second block follow those
      // of the first.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      val blocks = arrayOf("", "")
      val firstChunkLengths = intArrayOf(15, 8)
      val blockKeys = intArrayOf(32, 74)
      for (block in blocks.indices) {
        val data = blocks[block]
        // Only the first chunk of a block has a fixed length; each later length is read from the
        // character that directly follows the previous chunk.
        var chunkLength = firstChunkLengths[block]
        // Starts at -1 so the increment at the top of the loop moves to 0 for the first chunk and,
        // later, past the length character.
        var offset = -1
        while (true) {
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (blockKeys[block] xor PACKED_CHUNK_MASKS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          // Stops once the read position reaches the end of the block; otherwise the character at
          // that position is the next chunk's length.
          if (offset >= data.length) break
          chunkLength = data[offset].code
        }
      }
      return strings
    }

    // Decodes one table entry on first use and caches the result
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // The selector and key together pick the table entry; the result has to fall in 0..26 or the
      // array access throws.
      val index = (selector xor key xor 0x2f55) and 0xffff
      // A cached value is returned as is, so the seed only matters on the first call for an index.
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The offset depends on the encoded first character, so each entry has its own starting key.
      val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even key comes from the low byte of seed XOR key and the odd key from the next byte,
      // each minus the offset and wrapped into 0..255; for example a low byte of 5 and an offset
      // of 10 give -5 + 256 = 251.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and then mixed with the
          // just-decoded character, so each later character depends on all earlier ones; rotating
          // 0x81 gives 0x30 before the XOR.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * A child of the settings manager's lifetime: it ends on disposeUIResources or when that parent
   * ends, and every subscription and view below is tied to it.
   */
  private val mySwingComponentLifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null

  private var isLoadingPanelVisible: Boolean = false

  private var myTopComponent: JComponent? = null
  /**
   * Created on first access and only when the configurable provides a top component; otherwise its
   * value is null.
   */
  private val myTopComponentPanel = lazy { if (isAvailable) JPanel(BorderLayout()) else null }

  private var isTopComponentPanelVisible: Boolean = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  private var isRemoteTopComponentControllerLinked = false

  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Shared per project through the settings manager; views put here can be reused elsewhere until
   * the cache itself calls back for their disposal.
   */
  private val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session)
    .getDirectTransferComponentsCache(project)

  private var markerText: String? = null

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String = overriddenId ?: configurableInfo.id

  init {
    // Drops this page's views from the shared cache so it no longer keeps them, and clears the
    // link flag so no stale controller link is assumed.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decodeString(-31013884, -31007974, 48253926566750L.toInt()) + id)
      myLoadingPanelContent?.let(directTransferComponentsCache::remove)
      myTopComponent?.let(directTransferComponentsCache::remove)
      isRemoteTopComponentControllerLinked = false
    }
  }

  override fun createComponent(): JComponent? {
    // Lets protocol messages be pumped under the current modality, so the remote replies this page
    // waits for can arrive while it is shown.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    // The panel's disposable is nested in the Swing lifetime, so ending that lifetime disposes the
    // panel too.
    return JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).also { loadingPanel ->
      loadingPanel.name = decodeString(-2031247424, -2031235630, 18577997279376L.toInt())
      myLoadingPanel = loadingPanel
      loadingPanel.startLoading()
      // Content is requested each time the panel is added to a hierarchy; requestContent returns
      // early when a request is already in place.
      loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isLoadingPanelVisible = true
          requestContent()
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isLoadingPanelVisible = false
        }
      })

      // Visibility of the top panel is tracked so disposeTopComponentIfPossible keeps a view that
      // is on screen.
      if (isAvailable) {
        myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
          override fun ancestorAdded(event: AncestorEvent) {
            isTopComponentPanelVisible = true
          }

          override fun ancestorRemoved(event: AncestorEvent) {
            isTopComponentPanelVisible = false
          }
        })
      }

      // Every change of the remote modified flag publishes an external update request, which makes
      // the settings editor call isModified again.
      val configurableModel = ConfigurableModel(configurableInfo.id).apply {
        isModified.advise(mySwingComponentLifetime) {
          ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC)
            .requestUpdate(this@ThinClientRemoteConfigurable)
        }
      }
      myConfigurableModel = configurableModel
      // The entry is removed from the session map when the Swing lifetime ends, so the remote side
      // stops seeing this model.
      settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)
    }
  }

  fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    val contentModel = configurableModel.contentComponent.value
    // A non-null component means content was already requested; disposeContentComponentIfPossible
    // resets it to null so a later showing requests it again.
    if (contentModel != null) return

    // adviseOnce means only the first content value is used; later changes of the property are
    // ignored.
    ConfigurableComponent().also { component ->
      component.content.adviseOnce(mySwingComponentLifetime) { content ->
        val key = 136368334702887L.toInt()
        val componentToAdd = when (content) {
          is BeControlConfigurableComponentContent ->
            content.beControl.getView(mySwingComponentLifetime)
          is EmptyConfigurableComponentContent ->
            createDefaultContent()
          else ->
            throw IllegalStateException(decodeString(-1171904928, 1171884793, key) + content::class.java)
        }
        LOG.trace(decodeString(-1171904927, -1171909879, key) + id)
        // The cache receives the view together with the callback it uses to release the view
        // later.
        directTransferComponentsCache.putAsFirst(componentToAdd, ::disposeContentComponentIfPossible)
        (myLoadingPanel ?: throw IllegalStateException()).setLoadedContent(componentToAdd)
      }

      // Setting the component on the model is what sends the request; the handler above is
      // attached before that, so the reply can't be missed.
      configurableModel.contentComponent.set(component)
    }
  }

  fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    val topComponentModel = configurableModel.topComponentModel.value
    // Same rule as requestContent: nothing happens while a top component model is already set.
    if (topComponentModel != null) return

    TopComponentModel().also { component ->
      component.topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
        val key = 125573439139810L.toInt()
        val componentToAdd = beControl.getView(mySwingComponentLifetime).also { jComponent ->
          myTopComponent = jComponent
        }
        LOG.trace(decodeString(1480294562, -1480296391, key) + id)
        directTransferComponentsCache.putAsFirst(componentToAdd, ::disposeTopComponentIfPossible)
        // Throws when the configurable doesn't provide a top component, because the lazy panel is
        // null then.
        val topComponentPanel = myTopComponentPanel.value
          ?: throw IllegalStateException(decodeString(1480294561, 1480297418, key))
        topComponentPanel.add(componentToAdd, decodeString(1480294590, -1480313545, key))
        topComponentPanel.revalidate()
      }

      // The remote controller can arrive before or after getCenterComponent supplies the local
      // one; both paths call the link method, which waits for both.
      component.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { topComponentControllerModel ->
        remoteTopComponentControllerModel = topComponentControllerModel
        tryToLinkRemoteTopComponentController()
      }

      configurableModel.topComponentModel.set(component)
    }
  }

  private fun JBLoadingPanel.setLoadedContent(content: JComponent) {
    stopLoading()
    myLoadingPanelContent = content
    // Adds the view with a decoded layout constraint; the constraint string itself comes from the
    // table.
    add(content, decodeString(28377816, -28405664, 126357966237067L.toInt()))
    content.revalidate()
  }

  private fun JBLoadingPanel.removeLoadedContent() {
    // Removes the view from the panel's content panel and restarts the spinner, so the next
    // showing shows loading until new content arrives.
    myLoadingPanelContent?.let { component -> myLoadingPanel?.contentPanel?.remove(component) }
    myLoadingPanelContent = null
    this.startLoading()
  }

  /**
   * Used when the remote side sends empty content: with no children it shows a centered label at
   * an 800 by 600 preferred size, otherwise a header plus one link per child inside a scroll pane.
   */
  private fun createDefaultContent(): JComponent {
    val key = 90418322866171L.toInt()
    val main = BorderLayoutPanel()
    main.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children

    if (children.isNullOrEmpty()) {

      main.add(
        decodeString(671338663, -671324882, key),
        JLabel(IdeBundle.message(decodeString(671338665, -671325644, key)), SwingConstants.CENTER)
      )

      main.preferredSize = JBUI.size(800, 600)
    } else {

      val description = configurableInfo.description ?: configurableInfo.displayName
      main.addToTop(JLabel(description))

      val subPanel = JPanel().apply {
        layout = BoxLayout(this@apply, BoxLayout.Y_AXIS)
        add(Box.createVerticalStrut(10))
      }

      // Uses the same decoded constraint call as the label case, so both layouts place their body
      // in the same region.
      main.add(subPanel, decodeString(671338663, -671324882, key))

      children.forEach { item ->
        val child = item as? ConfigurableChild ?: return@forEach
        ActionLink(child.displayName, ActionListener {
          // The target is resolved at click time, so it reflects the configurables known then
          // rather than when the page was built.
          val configurable =
            ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(
              project, child.id
            )
          if (configurable == null) {
            val listenerKey = 35802810640530L.toInt()
            LOG.warn(decodeString(-36747297, -36740128, listenerKey) + child.id + decodeString(-36747298, 36735935, listenerKey))
            return@ActionListener
          }
          // Navigation works only when this panel sits inside a SettingsEditor; otherwise the
          // click does nothing.
          val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, main)
          settingsEditor?.select(configurable)
        }).also { link ->
          link.border = JBUI.Borders.empty(1, 17, 3, 1)
          subPanel.add(link)
        }
      }

      return ScrollPaneFactory.createScrollPane(main, true).apply {
        horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
      }
    }

    return main
  }

  /**
   * Returns the last known remote value and also asks the remote side to recheck; if the answer
   * changes, the advise in createComponent triggers another update, which calls this again. Before
   * createComponent it returns false.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    myConfigurableModel?.isModified?.let { return it.value } ?: return false
  }

  override fun apply() {
    // Before createComponent there is no model, and apply does nothing.
    val configurableModel = myConfigurableModel ?: return
    configurableModel.apply?.fire(Unit)
  }

  override fun reset() {
    val configurableModel = myConfigurableModel ?: return
    val content = configurableModel.contentComponent.value?.content?.valueOrNull

    // reset is sent only after content has arrived, because a not-yet-loaded remote page has
    // nothing to reset.
    if (content == null) {
      // Nothing to reset while the content hasn't been loaded
      return
    }

    configurableModel.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Runs the termination handler from init, unregisters the model from the session, disposes the
    // loading panel and ends all subscriptions.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A non-null child is wrapped together with this configurable; a null child leaves this instance
   * unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return if (configurable != null)
      ThinClientCompositeConfigurableWrapper(this, configurable) as HierarchicalConfigurable
    else this
  }

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()

    // Throws when the configurable is not a top-component provider, because the lazy panel is null
    // then.
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    val localTopComponentController = localTopComponentController ?: return
    val remoteTopComponentControllerModel = remoteTopComponentControllerModel ?: return
    // The flag keeps the subscriptions below from being added twice while a link is active; it is
    // cleared on top component disposal and at lifetime end.
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true

    remoteTopComponentControllerModel.topLeftComponent.advise(mySwingComponentLifetime) { topLeftComponent ->
      val component = topLeftComponent?.getView(mySwingComponentLifetime)
      localTopComponentController.setLeftComponent(component)
    }
    remoteTopComponentControllerModel.showProgress.advise(mySwingComponentLifetime) { showProgress ->
      localTopComponentController.showProgress(showProgress)
    }
    remoteTopComponentControllerModel.showProject.advise(mySwingComponentLifetime) { showProject ->
      localTopComponentController.showProject(showProject)
    }
  }

  /**
   * Passed to the shared cache as a release callback, so it may run while the page still exists.
   */
  fun disposeContentComponentIfPossible() {
    val componentToDispose = myLoadingPanelContent ?: return
    // The view is kept while the cache still holds it, or while the loading panel is in a
    // hierarchy.
    if (directTransferComponentsCache.contains(componentToDispose)) {
      // The cache still holds the component, so it may be reused.
      return
    }
    if (isLoadingPanelVisible) {
      // If we're still on the screen, we should keep the UI, too.
      return
    }

    LOG.trace(decodeString(-1338679863, 1338694309, 51714362536592L.toInt()) + id)
    myLoadingPanel?.removeLoadedContent()
    myLoadingPanelContent = null
    // Clearing the model's content component lets the next ancestorAdded call requestContent
    // again.
    myConfigurableModel?.contentComponent?.set(null)
  }

  fun disposeTopComponentIfPossible() {
    val componentToDispose = myTopComponent ?: return
    if (directTransferComponentsCache.contains(componentToDispose)) {
      // The cache still holds the component, so it may be reused.
      return
    }
    if (isTopComponentPanelVisible) {
      // If we're still on the screen, we should keep the UI, too.
      return
    }

    LOG.trace(decodeString(-1597804365, 1597824477, 54772120117227L.toInt()) + id)
    myTopComponent?.let { component -> myTopComponentPanel.value?.remove(component) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    // Cleared so that a top component model requested later can link its controller again.
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  override fun isProjectLevel(): Boolean {
    // Any configurable tied to a project id counts as project level; getProject resolves that same
    // id.
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? {
    return configurableInfo.projectId?.toProject()
  }

  override fun getMarkerText(): String? {
    return markerText
  }

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  override fun <T> tryToCast(type: Class<T>): Boolean {
    // Compares class names as strings, so a type matches when its name equals the remote
    // configurable's class name.
    return configurableInfo.className == type.name
  }

}
