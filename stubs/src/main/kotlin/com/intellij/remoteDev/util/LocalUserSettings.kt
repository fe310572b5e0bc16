// Stand-in for the host's local remote-development user settings: the user name, kept in a preferences node.
package com.intellij.remoteDev.util

import java.util.prefs.Preferences

object LocalUserSettings {
  private val node = Preferences.userRoot().node("remoteDev/localUser")

  fun setUserName(name: String) = node.put("userName", name)

  fun getUserName(): String? = node.get("userName", null)
}
