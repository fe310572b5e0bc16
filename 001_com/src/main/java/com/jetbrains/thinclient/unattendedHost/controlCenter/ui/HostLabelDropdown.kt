/*
 * Renders a toolbar-style panel holding an icon label, a status label and a host label, and runs
 * the wrapped action when the primary button is released over it. The Presentation drives the
 * content: its text, icon and status client property are copied in at construction, and a property
 * listener keeps the labels in sync after that. Mouse events set rollover and pressed flags, which
 * getPopState turns into a button state that picks the painted background. Property names and one
 * toolbar place are compared against strings decoded on demand from a pooled table in the
 * companion object.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

// Panel that acts like a toolbar action button and shows an icon, a status label and a host label
internal class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) :
    JPanel(), ActionButtonComponent {

    /**
     * Tracks whether hostLabel is currently a child, so updateShowState adds or removes it only on
     * a real change; it also makes backgroundColor return null for hovered or pressed states while
     * the host label is hidden.
     */
    private var _shouldShow = true
    /**
     * Reads and writes the host label directly; the panel keeps no copy of the text.
     */
    private var text: String
        get() = hostLabel.text
        set(text) {
            hostLabel.text = text
        }

    /**
     * The getter reads the host label's tooltip, while the setter goes through updateToolTipText,
     * which installs the tooltip on the panel itself.
     */
    private var tooltipText: @Nls String?
        get() = hostLabel.toolTipText
        set(@Nls description) {
            updateToolTipText(description)
        }
    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
    /**
     * Each of the three labels forwards its own mouse events to the panel through
     * fixHoveringOnMainToolbar, so the panel's rollover and press flags can follow the pointer
     * over the children.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    /**
     * Re-adding appends hostLabel as the last child, which keeps the order icon, status, host
     * because hostLabel was added last in init.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!this._shouldShow) {
                this.add(hostLabel)
            }
        } else {
            if (this._shouldShow) {
                this.remove(hostLabel)
            }
        }

        this._shouldShow = shouldShow
    }

    /**
     * Forwarding happens only for one place value, compared against a pooled string; for any other
     * place the panel sees only events delivered to it directly.
     */
    internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
        if (place != decryptString(-1073516775, 1073534366, -1073540026)) {
            return
        }

        this.processMouseEvent(e)
    }

    private val look = ActionButtonLook.SYSTEM_LOOK

    /**
     * Rollover and mouse-down flags set in processMouseEvent; getPopState combines them with the
     * enabled and focus state.
     */
    private var myRollover = false
    private var myMouseDown = false

    init {

        // Lays the three labels out left to right in the order they are added at the end of init.
        setLayout(BoxLayout(this, BoxLayout.X_AXIS))
        setOpaque(false)
        setBorder(BorderFactory.createEmptyBorder())

        if (ExperimentalUI.isNewUI()) {
            setBorder(JBUI.Borders.emptyTop(3))
        }
        setBackground(JBColor.PanelBackground)
        // The panel takes keyboard focus only while a screen reader is active, which is also the
        // only way getPopState can report SELECTED.
        setFocusable(ScreenReader.isActive())

        // Enables mouse events on the panel without a listener, so processMouseEvent below
        // receives them.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // Copies the current presentation state once, because the listener below reports only
        // later changes.
        presentation.text?.also {
            text = it
        }
        iconLabel.icon = presentation.icon
        (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?)?.let { (kind, message) ->
            statusLabel.updateStatus(kind, message)
        }

        // The first three branches match property names decoded from the pool and update the text,
        // the tooltip and the icon; values of an unexpected type are ignored, except that a
        // non-string tooltip value clears the tooltip.
        presentation.addPropertyChangeListener { event ->
            when (event.getPropertyName()) {
                decryptString(258335039, 258321904, 258316906) -> {
                    (event.newValue as? String)?.let { text = it }
                }

                decryptString(258335038, -258338853, 258316906) -> {
                    tooltipText = event.newValue as? String
                }

                decryptString(258335037, -258310436, 258316906) -> {
                    (event.newValue as? Icon)?.also { iconLabel.icon = it }
                }

                // Status changes arrive under the client property key's string form and are
                // applied only when the value is a StatusLabelUpdate.
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
                    val update = event.newValue as? StatusLabelUpdate
                    update?.let { (kind, message) ->
                        statusLabel.updateStatus(kind, message)
                    }
                }
            }
        }

        // At this point no flag is set and the panel is not focused, so getPopState is NORMAL and
        // this takes the named-color branch.
        background = backgroundColor

        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }


    /**
     * The classic UI delegates all background painting to the system look; the new UI paints a
     * rounded fill only for non-normal states.
     */
    override fun paintComponent(g: Graphics) {
        if (!ExperimentalUI.isNewUI()) {
            look.paintBackground(g, this)
            return
        }

        paintBackgroundNewUi(g)
    }


    /**
     * A NORMAL state paints nothing, so the panel stays transparent until it is hovered, pressed
     * or focused.
     */
    private fun paintBackgroundNewUi(g: Graphics) {
        if (getPopState() == ActionButtonComponent.NORMAL) {
            return
        }

        val r = Rectangle(getSize())
        // A null colour, which happens when the host label is hidden, skips painting entirely.
        val bg = backgroundColor ?: return

        // Works on a copy of the Graphics so the rendering hints do not leak to later painting;
        // the copy is disposed in finally even if filling throws.
        val g2 = g.create()
        val gg = g2 as Graphics2D
        try {
            gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            gg.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

            // The corner arc comes from the main toolbar hover theme, so the fill matches other
            // toolbar buttons.
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().getFloat()

            gg.setColor(bg)
            gg.fill(RoundRectangle2D.Float(r.x.toFloat(), r.y.toFloat(), r.width.toFloat(), r.height.toFloat(), arc, arc))
        } finally {
            gg.dispose()
        }
    }

    override fun updateUI() {
        if (!ExperimentalUI.isNewUI()) {
            // look is still null while the JPanel constructor runs
            look?.updateUI()
            return
        }

        super.updateUI()
    }


    /**
     * With IDE help tooltips turned off, a plain Swing tooltip is used; otherwise any earlier
     * HelpTooltip is removed first so repeated updates never stack, and a new one is installed
     * only for non-empty text, so null or empty leaves none.
     */
    private fun updateToolTipText(@Nls description: String?) {
        val enabled = UISettings.isIdeHelpTooltipEnabled()
        if (!enabled) {
            this.toolTipText = description
            return
        }

        HelpTooltip.dispose(this)
        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * Checked in order: rollover plus mouse-down gives PUSHED, rollover alone gives POPPED, then
     * focus gives SELECTED; a disabled panel can only be SELECTED or NORMAL.
     */
    override fun getPopState(): Int {
        if (myRollover && myMouseDown && isEnabled) {
            return ActionButtonComponent.PUSHED
        }

        if (myRollover && isEnabled) {
            return ActionButtonComponent.POPPED
        }

        return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
    }

    /**
     * Width follows the laid-out labels, while height is fixed to the toolbar's minimum button
     * height whatever the labels need.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * Hovered and pressed states use the header background for that state, or null while the host
     * label is hidden; every other state uses a theme colour looked up by a pooled name, with the
     * foreground colour as the fallback.
     */
    private val backgroundColor: Color?
        get() {
            return when (getPopState()) {
                ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
                    if (!_shouldShow) null else getHeaderBackgroundColor(this, getPopState())
                }

                else -> JBColor.namedColor(decryptString(-1432282723, -1432288905, -1432263985), JBColor.foreground())
            }
        }

    /**
     * A press is ignored when the meta modifier is down or when the button is anything other than
     * the primary button.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown()) return true
        val button = e.getButton()
        return button != MouseEvent.BUTTON1
    }

    /**
     * Builds a toolbar AnActionEvent from the panel's data context, then runs the action through
     * the action manager's callbacks; click statistics and an asynchronous refresh of the
     * enclosing toolbar happen only when the action reports it was performed.
     */
    private fun performAction(e: MouseEvent) {
        val context = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)

        if (!isEnabled()) return

        val performed = (event.actionManager as ActionManagerEx)
            .performWithActionCallbacks(action, event) { actionPerformed(event) }.isPerformed
        if (!performed) return
        if (event.getInputEvent() is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.getDataContext())
        }
        ActionToolbar.findToolbarBy(this)?.let { toolbar ->
            toolbar.updateActionsAsync()
        }
    }

    /**
     * Hides any visible help tooltip before the action runs, for example before the action opens a
     * popup.
     */
    private fun actionPerformed(event: AnActionEvent) {
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    /**
     * Events already consumed by Swing handling are ignored; enter and exit always update
     * rollover, while press and release are ignored for skipped buttons and on a disabled panel.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed()) return

        val skipPress = checkSkipPressForEvent(e)
        when (e.getID()) {
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress) return
                if (!isEnabled()) return
                myMouseDown = true
                repaint()
            }

            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) return
                if (!isEnabled()) return
                myMouseDown = false
                // The action runs only if the pointer is still over the panel: pressing, moving
                // out and releasing clears the press without performing.
                if (myRollover) performAction(e)
                repaint()
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }

            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    companion object {
        /**
         * Filled once in the companion init and indexed by the slot computed in decryptString;
         * decoded results are cached in decryptedStrings at the same slot.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings = arrayOfNulls<String>(15)

        init {
            val strings = arrayOfNulls<String>(15)
            // The first call fills from index 0 and returns the next free index, so the second
            // call appends its strings after them.
            val count = unpackStrings("", 6, 45, strings, 0)
            unpackStrings("", 11, 13, strings, count)
            encryptedStrings = strings
        }

        // Splits a pool into masked segments; every segment after the first is prefixed by its length
        private fun unpackStrings(pool: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            // Reads the first segment with the given length; after each segment, the next
            // character holds the length of the following segment, and the loop ends once the
            // position reaches the end of the pool.
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = pool.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    // Each character is XORed with the call's mask combined with a per-position
                    // value that repeats every seven characters.
                    chars[index] = (chars[index].code xor (mask xor segmentMask(index % 7))).toChar()
                }
                target[count++] = String(chars).intern()
                position += length
                if (position >= pool.length) return count
                length = pool[position].code
                position++
            }
        }

        /**
         * Supplies the per-position value for unpackStrings; callers pass index % 7, so only
         * arguments 0 to 6 occur, and 6 takes the else branch.
         */
        private fun segmentMask(position: Int): Int = when (position) {
            0 -> 25
            1 -> 115
            2 -> 56
            3 -> 57
            4 -> 14
            5 -> 118
            else -> 121
        }

        // Decodes a pooled string on first use and caches the result
        private fun decryptString(slotKey: Int, cipherKey: Int, methodKey: Int): String {
            // The slot mixes two of the keys and keeps the low 16 bits; it must land inside the
            // 15-entry arrays, or the lookup throws.
            val slot = (slotKey xor methodKey xor 0x7b59) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the stored string's first character picks a shift that is
                // subtracted from both key bytes, wrapping into 0..255; for example, a key byte of
                // 10 with a shift of 30 gives -20, which becomes 236.
                val shift = poolShift(chars[0].code and 0xff)
                val mixed = cipherKey xor methodKey
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys; after each character, its key
                // is rotated right by three bits within a byte and XORed with the decoded
                // character, so each output depends on the ones before it at the same parity.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        /**
         * Maps the first character's low byte to the shift used in decryptString; inputs outside
         * 0..254 fall to the final branch.
         */
        private fun poolShift(value: Int): Int = when (value) {
            0 -> 156; 1 -> 125; 2 -> 142; 3 -> 183; 4 -> 61; 5 -> 119; 6 -> 245; 7 -> 34
            8 -> 192; 9 -> 134; 10 -> 208; 11 -> 137; 12 -> 188; 13 -> 64; 14 -> 117; 15 -> 199
            16 -> 72; 17 -> 205; 18 -> 239; 19 -> 89; 20 -> 99; 21 -> 213; 22 -> 92; 23 -> 207
            24 -> 69; 25 -> 216; 26 -> 7; 27 -> 180; 28 -> 133; 29 -> 233; 30 -> 132; 31 -> 84
            32 -> 254; 33 -> 141; 34 -> 202; 35 -> 178; 36 -> 58; 37 -> 108; 38 -> 248; 39 -> 74
            40 -> 190; 41 -> 122; 42 -> 32; 43 -> 201; 44 -> 45; 45 -> 85; 46 -> 3; 47 -> 234
            48 -> 140; 49 -> 209; 50 -> 24; 51 -> 220; 52 -> 196; 53 -> 14; 54 -> 223; 55 -> 135
            56 -> 57; 57 -> 112; 58 -> 94; 59 -> 231; 60 -> 172; 61 -> 98; 62 -> 30; 63 -> 237
            64 -> 67; 65 -> 55; 66 -> 73; 67 -> 250; 68 -> 249; 69 -> 105; 70 -> 131; 71 -> 11
            72 -> 161; 73 -> 164; 74 -> 8; 75 -> 110; 76 -> 88; 77 -> 224; 78 -> 210; 79 -> 25
            80 -> 145; 81 -> 37; 82 -> 211; 83 -> 143; 84 -> 236; 85 -> 128; 86 -> 244; 87 -> 87
            88 -> 247; 89 -> 255; 90 -> 130; 91 -> 206; 92 -> 126; 93 -> 35; 94 -> 53; 95 -> 165
            96 -> 15; 97 -> 106; 98 -> 51; 99 -> 9; 100 -> 163; 101 -> 173; 102 -> 115; 103 -> 66
            104 -> 44; 105 -> 124; 106 -> 169; 107 -> 10; 108 -> 189; 109 -> 177; 110 -> 226; 111 -> 60
            112 -> 200; 113 -> 33; 114 -> 129; 115 -> 28; 116 -> 148; 117 -> 48; 118 -> 186; 119 -> 166
            120 -> 93; 121 -> 252; 122 -> 71; 123 -> 217; 124 -> 151; 125 -> 235; 126 -> 184; 127 -> 139
            128 -> 65; 129 -> 104; 130 -> 107; 131 -> 81; 132 -> 13; 133 -> 80; 134 -> 86; 135 -> 158
            136 -> 23; 137 -> 82; 138 -> 214; 139 -> 91; 140 -> 12; 141 -> 4; 142 -> 103; 143 -> 95
            144 -> 155; 145 -> 41; 146 -> 83; 147 -> 127; 148 -> 218; 149 -> 40; 150 -> 215; 151 -> 242
            152 -> 111; 153 -> 20; 154 -> 59; 155 -> 68; 156 -> 149; 157 -> 16; 158 -> 90; 159 -> 227
            160 -> 175; 161 -> 70; 162 -> 191; 163 -> 38; 164 -> 194; 165 -> 56; 166 -> 136; 167 -> 228
            168 -> 241; 169 -> 42; 170 -> 251; 171 -> 43; 172 -> 50; 173 -> 152; 174 -> 6; 175 -> 221
            176 -> 146; 177 -> 0; 178 -> 185; 179 -> 17; 180 -> 219; 181 -> 243; 182 -> 168; 183 -> 193
            184 -> 123; 185 -> 54; 186 -> 253; 187 -> 97; 188 -> 138; 189 -> 1; 190 -> 153; 191 -> 171
            192 -> 232; 193 -> 31; 194 -> 212; 195 -> 230; 196 -> 113; 197 -> 176; 198 -> 36; 199 -> 116
            200 -> 154; 201 -> 62; 202 -> 19; 203 -> 76; 204 -> 147; 205 -> 181; 206 -> 102; 207 -> 18
            208 -> 96; 209 -> 197; 210 -> 22; 211 -> 198; 212 -> 49; 213 -> 204; 214 -> 157; 215 -> 63
            216 -> 167; 217 -> 179; 218 -> 121; 219 -> 246; 220 -> 109; 221 -> 29; 222 -> 5; 223 -> 182
            224 -> 240; 225 -> 238; 226 -> 77; 227 -> 195; 228 -> 47; 229 -> 79; 230 -> 100; 231 -> 229
            232 -> 160; 233 -> 150; 234 -> 187; 235 -> 225; 236 -> 101; 237 -> 78; 238 -> 39; 239 -> 203
            240 -> 2; 241 -> 52; 242 -> 174; 243 -> 26; 244 -> 222; 245 -> 170; 246 -> 120; 247 -> 162
            248 -> 159; 249 -> 27; 250 -> 46; 251 -> 21; 252 -> 144; 253 -> 75; 254 -> 114
            else -> 118
        }
    }
}
