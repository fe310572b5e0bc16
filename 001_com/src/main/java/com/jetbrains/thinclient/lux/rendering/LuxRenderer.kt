package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

/** Draws the latest frame of a remote panel's pixels. */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, private val graphics: Property<LxImage?>) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile
  private var bitmap: BufferedImage? = null

  val bitmapSizeInBytes: Long
    get() = bitmap?.let { it.width.toLong() * it.height * Int.SIZE_BYTES } ?: 0

  init {
    graphics.advise(lifetime) { updateRenderer() }
  }

  fun updateRenderer() {
    bitmap = graphics.value?.let { frame ->
      BufferedImage(frame.width, frame.height, BufferedImage.TYPE_INT_ARGB).apply {
        setRGB(0, 0, frame.width, frame.height, frame.pixels, 0, frame.width)
      }
    }
    listeners.forEach { it.rendererUpdated(this) }
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    bitmap?.let { g.drawImage(it, 0, 0, null) }
  }
}
