// Stand-in for the protocol model of the client's fonts: which font is measured and the advances it has.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntialiasing

enum class FontType { UI, Editor, Monospaced }

data class FontMetricsKey(val fontType: FontType, val style: Int, val fontSize: Float, val monitorScale: Float,
                          val antiAliasing: LxTextAntialiasing, val fractionalMetrics: Boolean)

/** Advances of the ASCII characters, of a CJK ideograph and of a Hangul syllable. */
class CharacterAdvances(val asciiChars: FloatArray, val cjkWidth: Float, val hangulWidth: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(val uiAntialiasing: LxTextAntialiasing, val uiFractionalMetrics: Boolean,
                                    val editorAntialiasing: LxTextAntialiasing, val editorFractionalMetrics: Boolean,
                                    val fontMetrics: List<FontMetrics>)
