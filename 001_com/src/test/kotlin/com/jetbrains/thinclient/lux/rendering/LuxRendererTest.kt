package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.image.BufferedImage
import javax.swing.JPanel

class LuxRendererTest {
  @Test
  fun eachNewFrameOfTheRemotePanelIsDrawnAndReported() {
    val graphics = Property<LxImage?>(null)
    val renderer = LuxRenderer(LifetimeDefinition(), JPanel(), graphics)
    var updates = 0
    renderer.listeners += object : LuxRendererListener {
      override fun rendererUpdated(renderer: LuxRenderer) { updates++ }
    }
    assertEquals(0L, renderer.bitmapSizeInBytes)

    graphics.set(LxImage(2, 1, intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt())))
    val target = BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB)
    renderer.draw(target.createGraphics())
    assertEquals(1, updates)
    assertEquals(8L, renderer.bitmapSizeInBytes)
    assertEquals(0xFF00FF00.toInt(), target.getRGB(1, 0))
  }
}
