package com.jetbrains.thinclient.lux.rendering

/** Told when a remote panel's renderer takes a new frame. */
interface LuxRendererListener {
  fun rendererUpdated(renderer: LuxRenderer)
}
