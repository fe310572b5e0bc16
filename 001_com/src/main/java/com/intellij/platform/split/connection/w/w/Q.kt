package com.intellij.platform.split.connection.w.w

import com.intellij.platform.split.connection.w.r.X
import java.util.concurrent.ConcurrentHashMap

/** The wire statistics registry: its gathering mode and the statistics of each protocol entity. */
class Q(private val mode: X) {
  /** The statistics of one protocol entity. */
  class w

  private val entities = ConcurrentHashMap<Long, w>()

  fun r(): X = mode

  fun r(rdid: Long): w = entities.getOrPut(rdid) { w() }
}
