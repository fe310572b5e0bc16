// Stand-in for the host's macOS helper: keeps the app awake (App Nap off) while asked; here it only records the reason.
package com.intellij.ui.mac.foundation

object MacUtil {
  val reasons = java.util.concurrent.CopyOnWriteArrayList<String>()

  fun wakeUpNeo(reason: String): Runnable {
    reasons.add(reason)
    return Runnable { reasons.remove(reason) }
  }
}
