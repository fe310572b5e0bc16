/*
 * Measures character advances of this host's UI, editor and monospaced fonts and pushes them to a
 * RemoteControlSession. initialize ties display, look-and-feel, colour-scheme and two registry
 * changes to updateFontMetrics, which rebuilds the full RemoteTextRenderingProperties for every
 * distinct monitor scale. Separately, onMisSizedTextRendering gathers FontMetricsKeys from live
 * Graphics2D calls and, one event-queue turn later, sendMetricsIfNotYet measures and fires only
 * the keys not yet delivered. sentMetricsKeys is shared by both paths, and each full update resets
 * it to the keys it just sent. Literal strings for logging, registry names and font comparisons
 * come from an indexed table that the companion decodes lazily.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment

/**
 * Provides font metrics to the remote codeWithMe client.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  companion object {
    // Encrypted string table and the cache of its decoded entries
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 'F'.code
      var offset = -1
      var key = 33
      var lastPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 93
            1 -> 124
            2 -> 13
            3 -> 96
            4 -> 66
            5 -> 107
            else -> 26
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < dataLength) {
          // Each segment is prefixed by its length
          segmentLength = data[offset].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        segmentLength = 2
        offset = -1
        key = 68
        lastPart = true
      }
      encryptedStrings = strings
      // The cache has the same 45 slots as the source table and stays null per slot until
      // decryptString first asks for it.
      decryptedStrings = arrayOfNulls(45)
    }

    /**
     * Maps the low byte of an entry's first character to a shift that both key streams in
     * decryptString subtract. Codes without a listed case fall to the else branch.
     */
    private fun decryptionShift(code: Int): Int = when (code) {
      0 -> 109; 1 -> 132; 2 -> 207; 3 -> 114; 4 -> 92; 5 -> 93; 6 -> 55; 7 -> 143; 8 -> 116; 9 -> 222
      10 -> 112; 11 -> 81; 12 -> 167; 13 -> 244; 14 -> 175; 15 -> 119; 16 -> 76; 17 -> 243; 18 -> 45; 19 -> 201
      20 -> 42; 21 -> 38; 22 -> 223; 23 -> 43; 24 -> 176; 25 -> 59; 26 -> 63; 27 -> 34; 28 -> 36; 29 -> 194
      30 -> 188; 31 -> 64; 32 -> 72; 33 -> 33; 34 -> 225; 35 -> 187; 36 -> 68; 37 -> 193; 38 -> 26; 39 -> 164
      40 -> 16; 41 -> 146; 42 -> 140; 43 -> 87; 44 -> 35; 45 -> 51; 46 -> 181; 47 -> 29; 48 -> 71; 49 -> 62
      50 -> 82; 51 -> 13; 52 -> 217; 53 -> 18; 54 -> 248; 55 -> 160; 56 -> 103; 57 -> 241; 58 -> 159; 59 -> 5
      60 -> 169; 61 -> 40; 62 -> 182; 63 -> 242; 64 -> 231; 65 -> 215; 66 -> 9; 67 -> 177; 68 -> 210; 69 -> 227
      70 -> 99; 71 -> 199; 72 -> 233; 73 -> 157; 74 -> 224; 75 -> 149; 76 -> 53; 77 -> 253; 78 -> 135; 79 -> 252
      80 -> 50; 81 -> 237; 82 -> 162; 83 -> 39; 84 -> 221; 85 -> 41; 86 -> 67; 87 -> 204; 88 -> 191; 89 -> 98
      90 -> 58; 91 -> 251; 92 -> 97; 93 -> 49; 94 -> 25; 95 -> 144; 96 -> 150; 97 -> 145; 98 -> 254; 99 -> 90
      100 -> 228; 101 -> 239; 102 -> 96; 103 -> 0; 104 -> 240; 105 -> 115; 106 -> 88; 107 -> 247; 108 -> 78; 109 -> 74
      110 -> 158; 111 -> 48; 112 -> 77; 113 -> 148; 114 -> 183; 115 -> 197; 116 -> 94; 117 -> 27; 118 -> 22; 119 -> 118
      120 -> 152; 121 -> 91; 122 -> 125; 123 -> 113; 124 -> 142; 125 -> 208; 126 -> 24; 127 -> 110; 128 -> 185; 129 -> 232
      130 -> 133; 131 -> 117; 132 -> 165; 133 -> 172; 134 -> 153; 135 -> 139; 136 -> 47; 137 -> 20; 138 -> 69; 139 -> 163
      140 -> 128; 141 -> 202; 142 -> 65; 143 -> 108; 144 -> 11; 145 -> 8; 146 -> 17; 147 -> 155; 148 -> 255; 149 -> 83
      150 -> 14; 151 -> 130; 152 -> 209; 153 -> 154; 154 -> 122; 155 -> 52; 156 -> 229; 157 -> 171; 158 -> 70; 159 -> 246
      160 -> 216; 161 -> 137; 162 -> 60; 163 -> 214; 164 -> 111; 165 -> 198; 166 -> 129; 167 -> 168; 168 -> 136; 169 -> 37
      170 -> 6; 171 -> 31; 172 -> 12; 173 -> 54; 174 -> 234; 175 -> 123; 176 -> 196; 177 -> 127; 178 -> 23; 179 -> 3
      180 -> 190; 181 -> 186; 182 -> 105; 183 -> 213; 184 -> 189; 185 -> 28; 186 -> 10; 187 -> 104; 188 -> 1; 189 -> 84
      190 -> 66; 191 -> 134; 192 -> 32; 193 -> 141; 194 -> 250; 195 -> 102; 196 -> 89; 197 -> 226; 198 -> 85; 199 -> 212
      200 -> 166; 201 -> 56; 202 -> 192; 203 -> 170; 204 -> 7; 205 -> 205; 206 -> 100; 207 -> 184; 208 -> 235; 209 -> 249
      210 -> 200; 211 -> 179; 212 -> 21; 213 -> 219; 214 -> 131; 215 -> 236; 216 -> 61; 217 -> 218; 218 -> 151; 219 -> 80
      220 -> 2; 221 -> 180; 222 -> 211; 223 -> 238; 224 -> 106; 225 -> 178; 226 -> 120; 227 -> 107; 228 -> 206; 229 -> 86
      230 -> 75; 231 -> 4; 232 -> 173; 233 -> 161; 234 -> 147; 235 -> 230; 236 -> 138; 237 -> 101; 238 -> 44; 239 -> 30
      240 -> 156; 241 -> 203; 242 -> 195; 243 -> 121; 244 -> 220; 245 -> 95; 246 -> 124; 247 -> 46; 248 -> 57; 249 -> 15
      250 -> 174; 251 -> 245; 252 -> 73; 253 -> 79; 254 -> 126
      else -> 19
    }

    // Decodes an entry of the encrypted string table, caching the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot comes from index xor key xor a fixed mask, cut to 16 bits, so callers must pass
      // matching index and key pairs or the array access fails. Each slot is decoded only once and
      // later calls return the cached, interned string.
      val slot = (index xor key xor 0xffff9ea0.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = decryptionShift(chars[0].code and 0xff)
        val mixed = seed xor key
        // The two bytes of seed xor key seed separate streams for even and odd positions.
        // Subtracting the shift can go negative, so 256 is added to keep each key in 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the stream key is rotated right by 3 within 8 bits and mixed
            // with the decoded character, so every output depends on all earlier characters of the
            // same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * JBR accessor that gives the font metrics and per-code-point widths used in captureMetrics.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  /**
   * The cast needs the local environment to be a SunGraphicsEnvironment; any other type throws
   * ClassCastException when the reporter is created.
   */
  private val graphicsEnvironment: SunGraphicsEnvironment =
    GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  /**
   * Sorted distinct horizontal scales of all screens. initialize observes it, so every change
   * re-sends the full metrics.
   */
  private val monitorScales: Property<List<Double>> = Property(emptyList())
  /**
   * Keys the remote side already holds, from the last full update or from on-demand sends.
   * sendMetricsIfNotYet uses it to skip duplicates, and updateFontMetrics replaces it.
   */
  private val sentMetricsKeys: MutableSet<FontMetricsKey> = LinkedHashSet()
  /**
   * Keys reported during the current batch. An empty set means no flush is scheduled yet, and the
   * scheduled flush clears it.
   */
  private val scheduledMetricsKeys: MutableSet<FontMetricsKey> = LinkedHashSet()

  // Fill supported monitor scale list
  private fun updateMonitorScales() {
    // Devices sharing a scale collapse into one entry, so screens at 2.0, 1.0 and 2.0 give [1.0,
    // 2.0]. Each entry later costs one capture per font variant.
    monitorScales.value = graphicsEnvironment.screenDevices.map {
      it.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    // Rounds to a whole size: a base of 13 gives round(14.3) = 14.
    return Math.round(1.1f * baseUiFontSize).toFloat()
  }

  /**
   * For a base of 13 this yields 14 plain, 13 bold, 13 plain, 12, 11 and 9 plain. Each pair
   * becomes one derived UI font.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,
    baseUiFontSize - 1f to Font.PLAIN,
    baseUiFontSize - 2f to Font.PLAIN,
    baseUiFontSize - 4f to Font.PLAIN,
  )

  /**
   * Reads the current UI and editor hints, logs them, and then builds three groups of metrics.
   * Each group is captured only when the font's name or family equals a table string; otherwise it
   * is an empty list. The antialiasing keys are unwrapped with !!, so a null key throws.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 57598700542805L.toInt()
    val uiAntialiasing = AntialiasingType.getKeyForCurrentScope(false)
    val uiFractionalMetrics: Any? = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAntialiasing = AntialiasingType.getKeyForCurrentScope(true)
    val editorFractionalMetrics: Any? = UISettings.getEditorFractionalMetricsHint()

    // Reads the scales once so that every capture in this call uses the same list.
    val monitorScales = monitorScales.value
    val uiAntialiasingMode = textAntiAliasingHintToLx(uiAntialiasing!!)
    val uiFractionalMetricsEnabled = fractionalMetricsEnabled(uiFractionalMetrics)
    val editorAntialiasingMode = textAntiAliasingHintToLx(editorAntialiasing!!)
    val editorFractionalMetricsEnabled = fractionalMetricsEnabled(editorFractionalMetrics)
    logger.info(
      decryptString(1105837590 + (-30752).toChar().code, 1105837590 + (-21545).toChar().code, stringKey) +
      uiAntialiasingMode +
      decryptString(1105837590 + (-30757).toChar().code, -1105837590 - 24188, stringKey) +
      uiFractionalMetricsEnabled +
      decryptString(1105837590 + (-30758).toChar().code, -1105837590 - 19809, stringKey) +
      editorAntialiasingMode +
      decryptString(1105837590 + (-30755).toChar().code, -1105837590 + -(-18494).toChar().code, stringKey) +
      editorFractionalMetricsEnabled +
      decryptString(1105837590 + (-30756).toChar().code, 1105837590 + (-21863).toChar().code, stringKey) +
      monitorScales
    )

    // For every monitor scale it captures the type's own hints, plus extra hint combinations where
    // the UI and editor settings differ. For an editor font where both antialiasing and fractional
    // metrics differ, it captures three entries per scale: editor hints, UI hints, and UI
    // antialiasing with editor fractional metrics. A UI font with only fractional metrics
    // differing gets two entries, and a monospaced font always gets one.
    fun captureMetrics(fontType: FontType, font: Font, style: Int, size: Float): List<FontMetrics> {
      val fonts = ArrayList<FontMetrics>()
      for (scale in monitorScales) {
        val monitorScale = AffineTransform.getScaleInstance(scale, scale)
        val aaHint = if (fontType == FontType.Editor) editorAntialiasing else uiAntialiasing
        val fmHint: Any? = if (fontType == FontType.Editor) editorFractionalMetrics else uiFractionalMetrics
        fonts.add(this.captureMetrics(fontType, font, style, size, monitorScale, aaHint, fmHint))
        // Also capture the mixed UI/editor hint combinations where the hints differ
        if ((fontType != FontType.Monospaced && editorFractionalMetrics != uiFractionalMetrics) ||
            (fontType == FontType.Editor && editorAntialiasing != uiAntialiasing)) {
          // For editor fonts the extra entry takes the UI fractional hint; for UI fonts it takes
          // the editor one. Antialiasing is the UI hint in both cases.
          val mixedFmHint: Any? = if (fontType == FontType.Editor) uiFractionalMetrics else editorFractionalMetrics
          fonts.add(this.captureMetrics(fontType, font, style, size, monitorScale, uiAntialiasing, mixedFmHint))
        }
        // This third capture only adds the pairing that the mixed entry above does not cover when
        // both hints differ.
        if (fontType == FontType.Editor && editorAntialiasing != uiAntialiasing &&
            editorFractionalMetrics != uiFractionalMetrics) {
          fonts.add(this.captureMetrics(fontType, font, style, size, monitorScale, uiAntialiasing, editorFractionalMetrics))
        }
      }
      return fonts
    }

    // Capture default fonts
    val lf = UIManager.getFont(decryptString(1105837590 + (-30745).toChar().code, -1105837590 + -(-31218).toChar().code, stringKey))
    // The UI variants are captured only when the default font's name equals the table string. With
    // two monitor scales and matching hints, the six variants give twelve entries.
    val listMetrics0 = if (lf.getName() == decryptString(1105837590 + (-30746).toChar().code, 1105837590 + 31825, stringKey)) {
      // The destructured pair is (size, style), while deriveFont takes style first and size
      // second.
      val variants = typicallyUsedFontVariants(lf.getSize2D()).flatMap { (variantSize, variantStyle) ->
        val variantFont = lf.deriveFont(variantStyle, variantSize)
        captureMetrics(FontType.UI, variantFont, variantStyle, variantSize)
      }
      logger.info(decryptString(1105837590 + (-30743).toChar().code, 1105837590 + 32485, stringKey) + lf.getName() +
                  decryptString(1105837590 + (-30744).toChar().code, 1105837590 + 20301, stringKey) +
                  variants.map { it.key.fontSize }.distinct())
      variants
    }
    else {
      logger.info(decryptString(1105837590 + (-30749).toChar().code, 1105837590 + (-25710).toChar().code, stringKey))
      emptyList()
    }

    // capture selected font + other likely fonts
    val edfp = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val selected = edfp.fontFamily
    val listMetrics1 = if (selected == decryptString(1105837590 + (-30748).toChar().code, 1105837590 + (-17835).toChar().code, stringKey)) {
      // A set, so equal sizes collapse: editor 13, UI 13 and derived 14 give {13, 14}.
      val likelyFontSizes = setOf<Float>(
        edfp.getSize2D(selected),
        lf.getSize2D(),
        aiPanelDefaultFontSize(lf.getSize2D())
      )
      val regularSubFamily = edfp.regularSubFamily
      val boldSubFamily = edfp.boldSubFamily
      // Styles 0..3 follow Font's PLAIN, BOLD, ITALIC and BOLD|ITALIC values. Two sizes therefore
      // give eight fonts, each multiplied by the per-scale entries.
      val list = likelyFontSizes.flatMap { size ->
        (0..3).flatMap { style ->
          val likelyFont = FontFamilyService.getFont(selected, regularSubFamily, boldSubFamily, style, size)
          captureMetrics(FontType.Editor, likelyFont, style, size)
        }
      }
      logger.info(decryptString(1105837590 + (-30770).toChar().code, -1105837590 + -(-17455).toChar().code, stringKey) + selected +
                  decryptString(1105837590 + (-30767).toChar().code, -1105837590 - 20001, stringKey) + likelyFontSizes)
      list
    }
    else {
      logger.info(decryptString(1105837590 + (-30768).toChar().code, -1105837590 - 20794, stringKey))
      emptyList()
    }

    // Capture default monospaced font
    val mf = UIManager.getFont(decryptString(1105837590 + (-30773).toChar().code, -1105837590 - 27267, stringKey))
    val size = mf.getSize2D()
    // Only the plain style at the font's own size is captured for the monospaced font.
    val listMetrics2 = if (mf.getName() == decryptString(1105837590 + (-30774).toChar().code, -1105837590 - 30472, stringKey)) {
      val list = captureMetrics(FontType.Monospaced, mf, Font.PLAIN, size)
      logger.info(decryptString(1105837590 + (-30771).toChar().code, -1105837590 + -(-17408).toChar().code, stringKey) + size)
      list
    }
    else {
      logger.info(decryptString(1105837590 + (-30772).toChar().code, 1105837590 + (-16308).toChar().code, stringKey))
      emptyList()
    }

    // The metrics list keeps the order UI, then editor, then monospaced, and each part may be
    // empty.
    return RemoteTextRenderingProperties(
      uiAntialiasingMode,
      uiFractionalMetricsEnabled,
      editorAntialiasingMode,
      editorFractionalMetricsEnabled,
      listMetrics0 + listMetrics1 + listMetrics2,
    )
  }

  /**
   * The nested disposable ends with the lifetime, so the bus connection and both registry
   * listeners are removed together with the display listener.
   */
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 6731352692935L.toInt()
    val disposable = lifetime.createNestedDisposable()

    // Display changes can arrive off the event thread, so the rescan is moved onto it before
    // monitorScales is written.
    lifetime.addDisplayChangeListener { UIUtil.invokeLaterIfNeeded { updateMonitorScales() } }
    updateMonitorScales()
    // Subscribed after the first scan, so scale changes from then on trigger a full metrics
    // update.
    monitorScales.advise(lifetime) { updateFontMetrics(session) }

    // Look-and-feel and colour-scheme changes each rebuild everything, because fonts and hints may
    // both have changed.
    val connection = getApplication().messageBus.connect(disposable)
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })
    // Changes to either registry value rebuild the metrics with the current settings.
    Registry.get(decryptString(-1138867230 + -(-665).toChar().code, 1138998300 - (-1603).toChar().code, stringKey))
      .addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
      }, disposable)
    Registry.get(decryptString(-1138867230 + -(-664).toChar().code, 1138867230 + (-13508).toChar().code, stringKey))
      .addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
      }, disposable)
  }

  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 13444277045175L.toInt()
    // The on-demand path does nothing unless this registry flag is set, and the default is false.
    if (!Registry.`is`(decryptString(-1029423780 - 9300, -1029423780 - -1232, stringKey), false)) return
    val font = g.getFont()
    // A null family or a family that matches none of the three table strings ends the call without
    // recording anything.
    val fontType: FontType = when (font.family ?: return) {
      decryptString(-1029423780 - 9255, -1029423780 - 9911, stringKey) -> FontType.Editor
      decryptString(-1029423780 - 9253, 1029423780 - 13764, stringKey) -> FontType.UI
      decryptString(-1029423780 - 9254, -1029423780 - -5117, stringKey) -> FontType.Monospaced
      else -> return
    }
    val fontStyle = font.style
    val fontSize = font.size2D
    // Only the horizontal scale is kept, which matches how captureMetrics fills monitorScale.
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    val textAntialiasing = textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING))
    val fractionalMetrics = fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS))
    val newKey = FontMetricsKey(fontType, fontStyle, fontSize, monitorScale, textAntialiasing, fractionalMetrics)
    // Checked before adding, so only the first key of a batch schedules a flush.
    val firstTime = scheduledMetricsKeys.isEmpty()
    // A key already in the current batch changes nothing.
    if (!scheduledMetricsKeys.add(newKey)) return
    // The flush runs on a later event-queue turn, so every key reported until then goes out in one
    // fire. Clearing afterwards lets the next report start a new batch.
    if (firstTime) {
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Rebuilds each font from its key alone: the font type picks the source, and the stored style,
   * size, scale and hints are applied again. Keys already in sentMetricsKeys are logged at debug
   * level and skipped.
   */
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 44675275135351L.toInt()
    val allFonts = ArrayList<FontMetrics>()
    for (it in keys) {
      // add returns false for a key that is already present, which is how duplicates across
      // batches and full updates are filtered out.
      if (sentMetricsKeys.add(it)) {
        val font = when (it.fontType) {
          FontType.UI -> UIManager.getFont(decryptString(974636520 + 16906, 974636520 + (-29380).toChar().code, stringKey))
            .deriveFont(it.style, it.fontSize)
          FontType.Editor -> {
            val fp = EditorColorsManager.getInstance().globalScheme.fontPreferences
            FontFamilyService.getFont(decryptString(974636520 + 16909, 974636520 + 17021, stringKey),
                                      fp.regularSubFamily, fp.boldSubFamily, it.style, it.fontSize)
          }
          FontType.Monospaced -> UIManager.getFont(decryptString(974636520 + 16905, -974636520 + -(-26859).toChar().code, stringKey))
            .deriveFont(it.style, it.fontSize)
        }
        // The key stores a Float scale, so it is widened back to build a uniform scale transform.
        val monitorScale = it.monitorScale.toDouble()
        val scale = AffineTransform.getScaleInstance(monitorScale, monitorScale)
        val aaHint = toAwtHint(it.antiAliasing)
        val fmHint = fractionalMetricsAwtHint(it.fractionalMetrics)
        val metrics = captureMetrics(it.fontType, font, it.style, it.fontSize, scale, aaHint, fmHint)
        logger.info(decryptString(974636520 + 16904, 974636520 + 17667, stringKey) + it)
        allFonts.add(metrics)
      }
      else {
        logger.debug {
          decryptString(974636520 + 16919, -974636520 + -(-22428).toChar().code, stringKey) + it +
          decryptString(974636520 + 16918, 974636520 + (-23917).toChar().code, stringKey)
        }
      }
    }
    // Nothing is fired when every key was already sent, so the session sees no empty lists.
    if (allFonts.isNotEmpty()) session.additionalFontMetrics.fire(allFonts)
  }

  private fun captureMetrics(fontType: FontType,
                             font: Font,
                             fontStyle: Int,
                             fontSize: Float,
                             transform: AffineTransform,
                             antialiasingHint: Any,
                             fractionalMetricsHint: Any?): FontMetrics {
    // The transform carries the monitor scale, so the measured advances are device-space widths at
    // that scale.
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)

    val metricsAsciiFont = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    // Gives 128 widths for code points 0 through 127, taken from the font exactly as passed in.
    val asciiChars: FloatArray = (0x00..0x7F).map { fontMetricsAccessor.codePointWidth(metricsAsciiFont, it) }.toFloatArray()

    // Only editor fonts are widened with a fallback font, so CJK and Hangul widths for the other
    // types come from the base font alone.
    val actualFont = if (fontType != FontType.Editor) font else UIUtil.getFontWithFallback(font)
    val metricsFallbackFont = fontMetricsAccessor.getMetrics(actualFont, fontRenderContext)
    // First CJK unified ideograph and first Hangul syllable
    val cjkWidth = fontMetricsAccessor.codePointWidth(metricsFallbackFont, 0x4E00)
    val hangulWidth = fontMetricsAccessor.codePointWidth(metricsFallbackFont, 0xAC00)
    // The key records the hints converted back from their AWT form, so a later key built from a
    // Graphics2D with the same settings compares equal.
    return FontMetrics(
      FontMetricsKey(
        fontType = fontType,
        style = fontStyle,
        fontSize = fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsHint),
      ),
      CharacterAdvances(
        asciiChars,
        cjkWidth,
        hangulWidth
      )
    )
  }

  /**
   * Gated by a registry flag that defaults to false; while it is off, the session keeps whatever
   * properties it last received.
   */
  private fun updateFontMetrics(session: RemoteControlSession) {
    if (Registry.`is`(decryptString(-1827771150 + -(-5299).toChar().code, -1827771150 + -(-23471).toChar().code,
                                    53809178091311L.toInt()), false)) {
      // Sets the properties before resetting the sent set, so on-demand requests that arrive later
      // are compared against exactly what was just delivered.
      val metrics: RemoteTextRenderingProperties = getTextRenderingProperties()
      session.textRenderingProperties.set(metrics)
      // Clearing first drops keys from earlier scales or fonts, and the loop then marks every key
      // just sent, so sendMetricsIfNotYet skips them.
      sentMetricsKeys.clear()
      for (font in metrics.fontMetrics) {
        sentMetricsKeys.add(font.key)
      }
    }
  }
}
