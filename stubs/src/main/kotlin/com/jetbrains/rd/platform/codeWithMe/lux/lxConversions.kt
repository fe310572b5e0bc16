// Stand-in for the rd platform's conversions between AWT values and the remote-panel protocol values.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxTextAntialiasing
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.RenderingHints

fun fromLx(size: LxSize): Dimension = Dimension(size.width, size.height)

fun fromLx(rect: LxRect): Rectangle = Rectangle(rect.x, rect.y, rect.width, rect.height)

fun fromLx(cursor: LxCursor): Cursor = Cursor.getPredefinedCursor(cursor.type)

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Rectangle.toLx(): LxRect = LxRect(x, y, width, height)

/** The protocol's text antialiasing for an AWT hint; an unknown or missing hint is the default. */
fun textAntiAliasingHintToLx(hint: Any?): LxTextAntialiasing =
  LxTextAntialiasing.entries.firstOrNull { it.awtHint == hint } ?: LxTextAntialiasing.DEFAULT

fun toAwtHint(antialiasing: LxTextAntialiasing): Any = antialiasing.awtHint

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
