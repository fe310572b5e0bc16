package com.intellij.platform.split.connection.settings

import javax.swing.JPanel

/** The connection settings panel; [state] holds the one on screen. */
class SettingsPanel : JPanel() {
  class State {
    @Volatile
    var panel: SettingsPanel = SettingsPanel()

    fun current(): SettingsPanel = panel
  }

  companion object {
    val state: State = State()
  }
}
