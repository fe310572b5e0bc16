// Stand-in for the protocol's remote-panel geometry and text-drawing values.
package com.jetbrains.rd.ide.model

import java.awt.RenderingHints

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scaleX: Double, val scaleY: Double, val bounds: LxRect)

/** A frame of the remote panel's pixels, ARGB, row by row. */
class LxImage(val width: Int, val height: Int, val pixels: IntArray)

/** Text antialiasing, as the AWT hint it stands for. */
enum class LxTextAntialiasing(val awtHint: Any) {
  DEFAULT(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  GASP(RenderingHints.VALUE_TEXT_ANTIALIAS_GASP),
  LCD_HRGB(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  LCD_HBGR(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR),
  LCD_VRGB(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB),
  LCD_VBGR(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR),
}
