// Stand-in for the host's path manager: the configuration directory, set by `idea.config.path`.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getOriginalConfigDir(): Path = Path.of(System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/thinclient"))
}
