// Stand-in for the protocol's remote-panel geometry values.
package com.jetbrains.rd.ide.model

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scaleX: Double, val scaleY: Double, val bounds: LxRect)

/** A frame of the remote panel's pixels, ARGB, row by row. */
class LxImage(val width: Int, val height: Int, val pixels: IntArray)
