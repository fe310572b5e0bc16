/*
 * Provides a project view pane whose id, weight, title, icon, popup actions and drag-and-drop
 * switch all come from binding.model, with a tree fed by a ThinClientTreeModel wrapped in an
 * AsyncTreeModel. createComponent builds and wires the tree once and publishes it through
 * treeProperty, which dispose clears again. Refresh calls run through
 * myTreeModel.runOrInvokeLater, walk the async model with a TreeVisitor and refresh the visited
 * paths. Selection tries a node id first and falls back to selectInTarget with the file. Several
 * component names and a registry key are produced at runtime by the companion's decryptString.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.cancelledPromise

@Suppress("UnstableApiUsage")
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project),
  AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  override fun getId(): String = binding.model.id

  override fun getWeight(): Int = binding.model.weight

  override fun getTitle(): String {
    return binding.model.name
  }

  override fun getIcon(): Icon {
    // Falls back to the platform's project tool window icon when the model supplies none.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * This and the following overrides report none of the standard project-view presentation options
   * as supported by this pane.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames() = false

  override fun supportsCompactDirectories() = false

  override fun supportsFlattenModules() = false

  override fun supportsHideEmptyMiddlePackages() = false

  override fun supportsShowExcludedFiles() = false

  override fun supportsShowLibraryContents() = false

  override fun supportsShowModules() = false

  override fun supportsFoldersAlwaysOnTop() = false

  override fun supportsSortByType() = false

  override fun supportsSortByTime() = false

  /**
   * All invalidate and refresh calls go to this model; the tree itself reads it only through
   * myAsyncTreeModel.
   */
  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)

  /**
   * Registered with this pane as its parent disposable, and used for every tree visit in the
   * refresh methods.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Cached scroll pane; created on the first createComponent call and reused afterwards.
   */
  private var myPanel: JComponent? = null

  val model: ThinClientTreeModel
    get() = myTreeModel

  /**
   * Created once; createSelectInTarget returns this same instance and selectCB uses it as the
   * fallback.
   */
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  override fun createComponent(): JComponent {
    // The tree is built only on the first call; later calls only reach the panel handling below.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The component name is the pane id followed by a string resolved through decryptString.
      myTree.setName(id + decryptString(710006190 - 31416, 710006190 - 33903, 106696287540438L.toInt()))
      myTree.setRootVisible(false)
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      TreeDragAndDropInstaller(myTree).installOn(myTree)
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // Set only after shortcuts, DnD and speed search are installed, so observers of treeProperty
      // receive a fully wired tree.
      treeProperty.set(myTree)
      myTree.addMouseListener(TreeMouseAdapter())
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // The action group comes from the model; the place string is resolved through decryptString.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decryptString(710006190 - 31421, 710006190 - 35387, 106696287540438L.toInt()))
    }

    // On repeated calls the existing scroll pane is kept and its component tree UI is updated
    // instead of building a new one.
    val panel = myPanel
    if (panel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    } else {
      SwingUtilities.updateComponentTreeUI(panel)
    }
    return myPanel!!
  }

  override fun dispose() {
    // Cleared before the base dispose so observers of treeProperty drop the tree first.
    treeProperty.set(null)
    super.dispose()
  }

  /**
   * Reactive holder of the tree: null before createComponent and after dispose.
   */
  val treeProperty = Property<JTree?>(null)

  private fun initTreeHandlers() {
    // Escape handler: enabled only while cutMarker holds entries; it clears them and rebuilds from
    // the root.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.setEnabled(ThinClientCopyPasteProvider.cutMarker.any())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    val enterAction = EnterKeyShortcutAction()
    enterAction.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // One provider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = selectedNodes
    val files = selectedVirtualFiles
    // Only set when exactly one node is selected; for example, two selected nodes give null here
    // while SELECTED_ITEMS carries both.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    // Null instead of an empty array when no selected node has a file.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.takeIf { it.isNotEmpty() }
  }

  /**
   * Three gates in order: headless mode, the model's dndEnabled flag, then a registry key resolved
   * through decryptString; the source and the target are both registered on the tree.
   */
  override fun enableDnD() {
    if (application.isHeadlessEnvironment) {
      return
    }

    if (!binding.model.dndEnabled) {
      return
    }

    if (Registry.`is`(decryptString(-823119600 + 36766, 823119600 - 44896, 8988543471235L.toInt()))) {
      val dndTarget = ThinClientDnDTarget(this)
      val dndSource = ThinClientDnDSource(this)
      val dndManager = DnDManager.getInstance()
      dndManager.registerSource(dndSource, tree)
      dndManager.registerTarget(dndTarget, tree)
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * Delegates to the no-argument version, which always saves and restores expanded paths.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // Rejected when createComponent has not built the tree yet.
    if (tree == null) return ActionCallback.REJECTED

    // Expanded paths are captured before invalidation and reapplied afterwards, so the user's
    // expansion survives the rebuild.
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()

    return ActionCallback.DONE
  }

  /**
   * Visits only nodes already loaded (allowLoading false), collecting every path because the
   * visitor always continues, then refreshes their presentation without structural changes.
   */
  fun updatePresentationsFromRoot() {
    if (tree == null) return
    myTreeModel.runOrInvokeLater {
      val paths = ArrayList<TreePath>()
      myAsyncTreeModel.accept({ path: TreePath ->
        paths.add(path)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess { tp ->
        myTreeModel.refresh(paths, false)
      }
    }
  }

  /**
   * Refreshes only the path the visitor ends on; when no path is found, nothing is refreshed.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { path: TreePath? ->
        if (path != null) myTreeModel.refresh(listOf<TreePath?>(path), structure)
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()
    // Only a ThinClientProjectViewNode with an id is looked up; any other element yields a
    // cancelled promise, which goes straight to the error branch.
    val promise = (element as? ThinClientProjectViewNode)?.id?.let { select(it, requestFocus) } ?: cancelledPromise()
    promise.onSuccess { result.setDone() }.onError {
      // Without a file there is no fallback; with one, selection is retried through selectInTarget
      // and its outcome decides the callback.
      if (file == null) {
        result.setRejected()
      }
      else {
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess { result.setDone() }.onError { result.setRejected() }
      }
    }
    return result
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor finds the node whose id matches, using binding.model.
    return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // Expands down to the visited node; it is selected, and optionally focused, only when a path
    // is found.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess { path ->
      if (path != null) {
        TreeUtil.selectPath(tree, path)
        if (requestFocus) {
          tree.requestFocus()
        }
      }
    }
  }

  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  private val selectedVirtualFiles: Array<VirtualFile>
    get() = selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.getVirtualFile() }.toTypedArray()

  // Encoded string table, decoded lazily on first lookup
  private companion object {
    // Per-position values applied cyclically, index i % 7, while the init block unpacks each
    // segment.
    private val SEGMENT_KEYS = intArrayOf(14, 65, 39, 96, 61, 105, 31)

    // Substitution table indexed by the low byte of the first encoded character
    private val CHAR_KEYS = intArrayOf(
      225, 34, 7, 105, 57, 193, 159, 32, 209, 237,
      174, 194, 90, 216, 0, 104, 242, 140, 192, 158,
      240, 239, 173, 126, 156, 210, 20, 249, 132, 49,
      180, 96, 135, 5, 24, 167, 98, 50, 217, 11,
      82, 88, 218, 125, 220, 75, 147, 254, 61, 56,
      58, 87, 245, 13, 198, 145, 74, 113, 181, 46,
      184, 54, 139, 144, 169, 120, 106, 190, 70, 14,
      182, 27, 51, 12, 213, 154, 91, 53, 68, 109,
      229, 8, 250, 211, 228, 255, 77, 187, 152, 94,
      89, 133, 134, 25, 226, 164, 26, 149, 205, 234,
      230, 112, 251, 235, 214, 93, 227, 247, 203, 176,
      101, 246, 130, 114, 189, 121, 63, 206, 103, 221,
      252, 52, 115, 165, 122, 170, 23, 4, 111, 45,
      43, 208, 231, 42, 131, 200, 243, 29, 86, 162,
      141, 148, 188, 55, 95, 22, 204, 199, 110, 238,
      1, 47, 178, 71, 36, 185, 19, 179, 161, 172,
      21, 76, 64, 108, 102, 37, 118, 212, 150, 215,
      143, 44, 207, 253, 224, 99, 31, 136, 67, 222,
      9, 41, 84, 10, 17, 83, 15, 127, 137, 196,
      100, 232, 186, 138, 168, 59, 146, 201, 195, 236,
      142, 175, 166, 107, 80, 183, 151, 160, 191, 33,
      60, 48, 79, 177, 171, 117, 202, 219, 35, 244,
      16, 30, 85, 69, 38, 129, 39, 223, 65, 66,
      40, 124, 62, 28, 248, 128, 123, 92, 119, 72,
      241, 3, 155, 233, 97, 163, 116, 2, 153, 73,
      18, 78, 157, 81, 197, 6
    )

    // Both arrays hold 23 slots; decryptedStrings fills slot by slot as decryptString is called.
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Walks a blob in segments: the first segment starts at 0 with length 7; after each segment
    // the next character gives the next segment's length, and position++ skips past that
    // character. Each character is XORed with mask xor SEGMENT_KEYS[i % 7]. When the first blob
    // runs out, a second blob is unpacked the same way with mask 99 and initial length 4.
    init {
      val strings = arrayOfNulls<String>(23)
      var count = 0
      var blob = ""
      var length = blob.length
      var segmentLength = 7
      var position = -1
      var mask = 23
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (mask xor SEGMENT_KEYS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < length) {
          segmentLength = blob[position].code
          continue
        }
        if (mask == 23) {
          // switch over to the second encoded blob
          blob = ""
          length = blob.length
          segmentLength = 4
          position = -1
          mask = 99
          continue
        }
        break
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(23)
    }

    fun decryptString(indexSeed: Int, keySeed: Int, mask: Int): String {
      // Only the low 16 bits form the slot index; for example indexSeed 0xe25 with mask 0 gives
      // 0xe25 xor 0xe23 = 6.
      val index = (indexSeed xor mask xor 0xe23) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first stored character's low byte picks an offset from CHAR_KEYS, and that offset is
        // subtracted from both starting keys.
        val offset = CHAR_KEYS[chars[0].code and 0xff]
        val key = keySeed xor mask
        // Wrapped back into 0..255; for example a key low byte of 10 with an offset of 30 gives
        // -20 + 256 = 236.
        var evenKey = (key and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd positions start from the key's second byte instead of the low byte.
        var oddKey = ((key and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 within 8 bits and is mixed with the character just
            // produced, so each output character depends on all earlier ones at positions of the
            // same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached and interned, so later calls with the same index skip the loop and return the
        // same instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
