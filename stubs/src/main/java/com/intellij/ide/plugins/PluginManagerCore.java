// Stand-in for the host's plug-in registry; the stand-in host loads plug-ins through its launcher and keeps no descriptors.
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginManagerCore {
  private PluginManagerCore() {
  }

  public static List<IdeaPluginDescriptor> getPlugins() {
    return List.of();
  }
}
