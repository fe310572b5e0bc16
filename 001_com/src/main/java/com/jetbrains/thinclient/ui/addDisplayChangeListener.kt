package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

/** Calls [listener] whenever the screens' bounds or scales change, until the lifetime ends. */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  fun screens() = GraphicsEnvironment.getLocalGraphicsEnvironment().let { environment ->
    if (GraphicsEnvironment.isHeadless()) emptyList()
    else environment.screenDevices.map { it.defaultConfiguration.run { bounds to defaultTransform } }
  }
  var last = screens()
  val timer = Timer(1000) {
    val now = screens()
    if (now != last) {
      last = now
      listener()
    }
  }
  timer.start()
  onTermination(timer::stop)
}
