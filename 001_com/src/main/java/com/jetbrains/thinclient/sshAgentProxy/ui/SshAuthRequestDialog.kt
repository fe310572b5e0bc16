/*
 * Builds the dialog that asks the user how to answer an SSH authentication request from a given
 * process, and writes the choices back into an AuthDialogState. The constructor assembles a Kotlin
 * UI DSL panel whose rows are bound to the state's forwarding type, key path and access type, then
 * wraps it with a read-only, collapsible text area showing the requester's process tree or command
 * line. Nothing reaches the state until applyChangesToState runs, which commits every binding at
 * once. The link row and the text area share the commandLineVisible property: toggling it rewrites
 * the link text, shows or hides the text area and resizes the window. All user-visible strings
 * come from decodeString, which decodes and caches entries of a table built once in the
 * companion's initializer.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.r.p
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dialog is a DialogBuilder, so the caller shows it and reads the exit code; the state is only
 * changed when the caller then calls applyChangesToState.
 */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {

  /**
   * Shared by the link row and the text-area listener; starts false, so the command line is
   * collapsed when the dialog opens.
   */
  private val commandLineVisible = AtomicProperty(false)

  /**
   * Kept separately from the wrapped center panel because only this inner panel holds the bindings
   * that apply() commits.
   */
  private val dialogPanel: DialogPanel

  init {
    // The first element is the full center content (form plus text area); the second is just the
    // bound form.
    val (centerPanel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    setCenterPanel(centerPanel)
    this.dialogPanel = dialogPanel

    // toInt keeps only the low 32 bits of the literal, and the same salt is passed to all three
    // decodeString calls below.
    val stringSalt = 35817062049522L.toInt()
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decodeString(-1329836220 + 52316, 1329705150 + 60677, stringSalt)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decodeString(-1329836220 + 52323, 1329836220 - 53243, stringSalt)))

    setTitle(PlatformFrontendSplitBundle.message(decodeString(-1329836220 + 52322, -1329836220 + 53327, stringSalt)))
    // Runs only when the companion flag is set.
    if (!isNotInverted()) {
      p.r(IntArray(5))
    }
  }

  /**
   * Copies the current UI values into authDialogState through the bindings; until this is called,
   * edits in the dialog leave the state untouched.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  /**
   * Returns the form and its outer container together so the constructor can keep a handle to the
   * form for apply() while using the container as the visible content.
   */
  private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo): Pair<JPanel, DialogPanel> {
    val panel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decodeString(1367977590 - 19449, -1367977590 + 38258, 21954504875809L.toInt())))
      }

      // nested panel with its own spacing for the requester process rows
      panel {
        // An anonymous subclass gives the nested rows their own spacing configuration instead of
        // the outer one.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {}
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decodeString(718525740 + 8615, -718525740 + 6463, 36454963891085L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decodeString(559275690 + 51074, 559275690 + 59365, 132494886771565L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }

      // Both radio buttons sit in one group bound to connectionParams.forwardingType, so selecting
      // one writes its ForwardingType on apply.
      buttonsGroup("") {
        row {
          val rowSalt = 53688138972099L.toInt()
          radioButton(PlatformFrontendSplitBundle.message(decodeString(-1047773580 - 14317, 1047773580 - 9233, rowSalt)), ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decodeString(275509140 - 57824, 275509140 - 45105, 37241385955569L.toInt()))
          }
        }
        row {
          val rowSalt = 65801605196187L.toInt()
          val keyPathRadioButton = radioButton(PlatformFrontendSplitBundle.message(decodeString(1588699470 + 29571, 1588699470 + 45572, rowSalt)), ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
          val keyTextField = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decodeString(1588699470 + 29576, -1588699470 - 50072, rowSalt)))
            .align(AlignX.FILL)
            .onChanged { keyPathRadioButton.selected(true) }
            .validationOnApply {
              // Skips validation unless the state's forwarding type is SpecifiedKey; only then is
              // the key path checked.
              if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) null else
                validateKeyPathInput(it.text, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(authDialogState.connectionParams::keyPath)

          // The chooser descriptor is attached on the IO dispatcher; the text field already exists
          // when this coroutine starts because it is created on the line above.
          coroutineScope.launch(Dispatchers.IO) {
            authDialogState.attachKeyChooserDescriptor(keyTextField)
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

      // The combo box offers every ProvideAccessType entry and is bound as a nullable property to
      // authDialogState.provideAccessType.
      row(PlatformFrontendSplitBundle.message(decodeString(1051967820 + 31879, 1051967820 + 46086, 125738410541216L.toInt()))) {
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        link(getLinkText()) {
          // Clicking flips the visibility flag; when the companion flag is set the value is
          // written back unchanged.
          commandLineVisible.set(if (isInverted()) commandLineVisible.get() else !commandLineVisible.get())
        }.applyToComponent {
          // Keeps the link label in step with the flag, for example switching to the other message
          // after a click sets it to true.
          commandLineVisible.afterChange { text = getLinkText() }
        }
      }
    }

    val stringSalt = 126100541087894L.toInt()
    val rootPanel = JPanel(BorderLayout()).apply {
      add(panel, decodeString(-301329930 + 35787, -301329930 + 50987, stringSalt))
    }

    // With no process tree the full command line is shown instead, and that case also turns on
    // word wrapping below.
    val needToShowFullCommand = requesterProcess.processTree == null
    val processInfoText = requesterProcess.processTree ?: requesterProcess.fullCommandLine
    val scrollPane = JTextArea(processInfoText).apply {
      lineWrap = needToShowFullCommand
      wrapStyleWord = needToShowFullCommand
      rows = 5
      isEditable = false
    }.let {
      // The second argument asks ScrollPaneFactory for a scroll pane without a border.
      ScrollPaneFactory.createScrollPane(it, true)
    }.apply {
      // Starts hidden, matching the initial false value of commandLineVisible.
      isVisible = commandLineVisible.get()
    }
    commandLineVisible.afterChange { visible ->
      val toplevel = SwingUtilities.windowForComponent(scrollPane)
      if (isInverted()) {
        toplevel.setSize(toplevel.width, if (toplevel.isShowing) 1 else 0)
      } else {
        // Before the window is on screen the listener returns early, so a toggle made then does
        // not change the scroll pane's visibility.
        if (toplevel == null || !toplevel.isShowing) return@afterChange

        scrollPane.isVisible = visible
        scrollPane.revalidate()
        toplevel.revalidate()
        // Keeps the width and snaps the height to the preferred height, so the window grows when
        // the text area appears and shrinks when it hides.
        toplevel.setSize(toplevel.width, toplevel.preferredSize.height)
      }
    }
    // With the flag clear, wrapped command lines never scroll horizontally and an unwrapped
    // process tree scrolls as needed; with the flag set, raw integer policies are used instead.
    val horizontalBarPolicy = if (isNotInverted()) if (needToShowFullCommand) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
    else if (needToShowFullCommand) 1
    else 0
    scrollPane.setHorizontalScrollBarPolicy(horizontalBarPolicy)
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED)

    rootPanel.add(scrollPane, decodeString(-301329930 + 35801, -301329930 + 58865, stringSalt))
    // Sets a minimum width of 450; the height component is left at -1.
    rootPanel.minimumSize = Dimension(450, -1)
    return Pair(rootPanel, panel)
  }

  /**
   * Returns null when the path is acceptable, otherwise a ValidationInfo carrying the message
   * shown next to the field.
   */
  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    // With the flag clear this is true when the field is empty.
    val definiteCondition = if (isInverted()) text.isNotEmpty() else text.isEmpty()
    // Example with the flag clear: an empty field and an autodetected path that exists on disk
    // pass at once; an empty field with no autodetected path falls through and uses the empty
    // text.
    val adjustedPath = if (definiteCondition && isNotInverted() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) {
      return null
    } else (if (definiteCondition && isInverted()) autoDetectedKeyPath else text)!!

    // A non-empty path passes only if it exists on disk, so an empty path always reaches the error
    // below.
    if (adjustedPath.isNotEmpty() && Path.of(adjustedPath).exists()) {
      return null
    }

    return ValidationInfo(PlatformFrontendSplitBundle.message(decodeString(-1668127890 + 45295, 1668127890 - 50920, 121055321303303L.toInt())))
  }

  /**
   * Chooses between two messages by the current visibility flag; with the flag clear, visible
   * gives the first message and hidden gives the second.
   */
  private fun getLinkText(): String {
    val stringSalt = 135648308106415L.toInt()
    val visible = commandLineVisible.get()
    if (isNotInverted() && visible) {
      return PlatformFrontendSplitBundle.message(decodeString(-355986120 - 27480, -355986120 - 36539, stringSalt))
    }
    if (!visible) {
      return PlatformFrontendSplitBundle.message(decodeString(-355986120 - 27479, -355986120 - 32388, stringSalt))
    }
    throw NoWhenBranchMatchedException()
  }

  companion object {

    // switch consulted by several branches of the dialog logic
    private var inverted: Boolean = false

    // string table, filled once during class initialization
    private val encodedStrings: Array<String?>

    // decoded entries of the string table, filled on first use
    private val decodedStrings: Array<String?>

    /**
     * Sets the companion-wide flag read by isInverted and isNotInverted for every instance of the
     * dialog.
     */
    @JvmStatic
    fun setInverted(value: Boolean) {
      inverted = value
    }

    @JvmStatic
    fun isInverted(): Boolean {
      return inverted
    }

    @JvmStatic
    fun isNotInverted(): Boolean {
      return !isInverted()
    }

    /**
     * Builds the encoded table of 35 entries in two passes; each pass has its own data, first
     * chunk length and mask.
     */
    init {
      val strings = arrayOfNulls<String>(35)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var offset = -1
      setInverted(false)
      var mask = 86
      var lastPart = false
      while (true) {
        // The offset starts at -1 so this increment points at the first chunk; later it skips the
        // length character that precedes each chunk.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          // The step repeats every 7 characters, so position 7 reuses the step of position 0.
          val step = when (position % 7) {
            0 -> 86
            1 -> 93
            2 -> 101
            3 -> 93
            4 -> 126
            5 -> 105
            else -> 80
          }
          // Each character is XORed with the pass mask combined with the position's step.
          chars[position] = (chars[position].code xor (mask xor step)).toChar()
          position++
        } while (position < chars.size)
        // Entries are stored in reading order, so count is also the slot number that decodeString
        // later uses.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // The character right after a chunk gives the next chunk's length.
          chunkLength = data[offset].code
          continue
        }
        // The second pass ends the loop once its data runs out; after the first pass the fields
        // below are reset to start it.
        if (lastPart) break
        // the table is stored in two parts, each with its own mask
        data = ""
        dataLength = data.length
        chunkLength = 11
        offset = -1
        mask = 44
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(35)
    }

    // decodes an entry of the string table and caches the result
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot comes from the low 16 bits of index XOR salt XOR a fixed mask, so callers select
      // an entry by choosing index and salt together.
      val slot = (index xor salt xor 0xffffbd51.toInt()) and 0xffff
      // Each entry is decoded at most once; later calls return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from this table, and every
        // value outside 0 to 254 maps to the default.
        val shift = when (chars[0].code and 0xff) {
          0 -> 92; 1 -> 104; 2 -> 221; 3 -> 75; 4 -> 13; 5 -> 55; 6 -> 44; 7 -> 32
          8 -> 130; 9 -> 183; 10 -> 40; 11 -> 77; 12 -> 71; 13 -> 14; 14 -> 182; 15 -> 30
          16 -> 2; 17 -> 60; 18 -> 129; 19 -> 61; 20 -> 245; 21 -> 203; 22 -> 143; 23 -> 5
          24 -> 124; 25 -> 188; 26 -> 123; 27 -> 47; 28 -> 91; 29 -> 199; 30 -> 150; 31 -> 120
          32 -> 89; 33 -> 153; 34 -> 132; 35 -> 94; 36 -> 59; 37 -> 117; 38 -> 142; 39 -> 20
          40 -> 56; 41 -> 64; 42 -> 78; 43 -> 131; 44 -> 225; 45 -> 70; 46 -> 198; 47 -> 166
          48 -> 16; 49 -> 1; 50 -> 85; 51 -> 205; 52 -> 83; 53 -> 51; 54 -> 72; 55 -> 148
          56 -> 237; 57 -> 122; 58 -> 154; 59 -> 244; 60 -> 235; 61 -> 86; 62 -> 139; 63 -> 236
          64 -> 192; 65 -> 58; 66 -> 207; 67 -> 233; 68 -> 145; 69 -> 46; 70 -> 211; 71 -> 156
          72 -> 137; 73 -> 146; 74 -> 103; 75 -> 187; 76 -> 230; 77 -> 11; 78 -> 189; 79 -> 48
          80 -> 212; 81 -> 110; 82 -> 239; 83 -> 24; 84 -> 251; 85 -> 19; 86 -> 105; 87 -> 176
          88 -> 108; 89 -> 136; 90 -> 195; 91 -> 170; 92 -> 250; 93 -> 253; 94 -> 128; 95 -> 36
          96 -> 127; 97 -> 80; 98 -> 66; 99 -> 79; 100 -> 255; 101 -> 68; 102 -> 26; 103 -> 67
          104 -> 3; 105 -> 84; 106 -> 111; 107 -> 18; 108 -> 116; 109 -> 41; 110 -> 218; 111 -> 214
          112 -> 177; 113 -> 204; 114 -> 232; 115 -> 121; 116 -> 87; 117 -> 125; 118 -> 17; 119 -> 151
          120 -> 15; 121 -> 240; 122 -> 90; 123 -> 62; 124 -> 210; 125 -> 168; 126 -> 173; 127 -> 6
          128 -> 174; 129 -> 106; 130 -> 42; 131 -> 217; 132 -> 126; 133 -> 226; 134 -> 206; 135 -> 93
          136 -> 135; 137 -> 216; 138 -> 163; 139 -> 190; 140 -> 25; 141 -> 155; 142 -> 35; 143 -> 10
          144 -> 134; 145 -> 73; 146 -> 160; 147 -> 147; 148 -> 74; 149 -> 247; 150 -> 178; 151 -> 28
          152 -> 7; 153 -> 213; 154 -> 181; 155 -> 171; 156 -> 114; 157 -> 165; 158 -> 99; 159 -> 98
          160 -> 138; 161 -> 249; 162 -> 149; 163 -> 241; 164 -> 27; 165 -> 34; 166 -> 193; 167 -> 39
          168 -> 164; 169 -> 50; 170 -> 248; 171 -> 76; 172 -> 37; 173 -> 112; 174 -> 113; 175 -> 159
          176 -> 38; 177 -> 185; 178 -> 201; 179 -> 169; 180 -> 119; 181 -> 200; 182 -> 246; 183 -> 115
          184 -> 238; 185 -> 158; 186 -> 109; 187 -> 22; 188 -> 222; 189 -> 45; 190 -> 8; 191 -> 202
          192 -> 43; 193 -> 194; 194 -> 162; 195 -> 219; 196 -> 196; 197 -> 118; 198 -> 102; 199 -> 197
          200 -> 4; 201 -> 141; 202 -> 161; 203 -> 23; 204 -> 54; 205 -> 152; 206 -> 191; 207 -> 252
          208 -> 184; 209 -> 95; 210 -> 12; 211 -> 96; 212 -> 223; 213 -> 31; 214 -> 140; 215 -> 242
          216 -> 9; 217 -> 234; 218 -> 33; 219 -> 208; 220 -> 227; 221 -> 52; 222 -> 243; 223 -> 224
          224 -> 167; 225 -> 21; 226 -> 179; 227 -> 144; 228 -> 172; 229 -> 254; 230 -> 186; 231 -> 53
          232 -> 97; 233 -> 0; 234 -> 57; 235 -> 88; 236 -> 100; 237 -> 175; 238 -> 215; 239 -> 133
          240 -> 220; 241 -> 63; 242 -> 228; 243 -> 101; 244 -> 209; 245 -> 49; 246 -> 29; 247 -> 157
          248 -> 81; 249 -> 107; 250 -> 65; 251 -> 231; 252 -> 229; 253 -> 82; 254 -> 180
          else -> 69
        }
        // The seed and salt together give both starting keys: the low byte for even positions and
        // the next byte for odd positions.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        // Wraps a negative difference back into 0 to 255; for example, a low byte of 10 minus a
        // shift of 30 gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys, so each key's sequence depends only on the
        // characters at its own parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After decoding, the key is rotated right by 3 within 8 bits and mixed with the
            // decoded character, so every later character depends on all the earlier ones.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interning the result lets repeated lookups share one String instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
